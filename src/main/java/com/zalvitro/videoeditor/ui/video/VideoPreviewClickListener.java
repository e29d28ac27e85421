/*
 * Handles the preview screen's buttons by a fixed action code. 0 deletes the previewed file and
 * closes the screen. 1 saves and any value above 2 shares; both require a login token and, when
 * App.initialized is true, membership. 2 opens the cut screen on the same file with no checks.
 * Save and share have no free use, so a logged-in non-member always gets an upgrade dialog. The
 * two paths differ only in their dialog listeners and the final call: requestSavePermission or
 * shareVideo.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.Utils;

public final class VideoPreviewClickListener implements View.OnClickListener {

    /**
     * Activity holding the previewed file, the settings store and the save and share entry points.
     */
    public final VideoPreviewAct activity;
    /**
     * 0, 1 and 2 have their own branches; every other value shares the video.
     */
    public final int action;

    public VideoPreviewClickListener(VideoPreviewAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                // The file is deleted before the activity closes, and closing goes ahead whether
                // or not deletion succeeds.
                activity.file.delete();
                activity.finish();
            }
            case 1 -> {
                String[] permissions = VideoPreviewAct.STORAGE_PERMISSIONS;
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String tokneId = activity.settings.preferences.getString("tokenid", "");
                    String vipState = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(tokneId)) {
                        if (App.initialized) {
                            // Membership means vipState is exactly "1"; the default "0" or any
                            // other value shows the upgrade dialog.
                            if (!"1".equals(vipState)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("提示");
                                builder.setMessage("开通会员解锁功能");
                                builder.setCancelable(false);
                                builder.setPositiveButton("去开通",
                                        new VideoPreviewSaveVipPayListener(activity));
                                builder.setNegativeButton("取消",
                                        new VideoPreviewSaveNoOpClickListener());
                                builder.show();
                            } else {
                                //开通会员用户直接执行
                                activity.requestSavePermission();
                            }
                        } else {
                            // With App.initialized false, saving needs only a login token.
                            activity.requestSavePermission();
                        }
                    } else {
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
            }
            // No double-click guard or login check: each tap starts the cut screen with the file's
            // absolute path under "MP4_PATH".
            case 2 -> IntentUtils.startActivityWithString(activity, VideoCutAct.class, "MP4_PATH", activity.file.getAbsolutePath());
            default -> {
                String[] permissions = VideoPreviewAct.STORAGE_PERMISSIONS;
                // Fast repeat taps are ignored, so a double tap does not start two shares.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String tokneId = activity.settings.preferences.getString("tokenid", "");
                    String vipState = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(tokneId)) {
                        if (App.initialized) {
                            if (!"1".equals(vipState)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("提示");
                                builder.setMessage("开通会员解锁功能");
                                builder.setCancelable(false);
                                builder.setPositiveButton("去开通",
                                        new VideoPreviewShareVipPayListener(activity));
                                builder.setNegativeButton("取消",
                                        new VideoPreviewShareNoOpClickListener());
                                builder.show();
                            } else {
                                // shareVideo reports failure by returning false, which turns into
                                // a toast here; success shows nothing.
                                if (!activity.shareVideo(activity.file)) {
                                    Utils.showToast("分享失败", false);
                                }
                            }
                        } else {
                            // Same share call as for members, reached when App.initialized is
                            // false.
                            if (!activity.shareVideo(activity.file)) {
                                Utils.showToast("分享失败", false);
                            }
                        }
                    } else {
                        // Users without a token are sent to log in before any share is attempted.
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
            }
        }
    }
}
