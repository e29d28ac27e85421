/*
 * Reads basic video metadata with MediaMetadataRetriever and builds an FFmpeg filter graph that
 * blurs rectangular regions of the picture. extractVideoInfo reports dimensions already corrected
 * for rotation. buildOverlayFilter turns each Rect into a crop, a box blur and an overlay stage
 * chained back onto input 0, so the Rect coordinates must be in the video's pixel space.
 */
package com.zalvitro.videoeditor.utils;

import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Locale;

public class VideoUtils {

    /**
     * Returns {hasVideo ? 1 : 0, width, height, duration in milliseconds}, or null if opening or
     * reading the source throws.
     */
    public static int[] extractVideoInfo(String videoPath){
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            // Each value defaults to 0 when its metadata is missing or not a number. Note that h
            // receives the width and w receives the height.
            int h = 0;
            int w = 0;
            int d = 0;
            int o = 0;
            boolean isVideo = "yes".equals(hasVideo);
            try{
                h = Integer.parseInt(width);
            }catch(Exception e){}
            try{
                w = Integer.parseInt(height);
            }catch(Exception e){}
            try{
                o = Integer.parseInt(orientation);
            }catch(Exception e){}
            try{
                d = Integer.parseInt(duration);
            }catch(Exception e){}

            // For a rotation of 90 or 270, the two sizes swap. For example, a 1920x1080 stream
            // rotated 90 gives {1, 1080, 1920, d}.
            return o==90 || o == 270 ? new int[]{isVideo?1:0,w, h, d} : new int[]{isVideo?1:0,h, w,d};
        }catch(Exception e){}
        return null;
    }

    /**
     * Splits the input into one copy per Rect, crops and blurs each copy, then overlays the
     * blurred patches one after another at their original positions. Two rects give
     * "split=2[i0][i1];[i0]crop=…,boxblur=…[b0];[i1]crop=…,boxblur=…[b1];[0][b0]overlay=…[o0];[o0][b1]overlay=…".
     * An empty list yields only "split=0;".
     */
    public static String buildOverlayFilter(ArrayList<Rect> list) {
        StringBuilder builder = new StringBuilder();
        int count = list.size();
        builder.append(String.format(Locale.ENGLISH,"split=%d",count));
        for(int i=0;i<count;i++){
            builder.append(String.format(Locale.ENGLISH,"[i%d]", i));
        }
        builder.append(";");

        for(int i=0;i<list.size(); i++){
            Rect rect = list.get(i);
            // The blur value is a quarter of the shorter side minus one, passed as both boxblur
            // arguments. For example, a 100x60 rect gives 60/4 - 1 = 14.
            int gau = Math.min(rect.width(), rect.height()) / 4 - 1;
            builder.append(String.format(Locale.ENGLISH, "[i%d]", i))
                    .append(String.format(Locale.ENGLISH, "crop=%d:%d:%d:%d",
                            rect.width(),
                            rect.height(),
                            rect.left,
                            rect.top));
            builder.append(String.format(Locale.ENGLISH,",boxblur=%d:%d[b%d];", gau, gau, i));
        }

        for(int i=0;i<list.size(); i++){
            Rect rect = list.get(i);
            // A single rect overlays straight onto [0] with no output label, which ends the graph.
            if(count == 1){
                builder.append(String.format(Locale.ENGLISH,"[0][b%d]overlay=%d:%d:format=auto", i, rect.left, rect.top));
            }else if(i == 0){
                builder.append(String.format(Locale.ENGLISH,"[0][b%d]overlay=%d:%d:format=auto[o%d];", i, rect.left, rect.top, i));
            }else if (i == count - 1){
                builder.append(String.format(Locale.ENGLISH,"[o%d][b%d]overlay=%d:%d:format=auto", i - 1, i, rect.left, rect.top));
            }else{
                builder.append(String.format(Locale.ENGLISH,"[o%d][b%d]overlay=%d:%d:format=auto[o%d];", i - 1, i, rect.left, rect.top, i));
            }
        }
        return builder.toString();
    }
}
