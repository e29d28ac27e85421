package com.zalvitro.videoeditor.ui.home.act;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.zalvitro.videoeditor.utils.Utils;

/**
 * Glide request listener. A failed load is reported with a toast.
 */
class PicEraseAct$4$1 implements RequestListener<Bitmap> {
    @Override
    public final boolean a(GlideException e) {
        Utils.showToast("图片解析失败！", true);
        throw null;
    }

    @Override
    public final boolean g(Bitmap resource) {
        // Returns true for every ready bitmap.
        return true;
    }
}
