/*
 * A RecyclerView adapter whose item count is always zero, so any list using it stays empty and
 * RecyclerView, in normal use, never calls its create or bind methods. The listener interface it
 * declares has no methods.
 */
package com.zalvitro.videoeditor.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.utils.Config;

public class WatermarkAdapter extends RecyclerView.Adapter<WatermarkAdapter.GifViewHolder> {
    /**
     * Has no methods, so an implementation receives no callbacks through it.
     */
    public static interface OnGifStickerClickListener {
    }

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(null).inflate(R.layout.item_gif_sticker, parent, false);
        GifViewHolder holder = new GifViewHolder(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_gif);
        return holder;
    }

    @Override
    public void onBindViewHolder(GifViewHolder holder, int position) {
        String dir = Config.cacheDir;
        // This adapter holds no watermark list, so binding always fails
        throw new NullPointerException();
    }

    @Override
    public int getItemCount() {
        // Zero rows means no position ever reaches onBindViewHolder through RecyclerView.
        return 0;
    }

    public static class GifViewHolder extends RecyclerView.ViewHolder {

        public GifViewHolder(View view) {
            super(view);
        }
    }

}
