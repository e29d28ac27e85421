/*
 * Linker whose getTypeOffset never returns a value, because throw null raises a
 * NullPointerException.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

final class ClassLinkerWrapper<T> implements Linker<T> {

    @Override
    public final int getTypeOffset() {
        throw null;
    }
}
