/*
 * Linker with offset 0, so the adapter's view type equals the pool index.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

final class DefaultLinker<T> implements Linker<T> {

    @Override
    public final int getTypeOffset() {
        return 0;
    }

    public DefaultLinker() {
    }
}
