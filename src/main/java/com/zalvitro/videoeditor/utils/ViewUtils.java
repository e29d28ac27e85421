/*
 * View helpers for dp-to-pixel conversion, window-relative bounds and visibility toggling. The
 * visibility helpers call setVisibility only when the state actually changes.
 */
package com.zalvitro.videoeditor.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public final class ViewUtils {

    public static int dpToPx(Context context, float dp){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.625 gives 26.25 + 0.5, which becomes 26.
        return (int) ((dp * scale) + 0.5f);
    }

    /**
     * Bounds are in window coordinates from getLocationInWindow, extended by the view's current
     * width and height, which are 0 before layout.
     */
    public static Rect getViewRect(View view){
        int[] outLocation = new int[2];
        view.getLocationInWindow(outLocation);
        int left = outLocation[0];
        int top = outLocation[1];
        int right = left + view.getWidth();
        int down = top + view.getHeight();
        return new Rect(left, top, right, down);
    }

    public static void hide(View view){
        if(view.getVisibility() != View.GONE){
            view.setVisibility(View.GONE);
        }
    }

    public static boolean isVisible(View view){
        return view.getVisibility() == View.VISIBLE;
    }

    public static void show(View view){
        // Any state that is not VISIBLE, whether INVISIBLE or GONE, becomes VISIBLE.
        if(!isVisible(view)){
            view.setVisibility(View.VISIBLE);
        }
    }
}
