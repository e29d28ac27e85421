/*
 * Binds StickerBean rows of a sticker grid: each row loads a cached file with Glide and reports
 * taps to an optional listener. The file path is Config.cacheDir followed by the bean's file name,
 * and the bean's type decides how the file is decoded.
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
import com.zalvitro.videoeditor.video.model.StickerBean;
import com.zalvitro.videoeditor.video.utils.Config;

public class GifItemViewBinder extends ItemViewBinder<StickerBean, GifItemViewBinder.ViewHolder> {
    /**
     * Read when a tap happens, not at bind time, so it can be set or replaced after rows are
     * bound.
     */
    public OnGifStickerClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        ViewHolder vh = (ViewHolder) viewHolder;
        StickerBean item = (StickerBean) obj;
        View view = vh.itemView;
        Context context = view.getContext();
        // With cacheDir "/c/" and file name "a.gif", path becomes "/c/a.gif"; cacheDir must end
        // with a separator for the join to form a valid path.
        final String path = Config.cacheDir + item.getFileName();
        String type = item.getType();
        // "gif" loads an animated drawable and "img" a still bitmap; any other type loads nothing
        // into the view. A null type throws here.
        if (type.equals("gif")) {
            Glide.with(context)
                    .asGif()
                    .load(path)
                    .into(vh.imageView);
        } else if (type.equals("img")) {
            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .into(vh.imageView);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A tap passes the full cache path and the type, so the receiver needs no
                    // access to Config.
                    listener.onStickerClick(path,type);
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press passes the whole bean instead of the path.
                if (listener != null) {
                    listener.onStickerLongClick(item);
                }
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            }
        });
    }

    public interface OnGifStickerClickListener {
        void onStickerClick(String path ,String type);
        void onStickerLongClick(StickerBean path);
    }

    @NonNull
    @Override
    public final ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View view = inflater.inflate(R.layout.item_gif_sticker, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.imageView = view.findViewById(R.id.gif_iv);
        return viewHolder;
    }
}
