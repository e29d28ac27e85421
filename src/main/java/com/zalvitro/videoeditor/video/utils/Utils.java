/*
 * Stateless static helpers for point distance, the largest and smallest of several integers,
 * screen size in pixels and dp-to-px conversion.
 */
package com.zalvitro.videoeditor.video.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Utils {
    /**
     * Euclidean distance; for (0,0) and (3,4) it returns 5.
     */
    public static float distance(PointF a, PointF b) {
        float x = b.x - a.x;
        float y = b.y - a.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Sorts a list backed by arr, so an array passed in is reordered; empty input throws on the
     * index, and a null element makes the sort throw.
     */
    public static int max(Integer... arr) {
        List<Integer> list = Arrays.asList(arr);
        Collections.sort(list);
        return list.get(list.size() - 1);
    }

    public static int min(Integer... arr) {
        List<Integer> list = Arrays.asList(arr);
        Collections.sort(list);
        return list.get(0);
    }

    /**
     * 获取屏幕的宽度和高度，单位是像素(px)
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        return screenSize;
    }

    /**
     * dp转换px
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest: 10dp at density 2.75
        // gives 27.5 + 0.5, so 28.
        return (int) (dpValue * density + 0.5f);
    }


}
