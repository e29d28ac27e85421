/*
 * Handles clicks on the MD5 screen, with the action code set at construction choosing one of three
 * paths. 0 closes the activity. 1 calls changeMd5 under the same gate as the other editing
 * screens, using the one-time free flag "videoMd5". Any other value calls requestPermission, but
 * without a free use: there, a logged-in non-member always gets the upgrade dialog. Both gated
 * paths read the login token and membership state from the activity's preferences, send users
 * without a token to the login screen, and ignore fast repeat clicks. When App.initialized is
 * false, both paths skip the membership checks and run for any logged-in user.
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

public final class VideoMD5ClickListener implements View.OnClickListener {
    /**
     * Activity providing changeMd5, requestPermission and the settings store read on each click.
     */
    public final VideoMD5Act activity;
    /**
     * 0 and 1 have their own branches; every other value takes the requestPermission path.
     */
    public final int action;

    public VideoMD5ClickListener(VideoMD5Act activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                String[] permissions = VideoMD5Act.STORAGE_PERMISSIONS;
                activity.finish();
            }
            case 1 -> {
                String[] permissions = VideoMD5Act.STORAGE_PERMISSIONS;
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String tokneId = activity.settings.preferences.getString("tokenid", "");
                    // A missing key defaults to true, so action 1 is free once for a logged-in
                    // non-member.
                    boolean free = activity.settings.preferences.getBoolean("videoMd5", true);
                    String vipState = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(tokneId)) {
                        if (App.initialized) {
                            if (!"1".equals(vipState)) {
                                if (free) {
                                    activity.changeMd5();
                                    // Saved after changeMd5 returns, so an exception there leaves
                                    // the free use unspent.
                                    activity.settings.saveBoolean("videoMd5", false);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("提示");
                                    builder.setMessage("免费次数已用完，开通会员解锁功能");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("去开通",
                                            new VideoMD5VipPayDialogListener(activity));
                                    builder.setNegativeButton("取消",
                                            new VideoMD5NoOpClickListener());
                                    builder.show();
                                }
                            } else {
                                // Members, whose vipState is exactly "1", run changeMd5 every time
                                // without touching the free flag.
                                activity.changeMd5();
                            }
                        } else {
                            // With App.initialized false, changeMd5 runs for any logged-in user.
                            activity.changeMd5();
                        }
                    } else {
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
            }
            default -> {
                String[] permissions = VideoMD5Act.STORAGE_PERMISSIONS;
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String tokneId = activity.settings.preferences.getString("tokenid", "");
                    // No free-use flag is read on this path, so the free use has no effect here.
                    String vipState = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(tokneId)) {
                        if (App.initialized) {
                            // Every logged-in non-member gets this dialog on each click, as long
                            // as App.initialized is true.
                            if (!"1".equals(vipState)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("提示");
                                // Shorter message than on action 1, since no free use applies to
                                // this path.
                                builder.setMessage("开通会员解锁功能");
                                builder.setCancelable(false);
                                builder.setPositiveButton("去开通",
                                        new VideoMD5VipPayClickListener(activity));
                                builder.setNegativeButton("取消",
                                        new DialogVideoClickListener(3));
                                builder.show();
                            } else {
                                //开通会员用户直接执行
                                activity.requestPermission();
                            }
                        } else {
                            // When App.initialized is false, the permission request goes ahead
                            // with only the login check.
                            activity.requestPermission();
                        }
                    } else {
                        IntentUtils.startActivity(activity, LoginMethodAct.class);//跳转到登录页
                    }
                }
            }
        }
    }
}
