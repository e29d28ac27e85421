/*
 * Shows one ImageView per bitmap in frames, each frameWidth wide, as tall as the parent and
 * center-cropped. Both fields are set by the caller: frameWidth before rows are created, and
 * frames before the list is measured, since getItemCount calls frames.size() with no null check.
 */
package com.zalvitro.videoeditor.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VideoFrameAdapter extends RecyclerView.Adapter<VideoFrameAdapter.VideoFrameViewHolder> {

    public ArrayList<Bitmap> frames;
    /**
     * Width in pixels given to every frame view when it is created; a later change affects only
     * views created after it.
     */
    public int frameWidth;

    public class VideoFrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public VideoFrameViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public VideoFrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        // A freshly constructed ImageView has no layout params yet, so the first branch normally
        // runs.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(frameWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = frameWidth;
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        VideoFrameViewHolder videoFrameViewHolder = new VideoFrameViewHolder(imageView);
        videoFrameViewHolder.imageView = imageView;
        return videoFrameViewHolder;
    }

    @Override
    public void onBindViewHolder(VideoFrameViewHolder holder, int position) {
        // Row n shows frames.get(n) as it is; a null entry clears the image.
        Bitmap bitmap = frames.get(position);
        holder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

}
