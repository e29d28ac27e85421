/*
 * Lays out a strip of video thumbnails with a transparent spacer at each end. getItemCount and
 * getItemViewType add the two spacer rows around the thumbnails list, onCreateViewHolder builds
 * either a plain spacer or an inflated thumbnail view depending on the type, and onBindViewHolder
 * fills only the thumbnail rows.
 */
package com.zalvitro.videoeditor.video.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.utils.ThumbLineViewSettings;

import java.util.ArrayList;

public class ThumbLineViewAdapter extends RecyclerView.Adapter<ThumbLineViewAdapter.ThumbnailViewHolder> {
    /**
     * Read only for thumbWidth, when spacer rows are created.
     */
    public ThumbLineViewSettings settings;
    public ArrayList<Bitmap> thumbnails;

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            // A spacer is a bare View without children, so this lookup finds nothing there and
            // imageView stays null; binding never reaches spacer rows.
            imageView = itemView.findViewById(2131362560);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and thumbnails.size() + 1 are spacer rows (types 1 and 2); everything between
        // is a thumbnail row (type 3).
        int type = 0;
        if (position == 0) {
            type = 1;
        } else if (position == thumbnails.size() + 1) {
            type = 2;
        } else {
            type = 3;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // One row per thumbnail plus two spacers, e.g. 10 gives 12 rows. settings must be set once
        // thumbnails is non-null.
        return thumbnails == null ? 0 : thumbnails.size() + 2;
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        // Thumbnail rows map to list index position - 1. Spacers are left untouched.
        if (position > 0 && position <= thumbnails.size()) {
            Bitmap bitmap1 = thumbnails.get(position - 1);
            // A null or recycled bitmap is skipped, since drawing a recycled bitmap throws.
            if (bitmap1 != null && !bitmap1.isRecycled()) {
                holder.imageView.setImageBitmap(bitmap1);
            }
        }
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailViewHolder thumbnailViewHolder;
        if (viewType == 1 || viewType == 2) {
            View view = new View(parent.getContext());
            // Each spacer is half a thumbnail wide and as tall as the parent, e.g. a thumbWidth of
            // 120 gives 60 pixels.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(settings.thumbWidth / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            view.setBackgroundColor(Color.TRANSPARENT);
            thumbnailViewHolder = new ThumbnailViewHolder(view);
        } else {
            // Every row type other than the two spacers gets the inflated thumbnail layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
            thumbnailViewHolder = new ThumbnailViewHolder(view);
        }
        return thumbnailViewHolder;
    }

}
