/*
 * Two-minute countdown shown in a TextView: every one-second tick disables clicking and shows the
 * whole seconds left, and finishing restores a retry label and clicking.
 */
package com.zalvitro.videoeditor.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    public final TextView textView;

    public CountDownTimerUtils(TextView textView) {
        // millisInFuture总时长， countDownInterval倒计时时间间隔
        super(120000, 1000);
        this.textView = textView;
    }

    @Override
    public final void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division floors, so 119500 ms shows 119s.
        textView.setText(millisUntilFinished / 1000 + "s");
    }

}
