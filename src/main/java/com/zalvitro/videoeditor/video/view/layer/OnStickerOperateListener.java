package com.zalvitro.videoeditor.video.view.layer;

/**
 * What the user did to a sticker on the preview (StickerImageView, StickerTextView). Every
 * method does nothing by default, so a listener overrides only the ones it needs.
 */
public interface OnStickerOperateListener {

    /**
     * The sticker was tapped (pressed and released without moving).
     */
    default void onStickerClick() {
    }

    /**
     * The delete corner of the selected sticker was tapped. The listener removes the sticker.
     */
    default void onStickerDelete() {
    }

    /**
     * The edit corner of the selected sticker was tapped.
     */
    default void onStickerEdit() {
    }

    /**
     * A move, scale, stretch or rotation of the sticker ended.
     */
    default void onMoved() {
    }
}
