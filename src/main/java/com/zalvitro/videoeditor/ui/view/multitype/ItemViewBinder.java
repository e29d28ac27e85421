/*
 * Per-class strategy used by MultiTypeAdapter: createViewHolder makes a holder for the class's
 * view type, and bind fills that holder with an item.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    @NonNull
    public abstract RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent);

    public abstract void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item);
}
