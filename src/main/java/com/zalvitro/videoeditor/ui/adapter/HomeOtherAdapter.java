/*
 * Adapter whose rows are Pair<Integer, String> values shown with ItemHomeOtherBinding; bindItem
 * forwards each row's binding, pair and position to the listener, which does all of the view
 * setup.
 */
package com.zalvitro.videoeditor.ui.adapter;

import android.util.Pair;

import com.zalvitro.videoeditor.databinding.ItemHomeOtherBinding;

import java.util.ArrayList;

import unnamed.HomeAdapterCallback;

public class HomeOtherAdapter extends BaseBindingAdapter<Pair<Integer, String>, ItemHomeOtherBinding> {

    public final Callback listener;

    public HomeOtherAdapter(ArrayList<Pair<Integer, String>> list, HomeAdapterCallback listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    public final void bindItem(BindingViewHolder<ItemHomeOtherBinding> holder,
                            ItemHomeOtherBinding binding, Pair<Integer, String> item, int position) {
        // Runs for both full and payload binds, since the base adapter routes both overloads here.
        listener.onBind(binding, item, position);
    }

    public interface Callback {
        void onBind(ItemHomeOtherBinding binding, Pair<Integer, String> item, int position);
    }
}
