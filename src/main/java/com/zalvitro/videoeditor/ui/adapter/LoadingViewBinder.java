/*
 * ItemViewBinder for LoadingBean entries that inflates a layout holding a ProgressBar with id
 * pb_loading; bind casts its arguments and changes nothing, so the row keeps the state its layout
 * defines.
 */
package com.zalvitro.videoeditor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.LoadingBean;
import com.zalvitro.videoeditor.ui.view.multitype.ItemViewBinder;

public class LoadingViewBinder extends ItemViewBinder<LoadingBean, LoadingViewBinder.ViewHolder> {
    @Override
    public final void bind(RecyclerView.ViewHolder viewHolder, Object obj) {
        ViewHolder holder = (ViewHolder) viewHolder;
        LoadingBean item = (LoadingBean) obj;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, RecyclerView parent) {
        // parent only supplies layout params; attachToRoot is false since RecyclerView attaches
        // the view.
        View inflate = inflater.inflate(2131558519, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.pb_loading);
        return viewHolder;
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to the binder that
     * made it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
