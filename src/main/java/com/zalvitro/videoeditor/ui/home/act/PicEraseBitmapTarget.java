package com.zalvitro.videoeditor.ui.home.act;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvitro.videoeditor.utils.Utils;

/**
 * Glide target for the picture. It holds no bitmap, so onLoadCleared has nothing to release.
 */
class PicEraseBitmapTarget extends CustomTarget<Bitmap> {
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        throw null;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // The toast is the user's only sign that decoding failed.
        Utils.showToast("图片解析失败！", true);
        throw null;
    }
}
