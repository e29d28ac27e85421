/*
 * Shows a grid of ImageItem thumbnails with a selection marker and keeps selectedPaths in step
 * with each item's isSelected flag. The list changes only when a row is bound: selected items add
 * their path, unselected ones remove it. A tap hands that list to the select listener, then
 * reports the position to the item listener. The tap itself toggles nothing, so the owner must
 * flip isSelected and rebind the row for the marker and the list to change.
 */
package com.zalvitro.videoeditor.ui.video.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagesResultAdapter extends RecyclerView.Adapter<ImagesResultAdapter.ViewHolder> {
    /**
     * ImageItem entries; must be set before the adapter is attached, since getItemCount calls
     * isEmpty on it.
     */
    public List items;
    public OnItemClickListener itemClickListener;
    //选择结果
    public ArrayList selectedPaths;
    public OnSelectListener selectListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder vh, final int position) {
        ImageItem item = (ImageItem) items.get(position);
        //使用 Glide 加载图片
        View view = vh.itemView;
        // The 60000 ms timeout applies to HTTP-loaded paths, and with no disk cache each bind
        // loads the image again.
        Glide.with(view.getContext())
                .as(Drawable.class)
                .load(item.getImagePath())
                .set(HttpGlideUrlLoader.TIMEOUT, 60000)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(vh.thumbnail);

        //设置选择按钮
        if (item.isSelected()) {
            // One of two marker images is chosen by isSelected, so a recycled holder always gets
            // the marker that matches its current item.
            vh.checkIcon.setImageResource(2131755045);
            // The path is added only once, however often the selected item is rebound.
            if (!selectedPaths.contains(item.getImagePath())) {
                selectedPaths.add(item.getImagePath());
            }
        } else {
            vh.checkIcon.setImageResource(2131755046);
            // Removing a path that is not present leaves the list unchanged, so unselected rows
            // can be rebound safely.
            selectedPaths.remove(item.getImagePath());
        }

        //定义整个itemView的点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectListener has no null check, so it must be set before any tap. It receives
                // the list as of the last binds, before the item listener runs.
                selectListener.onSelect(selectedPaths);
                if (null != itemClickListener) itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gitembutslayout_public, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.thumbnail = view.findViewById(R.id.selectImage);
        viewHolder.checkIcon = view.findViewById(R.id.selBut);
        return viewHolder;
    }

    //选择结果回调接口
    public interface OnSelectListener {
        void onSelect(ArrayList selectedPaths);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
