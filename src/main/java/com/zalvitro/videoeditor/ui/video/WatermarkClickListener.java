/*
 * Handles the buttons of the video watermark screen; the action code passed in picks what a click
 * does. Code 0 closes the activity. Any other code runs the watermark export behind the same login
 * and one-free-use membership gate as the transcode screen, reading tokenid, videoWater and
 * vipState from the activity's settings preferences. Starting means stopping playback, setting
 * exitPending, calling videoEditor.f() and showing the progress dialog. This four-step sequence
 * appears three times below, and each copy has to stay identical.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import unnamed.DialogVideoClickListener;

public final class WatermarkClickListener implements View.OnClickListener {
    /**
     * 0 closes the activity; any other value runs the gated export.
     */
    public final int action;
    public final VideoWatermarkAct activity;

    public WatermarkClickListener(VideoWatermarkAct videoWatermarkAct, int i) {
        action = i;
        this.activity = videoWatermarkAct;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        VideoWatermarkAct activity = this.activity;
        switch (i) {
            case 0:
                activity.finish();
                return;
            default:

                // A tap reported as a fast repeat is ignored, so the export sequence and the
                // dialog are not started twice.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String string = activity.settings.preferences.getString("tokenid", "");
                    boolean aBoolean_videoWater = activity.settings.preferences.getBoolean("videoWater", true);
                    String string_vipState = activity.settings.preferences.getString("vipState", "0");
                    // No stored token sends the user to LoginMethodAct; nothing is exported.
                    if (!TextUtils.isEmpty(string)) {
                        // When App.initialized is false, every logged-in user exports with no
                        // free-use limit.
                        if (App.initialized) { //会员功能
                            if (!"1".equals(string_vipState)) { //非会员状态
                                // videoWater defaults to true, so the first export by a non-member
                                // is free. The flag is saved as false only after the start
                                // sequence runs, and from then on the blocking dialog appears
                                // instead.
                                if (aBoolean_videoWater) {
                                    // Playback is stopped and exitPending set before f() is called
                                    // and the progress dialog shown; the later branches repeat
                                    // this same order.
                                    activity.setPlaying(false);
                                    activity.exitPending = true;
                                    activity.videoEditor.f();
                                    activity.progressDialog.show();
                                    activity.settings.saveBoolean("videoWater", false);
                                } else {
                                    // 1.实例化AlertDialog.Builder 并传入当前上下文
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    // 2.设置对话框标题
                                    builder.setTitle("提示");
                                    // 3.设置对话框消息
                                    builder.setMessage("免费次数已用完，开通会员解锁功能");
                                    // 4.设置返回键不起作用
                                    builder.setCancelable(false);
                                    // The dialog has back disabled, so it can only end through
                                    // VipPayClickListener or the cancel listener built with code
                                    // 6.
                                    builder.setPositiveButton("去开通", new VipPayClickListener(activity));
                                    builder.setNegativeButton("取消", new DialogVideoClickListener(6));
                                    // 5.使用Builder 类的 show方法创建AlertDialog并显示出来
                                    builder.show();
                                }
                            } else {
                                // Members (vipState "1") skip the free-use counter entirely.
                                activity.setPlaying(false);
                                activity.exitPending = true;
                                activity.videoEditor.f();
                                activity.progressDialog.show();
                            }
                        } else {
                            activity.setPlaying(false);
                            activity.exitPending = true;
                            activity.videoEditor.f();
                            activity.progressDialog.show();
                        }
                    } else {
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }


                return;
        }
    }
}
