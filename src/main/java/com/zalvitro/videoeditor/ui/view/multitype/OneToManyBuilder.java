/*
 * Class implementing both one-to-many interfaces, declaring no members itself.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

class OneToManyBuilder<T> implements OneToManyFlow<T>, OneToManyEndpoint<T> {
}
