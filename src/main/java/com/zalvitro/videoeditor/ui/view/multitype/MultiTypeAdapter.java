/*
 * RecyclerView adapter that shows mixed item types by routing each item to a binder chosen by its
 * class. register stores the class, binder and a DefaultLinker in a MultiTypePool. getItemViewType
 * turns the item's class into a pool index, and the create and bind callbacks use that view type
 * as the index to fetch the binder again. Each item's class, or a supertype of it, must be
 * registered before the list is laid out.
 */
package com.zalvitro.videoeditor.ui.view.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    public List items;
    @NonNull
    public final TypePool typePool;

    public MultiTypeAdapter() {
        this.items = Collections.emptyList();
        this.typePool = new MultiTypePool();
    }

    /**
     * Only the reference changes here and no change notification is sent, so callers notify the
     * adapter themselves.
     */
    public final void setItems(@NonNull List items) {
        this.items = items;
    }

    /**
     * Removing earlier entries first keeps one binder per class. The new entry goes last, so
     * classes registered after the old one shift down an index and their view types change.
     */
    public final void register(@NonNull Class<? extends Object> clazz, @NonNull ItemViewBinder binder) {
        this.typePool.unregister(clazz);
        this.typePool.register(clazz, binder, new DefaultLinker());
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = this.items.get(position);
        Class clazz = item.getClass();
        TypePool pool = this.typePool;
        // An exact class match wins, else the first registered supertype: with Object at 0 and
        // CharSequence at 1, a String item maps to 0.
        int index = pool.indexOfClass(clazz);
        if (index == -1) {
            throw new BinderNotFoundException(("Have you registered {className}.class to the binder in the adapter/pool?").replace("{className}", item.getClass().getSimpleName()));
        }

        Linker linker = pool.getLinker(index);
        // DefaultLinker adds 0, so the view type equals the pool index.
        return index + linker.getTypeOffset();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return typePool.getBinder(viewType).createViewHolder(inflater, (RecyclerView) parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every update is a full rebind.
        onBindViewHolder(viewHolder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = this.items.get(position);
        // The holder's stored view type picks the same binder that created it.
        int viewType = holder.getItemViewType();
        typePool.getBinder(viewType).bind(holder, item);
    }

    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        ItemViewBinder binder = this.typePool.getBinder(viewType);
        binder.getClass();
        return false;
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        this.typePool.getBinder(viewType).getClass();
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        this.typePool.getBinder(viewType).getClass();
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        ItemViewBinder binder = this.typePool.getBinder(viewType);
        binder.getClass();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        this.items.get(position);
        ItemViewBinder binder = this.typePool.getBinder(this.getItemViewType(position));
        binder.getClass();
        // No stable ids are given, yet getItemViewType still runs and throws for unregistered
        // classes.
        return RecyclerView.NO_ID;
    }
}
