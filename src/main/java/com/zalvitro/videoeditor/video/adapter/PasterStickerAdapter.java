/*
 * Shows the stickers list, loading each one with Glide from a path under Config.cacheDir, and
 * reports a tap with that path and the sticker's type. The caller sets context before rows are
 * created and stickers before they are bound; getItemCount treats a null list as empty.
 */
package com.zalvitro.videoeditor.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.video.model.StickerCls;
import com.zalvitro.videoeditor.video.utils.Config;

import java.util.List;

public class PasterStickerAdapter extends RecyclerView.Adapter<PasterStickerAdapter.GifViewHolder> {

    /**
     * Elements are cast to StickerCls when bound, so any other type fails there.
     */
    public List stickers;
    public Context context;
    public OnGifStickerClickListener listener;

    public static interface OnGifStickerClickListener {
        public void onStickerClick(String filePath, String stickerType);
    }
    public class GifViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public GifViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gif_sticker, parent, false);
        GifViewHolder holder = new GifViewHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.iv_gif);
        return holder;
    }

    @Override
    public void onBindViewHolder(GifViewHolder holder, int position) {
        final StickerCls sticker = (StickerCls) stickers.get(position);
        // The stored path is appended to the cache directory, e.g. "/cache/" and "s1.gif" give
        // "/cache/s1.gif".
        final String filePath = Config.cacheDir + sticker.getFilePath();
        // getType() must not return null here. A type other than "gif" or "img" gets no image load
        // but still gets the tap handler below.
        if (sticker.getType().equals("gif")) {
            // Load as an animated GIF
            RequestManager manager = Glide.with(context);
            // Requested as a GifDrawable so a gif sticker loads as an animation.
            manager.asGif()
                    .load(filePath)
                    .into(holder.imageView);
        } else if (sticker.getType().equals("img")) {
            // Decoded as a still Bitmap for "img" stickers.
            Glide.with(context)
                    .asBitmap()
                    .load(filePath)
                    .into(holder.imageView);
        }
        // The handler captures this row's full path and type, so the listener receives the same
        // values that were used for loading.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStickerClick(filePath, sticker.getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers == null ? 0 : stickers.size();
    }


}
