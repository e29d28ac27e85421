/*
 * Gives an offset that the adapter adds to a class's pool index to form its view type.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

public interface Linker<T> {

    int getTypeOffset();
}
