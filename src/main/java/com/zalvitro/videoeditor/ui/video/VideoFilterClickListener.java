/*
 * Handles clicks on the filter screen, where the action code fixed at construction picks the
 * behaviour: 0 closes the activity and any other value runs the filter flow. The flow reads three
 * values from the activity's shared preferences: the login token, a one-time free-use flag and the
 * membership state. It then starts processing, shows an upgrade dialog, or opens the login screen.
 * Starting processing means stopping playback, setting isProcessing, calling the editor's f() and
 * showing the progress dialog, in that order.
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

public final class VideoFilterClickListener implements View.OnClickListener {

    /**
     * Activity whose preferences, editor, playback state and progress dialog this listener reads
     * and drives; each instance is bound to one activity.
     */
    public final VideoFilterAct activity;
    /**
     * Only 0 has its own branch, so every other value, negative ones included, takes the filter
     * flow.
     */
    public final int action;

    public VideoFilterClickListener(VideoFilterAct act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                activity.finish();
            }
            default -> {
                // Clicks that PreventDoubleClickUtil reports as fast repeats are dropped with no
                // feedback.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String tokenId = activity.settings.preferences.getString("tokenid", "");
                    // A missing key reads as true, so a user who has never run the filter gets one
                    // free use.
                    boolean free_video = activity.settings.preferences.getBoolean("videoFilter", true);//获取视频免费
                    // Only the exact string "1" counts as a member; the default "0", a missing key
                    // or any other value takes the non-member path.
                    String vipState = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(tokenId)) {//登录
                        // When App.initialized is false, membership and free-use checks are
                        // skipped and any logged-in user runs the filter without spending the free
                        // flag.
                        if (App.initialized) {//开启会员功能时校验会员
                            if (!"1".equals(vipState)) {//判断是不是vip用户
                                if (free_video) {//判断是否有免费次数
                                    activity.setPlaying(false);//设置播放状态
                                    activity.isProcessing = true;
                                    activity.editor.f();
                                    activity.progressDialog.show();//显示进度条
                                    // The flag is written only after the processing steps above,
                                    // so if one of them throws, the free use is not consumed.
                                    activity.settings.saveBoolean("videoFilter", false);//标记免费次数已用
                                } else {
                                    //否则弹出提示框
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("提示");
                                    builder.setMessage("免费次数已用完，开通会员解锁功能");
                                    // Not cancelable, so the dialog closes only through one of its
                                    // two buttons.
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("去开通",
                                            activity.new DialogVideoClickListener_VideoFilter());
                                    builder.setNegativeButton("取消",
                                            new DialogVideoClickListener(2));
                                    builder.show();
                                }
                            } else {
                                //开通会员用户直接执行
                                activity.setPlaying(false);
                                activity.isProcessing = true;
                                activity.editor.f();
                                activity.progressDialog.show();
                            }
                        } else {
                            activity.setPlaying(false);
                            activity.isProcessing = true;
                            activity.editor.f();
                            activity.progressDialog.show();
                        }
                    } else {
                        //没有登录，跳转到登录页
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
            }
        }
    }
}
