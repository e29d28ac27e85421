/*
 * Shared base for the one-key login page configurations. It holds the helper, activity, context
 * and screen-size fields that subclasses fill and read, and builds a centered text link for
 * switching to normal login. context must be set before createSwitchLoginView is called.
 */
package com.zalvitro.videoeditor.utils.umengOneKey.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseUIConfig implements AuthPageConfig {
    public UMVerifyHelper verifyHelper;
    public Activity activity;
    public Context context;

    /**
     * Screen size in dp, written by subclass setup code such as DialogPortConfig.setupAuthUi;
     * nothing here sets it.
     */
    public int screenWidth;
    public int screenHeight;

    public final TextView createSwitchLoginView(final int topMargin) {
        Context context = this.context;
        TextView switchLoginView = new TextView(context);
        int layoutH = 50;
        try {
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 50 dp to pixels, rounding to nearest: density 3 gives 150.5, cast to 150;
            // if the lookup throws, the unconverted 50 is used.
            layoutH = (int) (layoutH * density + 0.5f);
        } catch (Exception ignored) {
            // Ignored.
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, layoutH);
        int topMarginPx = topMargin;
        try {
            float density = context.getResources().getDisplayMetrics().density;
            topMarginPx = (int) (topMarginPx * density + 0.5f);
        } catch (Exception ignored) {
            // Ignored.
        }
        layoutParams.setMargins(0, topMarginPx, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        switchLoginView.setText("切换到普通登录方式");
        switchLoginView.setTextColor(Color.BLACK);
        switchLoginView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchLoginView.setLayoutParams(layoutParams);
        return switchLoginView;
    }
}
