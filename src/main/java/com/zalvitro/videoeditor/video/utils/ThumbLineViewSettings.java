/*
 * Mutable holder whose public fields describe a thumbnail strip's duration, view and thumb sizes,
 * count and spacing.
 */
package com.zalvitro.videoeditor.video.utils;

public class ThumbLineViewSettings {
    public long duration;
    public int viewWidth;
    public int viewHeight;
    public int thumbWidth;
    public int thumbCount;
    public int thumbnailMargin;

}
