/*
 * Empty generic interface with no methods, implemented by OneToManyBuilder.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

public interface OneToManyFlow<T> {
}
