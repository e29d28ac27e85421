/*
 * Binds watermark image rows: each item is a file name under Config.cacheDir, loaded as a still
 * bitmap with Glide. Taps go to an optional listener. The row reuses the sticker layout and image
 * view of GifItemViewBinder.
 */
package com.zalvitro.videoeditor.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.view.multitype.ItemViewBinder;
import com.zalvitro.videoeditor.video.utils.Config;

public class WatermarkItemViewBinder extends ItemViewBinder<String, WatermarkItemViewBinder.ViewHolder> {
    /**
     * Read at tap time, so setting it after binding still takes effect; null makes taps do
     * nothing.
     */
    public OnWatermarkClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        ViewHolder vh = (ViewHolder) viewHolder;
        String item = (String) obj;
        View view = vh.itemView;
        Context context = view.getContext();
        // With cacheDir "/c/" and item "mark.png", path is "/c/mark.png".
        final String path = Config.cacheDir + item;
        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(vh.imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A tap reports the full cache path.
                    listener.onWatermarkClick(path);
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // A long press reports the bare item name, not the prefixed path, so receivers
                    // of the two callbacks get differently formed strings.
                    listener.onWatermarkLongClick(item);
                }
                // Returning true consumes the long press so the click callback does not also run.
                return true;
            }
        });
    }

    @NonNull
    @Override
    public final ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View view = inflater.inflate(R.layout.item_gif_sticker, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.imageView = view.findViewById(R.id.gif_iv);
        return viewHolder;
    }

    public interface OnWatermarkClickListener {
        void onWatermarkClick(String path);

        void onWatermarkLongClick(String path);
    }

}
