/*
 * ItemViewBinder that shows a fixed layout for LoadingEndBean entries; bind only casts its
 * arguments and sets nothing, so the row looks the same every time.
 */
package com.zalvitro.videoeditor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.bean.LoadingEndBean;
import com.zalvitro.videoeditor.ui.view.multitype.ItemViewBinder;

public class LoadingEndViewBinder extends ItemViewBinder<LoadingEndBean, LoadingEndViewBinder.ViewHolder> {
    @Override
    public final void bind(RecyclerView.ViewHolder viewHolder, Object obj) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A holder or item of any other type makes these casts throw ClassCastException.
        LoadingEndBean item = (LoadingEndBean) obj;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, RecyclerView parent) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed so
        // the layout params are read.
        View view = inflater.inflate(2131558520, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
