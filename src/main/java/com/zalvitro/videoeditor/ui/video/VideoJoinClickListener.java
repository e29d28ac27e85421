/*
 * Dispatches clicks on the video-join screen by a fixed action code: 0 closes the activity, 1
 * requests storage permission, and any other value starts the join if the user may. The permission
 * branch configures an EasyPermission instance and hands results to a VideoJoinPermissionResult
 * bound to the activity. The join branch follows the same gate as the other editing screens: the
 * user must be logged in, then be a member or still hold the one-time free flag "videoJoin". A
 * non-member who has spent that flag gets an upgrade dialog instead. When App.initialized is
 * false, the gate stops at the login check.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.R;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

public final class VideoJoinClickListener implements View.OnClickListener {

    /**
     * Activity that owns startJoin, the settings store and the permission result target.
     */
    public final VideoJoinAct activity;
    public final int action;

    public VideoJoinClickListener(VideoJoinAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                String[] permissions = VideoJoinAct.STORAGE_PERMISSIONS;
                activity.finish();
            }
            case 1 -> {
                String[] permissions = VideoJoinAct.STORAGE_PERMISSIONS;
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    // Every field below is set before c() is called; the result handler receives a
                    // back-reference to this same EasyPermission instance.
                    EasyPermission easyPermission = EasyPermission.a();
                    easyPermission.d(activity);
                    easyPermission.a = 124;
                    easyPermission.f = VideoJoinAct.STORAGE_PERMISSIONS;
                    // The alert pairs a localized title resource with a fixed explanation that
                    // media storage access is needed for joining videos.
                    easyPermission.c = new PermissionAlertInfo(activity.getString(R.string.open_storage_permission), "1.视频拼接需要读取媒体存储权限\n2.拒绝授权将影响功能的正常使用");
                    (easyPermission.b = new VideoJoinPermissionResult(activity)).a = easyPermission;
                    easyPermission.c();
                }
            }
            default -> {
                String[] permissions = VideoJoinAct.STORAGE_PERMISSIONS;
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String tokenId = activity.settings.preferences.getString("tokenid", "");
                    // Absent key reads as true, so the first join by a logged-in non-member is
                    // free.
                    boolean free = activity.settings.preferences.getBoolean("videoJoin", true);
                    String vipState = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(tokenId)) {//登录
                        if (App.initialized) {
                            // Membership is the exact string "1"; the default "0" or any other
                            // value is treated as non-member.
                            if (!"1".equals(vipState)) {
                                if (free) {
                                    activity.startJoin();
                                    // The free flag is spent after startJoin returns, so a join
                                    // that throws keeps the free use.
                                    activity.settings.saveBoolean("videoJoin", false);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("提示");
                                    builder.setMessage("免费次数已用完，开通会员解锁功能");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("去开通",
                                            new VideoJoinVipDialogListener(activity));
                                    builder.setNegativeButton("取消",
                                            new VideoJoinNoOpClickListener());
                                    builder.show();
                                }
                            } else {
                                //开通会员用户直接执行
                                activity.startJoin();
                            }
                        } else {
                            // Reached when App.initialized is false: the join runs without any
                            // membership or free-use check.
                            activity.startJoin();
                        }
                    } else {//没有登录，跳转到登录页
                        // Without a token, no join is attempted; the user is sent to the login
                        // screen.
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
            }
        }
    }
}
