/*
 * Handles clicks on the speed screen by a fixed action code: 0 closes the activity, 1 starts gated
 * speed processing, and any other value toggles playback. Processing needs a login token and, when
 * App.initialized is true, either membership or the unspent one-time flag "videoSpeed". Starting
 * it stops playback, marks the activity as processing, calls the editor's f() and shows the
 * progress dialog. A non-member without the free use gets an upgrade dialog, and a user without a
 * token is sent to the login screen.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

public final class VideoSpeedClickListener implements View.OnClickListener {

    /**
     * Activity whose playback flag, editor, progress dialog and settings are read or changed on
     * each click.
     */
    public final VideoSpeedAct activity;
    /**
     * Values above 1, as well as negative ones, fall to the playback toggle.
     */
    public final int action;

    public VideoSpeedClickListener(VideoSpeedAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                activity.finish();
            }
            case 1 -> {
                // Only processing is guarded against fast repeat taps; close and play/pause are
                // not.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String tokneId = activity.settings.preferences.getString("tokenid", "");
                    // A missing key defaults to true, so one free run is available until it is
                    // saved as false.
                    boolean free = activity.settings.preferences.getBoolean("videoSpeed", true);
                    String vipState = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(tokneId)) {//登录
                        if (App.initialized) {
                            // Any vipState other than the exact string "1", including the default
                            // "0", is treated as non-member.
                            if (!"1".equals(vipState)) {//判断是不是vip用户
                                if (free) {//判断是否有免费次数
                                    activity.setPlayState(false);
                                    activity.processing = true;
                                    activity.editor.f();
                                    activity.progressDialog.show();
                                    // Saved after the processing steps, so an exception in them
                                    // leaves the free use in place.
                                    activity.settings.saveBoolean("videoSpeed", false);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("提示");
                                    builder.setMessage("免费次数已用完，开通会员解锁功能");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("去开通",
                                            new VideoSpeedVipPayListener(activity));
                                    builder.setNegativeButton("取消",
                                            new VideoSpeedNoOpClickListener());
                                    builder.show();
                                }
                            } else {
                                //开通会员用户直接执行
                                activity.setPlayState(false);
                                activity.processing = true;
                                activity.editor.f();
                                activity.progressDialog.show();
                            }
                        } else {//不需要付钱，直接执行
                            // With App.initialized false, the membership and free-use checks are
                            // skipped for logged-in users.
                            activity.setPlayState(false);
                            activity.processing = true;
                            activity.editor.f();
                            activity.progressDialog.show();
                        }
                    } else {
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
            }
            // Toggles from the activity's playing flag rather than querying the player directly.
            default -> activity.setPlayState(!activity.playing);
        }
    }
}
