/*
 * Registry keeping class, binder and linker at one shared index, which MultiTypeAdapter uses as
 * the view type.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

import androidx.annotation.NonNull;

public interface TypePool {

    void register(@NonNull Class<?> clazz, @NonNull ItemViewBinder<?, ?> binder, @NonNull Linker linker);

    boolean unregister(@NonNull Class<?> clazz);

    @NonNull
    Linker getLinker(int index);

    @NonNull
    ItemViewBinder getBinder(int index);

    int indexOfClass(@NonNull Class clazz);
}
