package com.zalvitro.videoeditor.ui.view.multitype;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Three parallel lists: index i in each belongs to the same registration, so every add or remove
 * must touch all three.
 */
public class MultiTypePool implements TypePool {

    public final ArrayList classes = new ArrayList();

    public final ArrayList binders = new ArrayList();

    public final ArrayList linkers = new ArrayList();

    /**
     * Registers ItemViewBinder for certain type.
     *
     * @param clazz Class of data.
     * @param binder ItemViewBinder for adapting views
     */
    @Override
    public final void register(@NonNull Class clazz, @NonNull ItemViewBinder binder, @NonNull Linker linker) {
        // No duplicate check; lookups always find the earliest entry for a class.
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }

    /**
     * Unregister all binders for the specified class type.
     *
     * @param clazz Class of the item for which the binder is unregistered.
     * @return true if the class existed, false if the class doesn't exist.
     */
    @Override
    public final boolean unregister(@NonNull Class<?> clazz) {
        boolean removed = false;
        // removes every registration of the class
        while (true) {
            int index = classes.indexOf(clazz);
            if (index == -1) {
                return removed;
            }
            classes.remove(index);
            binders.remove(index);
            linkers.remove(index);
            removed = true;
        }
    }

    @NonNull
    @Override
    public final Linker getLinker(int index) {
        return (Linker) linkers.get(index);
    }

    @NonNull
    @Override
    public final ItemViewBinder getBinder(int index) {
        return (ItemViewBinder) binders.get(index);
    }

    @Override
    public final int indexOfClass(@NonNull Class clazz) {
        int index = classes.indexOf(clazz);
        if (index != -1) {
            return index;
        }

        // No exact match: take the first registered supertype or interface, so register specific
        // classes before general ones.
        for (int i = 0; i < classes.size(); i++) {
            Class item = (Class) classes.get(i);
            if (item.isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }
}
