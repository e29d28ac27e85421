/*
 * Sticker panel that reuses the StickerBottomView layout. It only sets the title from a string
 * resource and gives the list a horizontal layout manager with no adapter, so no items appear. Its
 * listener interface declares no methods.
 */
package com.zalvitro.videoeditor.video.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zalvitro.videoeditor.R;

/**
 * <pre>
 *   Title: GifTestBottomView
 *   Description: 底部贴纸(GIF或图片)编辑面板
 * </pre>
 */
public class GifTestBottomView extends StickerBottomView {

    /**
     * Only stored by the setter; with an empty interface nothing is ever invoked on it.
     */
    public OnGifItemClickListener onGifItemClickListener;

    public interface OnGifItemClickListener {
    }

    public void setOnGifItemClickListener(OnGifItemClickListener onGifItemClickListener) {
        this.onGifItemClickListener = onGifItemClickListener;
    }

    /**
     * Being protected, it is only reachable from subclasses and this package.
     */
    protected GifTestBottomView(Context context, PLMediaFile mediaFile) {
        super(context, mediaFile);
    }

    @Override
    public final void initViews() {
        super.initViews();
        //初始化titleText
        titleText.setText(R.string.title_add_sticker);

        //初始化贴纸列表
        stickerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        stickerList.setAdapter(null);
    }

}
