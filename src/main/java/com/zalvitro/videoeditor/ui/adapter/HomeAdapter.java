/*
 * Adapter for HomeItem rows that leaves all binding work to the listener passed in, which receives
 * each row's ItemHomeBinding, item and position.
 */
package com.zalvitro.videoeditor.ui.adapter;

import com.zalvitro.videoeditor.bean.HomeItem;
import com.zalvitro.videoeditor.databinding.ItemHomeBinding;

import java.util.ArrayList;

import unnamed.HomeAdapterCallback;

public class HomeAdapter extends BaseBindingAdapter<HomeItem, ItemHomeBinding> {

    public final Callback listener;

    public HomeAdapter(ArrayList<HomeItem> list, HomeAdapterCallback listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    public final void bindItem(BindingViewHolder<ItemHomeBinding> holder,
                            ItemHomeBinding binding, HomeItem item, int position) {
        // The holder is not passed on; the listener gets only the binding, item and position.
        listener.onBind(binding, item, position);
    }

    public interface Callback {
        void onBind(ItemHomeBinding binding, HomeItem item, int position);
    }
}
