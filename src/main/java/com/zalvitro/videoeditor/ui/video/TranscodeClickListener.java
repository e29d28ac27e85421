/*
 * Handles the buttons of the video transcode screen, each button getting its own instance whose
 * action code picks the behaviour. Code 0 closes the activity. Code 1 lets a logged-in user
 * transcode, but a non-member gets only one free run. Any other code fills an EasyPermission
 * object with the activity's permission list, an explanation and a result callback, then calls its
 * c(). Both non-closing branches read the activity's shared settings preferences, so what they do
 * depends on stored tokenid, videoTrans and vipState values.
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

import unnamed.DialogVideoClickListener;

public final class TranscodeClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 closes, 1 runs the gated transcode, and every other value runs the
     * permission branch.
     */
    public final int action;
    public final VideoTranscodeAct activity;

    public TranscodeClickListener(VideoTranscodeAct videoTranscodeAct, int i) {
        action = i;
        this.activity = videoTranscodeAct;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        VideoTranscodeAct activity = this.activity;
        switch (i) {
            case 0:
                activity.finish();
                return;
            case 1:

                // A tap that isFastDoubleClick reports as a fast repeat does nothing, so a quick
                // double tap cannot start two transcodes or stack two dialogs.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String string = activity.settings.preferences.getString("tokenid", "");
                    boolean aBoolean_videoTrans = activity.settings.preferences.getBoolean("videoTrans", true);
                    String string_vipState = activity.settings.preferences.getString("vipState", "0");
                    // An empty or absent tokenid means the user is not logged in, so
                    // LoginMethodAct opens instead of any transcode.
                    if (!TextUtils.isEmpty(string)) {
                        // With App.initialized false the membership check is skipped and every
                        // logged-in user transcodes without limit.
                        if (App.initialized) {  //会员功能
                            if (!"1".equals(string_vipState)) { //非会员状态
                                // videoTrans defaults to true, so a non-member who never
                                // transcoded gets one free run. It is saved as false only after
                                // startTranscode returns, so each later click shows the dialog
                                // instead; for example vipState "0" gives a transcode on the first
                                // tap and the dialog on the second.
                                if (aBoolean_videoTrans) {
                                    activity.startTranscode();
                                    activity.settings.saveBoolean("videoTrans", false);
                                } else {
                                    // 1.实例化AlertDialog.Builder 并传入当前上下文
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    // 2.设置对话框标题
                                    builder.setTitle("提示");
                                    // 3.设置对话框消息
                                    builder.setMessage("免费次数已用完，开通会员解锁功能");
                                    // 4.设置返回键不起作用
                                    builder.setCancelable(false);
                                    // Back cannot close this dialog, so it ends only through the
                                    // pay listener or the cancel listener built with code 5.
                                    builder.setPositiveButton("去开通", new VideoTranscodeVipPayListener(activity));
                                    builder.setNegativeButton("取消", new DialogVideoClickListener(5));
                                    // 5.使用Builder 类的 show方法创建AlertDialog并显示出来
                                    builder.show();
                                }
                            } else {
                                activity.startTranscode();
                            }
                        } else {
                            activity.startTranscode();
                        }
                    } else {
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }


                return;
            default:

                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    EasyPermission permission = EasyPermission.a();
                    permission.d(activity);
                    permission.a = 1099;
                    permission.f = activity.permissions;
                    // The explanation tells the user that reading media audio is used to add a mix
                    // file to the video, and that refusing the permission stops the feature from
                    // working.
                    permission.c = new PermissionAlertInfo(activity.getString(R.string.album_perssion_text), "1.读取媒体音频权限：用于添加视频混音文件。\n2.拒绝或关闭权限，会导致功能无法正常使用");
                    (permission.b = new VideoTranscodeAudioPermissionResult(activity)).a = permission;
                    // The result callback is stored and given a back-reference to this same
                    // permission object before c() is called, so it is already wired up when c()
                    // runs.
                    permission.c();
                }


                return;
        }
    }
}
