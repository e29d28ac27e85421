/*
 * Generic RecyclerView adapter that keeps a list of items, creates each row's ViewBinding through
 * ViewBindingUtil and hands the binding, item and position to the subclass's bindItem. Both
 * onBindViewHolder overloads route to bindItem, so a partial payload update redraws the whole row.
 */
package com.zalvitro.videoeditor.ui.adapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<T, VB extends ViewBinding>
        extends RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder<VB>> {
    /**
     * The constructor stores the caller's list itself, not a copy, so adding or removing items
     * must be followed by a notify call on this adapter.
     */
    public final List<T> items;

    public BaseBindingAdapter(ArrayList<T> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        List<T> items = this.items;
        // A null list shows as zero rows rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever items shift.
        return position;
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<VB> holder, int position) {
        BindingViewHolder<VB> viewHolder = (BindingViewHolder<VB>) holder;
        bindItem(viewHolder, viewHolder.binding, items.get(position), position);
    }

    public abstract void bindItem(BindingViewHolder<VB> holder, VB binding, T item, int position);

    @Override
    public final void onBindViewHolder(BindingViewHolder<VB> holder, int position, List<Object> payloads) {
        BindingViewHolder<VB> viewHolder = (BindingViewHolder<VB>) holder;
        // Payloads are ignored and the row is rebound in full.
        bindItem(viewHolder, viewHolder.binding, items.get(position), position);
    }

    @Override
    public final BindingViewHolder<VB> onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // 使用ViewBindingUtil创建ViewBinding
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        VB binding = (VB) ViewBindingUtil.b(this, inflater, parent);
        return new BindingViewHolder<>(binding);
    }

    public static class BindingViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public BindingViewHolder(VB binding) {
            // The binding's root becomes the holder's itemView, so binding must not be null here.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
