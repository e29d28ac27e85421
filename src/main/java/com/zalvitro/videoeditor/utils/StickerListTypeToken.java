/*
 * TypeToken subclass that captures List<StickerBean> so Gson can rebuild the generic sticker list.
 */
package com.zalvitro.videoeditor.utils;

import com.google.gson.reflect.TypeToken;
import com.zalvitro.videoeditor.video.model.StickerBean;

import java.util.List;

class StickerListTypeToken extends TypeToken<List<StickerBean>> {
    public StickerListTypeToken() {}
}
