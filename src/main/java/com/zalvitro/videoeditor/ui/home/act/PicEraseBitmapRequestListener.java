package com.zalvitro.videoeditor.ui.home.act;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalvitro.videoeditor.utils.Utils;

/**
 * Glide request listener. A failed load is reported with a toast.
 */
class PicEraseBitmapRequestListener implements RequestListener<Bitmap> {
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Utils.showToast("图片解析失败！", true);
        throw null;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returns true for every ready bitmap.
        return true;
    }
}
