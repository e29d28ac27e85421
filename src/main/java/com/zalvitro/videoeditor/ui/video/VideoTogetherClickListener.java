/*
 * Routes clicks on the combine-videos screen by the action code given at construction. 0 resets
 * the selection. 2 and 3 call applyOrientation with 1 and 2. 4 and any other value call
 * requestPickVideo with 1 and 2. Only action 1, which calls processVideos, goes through the login,
 * membership and one-time free-use gate, using the key "VideoTogether". Only that action is
 * guarded against fast repeat taps; the selection, orientation and picking actions run on every
 * tap.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

public final class VideoTogetherClickListener implements View.OnClickListener {
    /**
     * Activity that owns the selection, orientation, picking and processing entry points used
     * below.
     */
    public final VideoTogetherAct activity;
    /**
     * 0 through 4 have their own branches; every other value picks a video with argument 2.
     */
    public final int action;

    public VideoTogetherClickListener(VideoTogetherAct act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                String[] permissions = VideoTogetherAct.PERMISSIONS;
                // No double-click guard here, so each tap resets the selection immediately.
                activity.resetSelection();
            }
            case 1 -> {
                String[] permissions = VideoTogetherAct.PERMISSIONS;
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String tokneId = activity.settings.preferences.getString("tokenid", "");
                    // Key starts with a capital V; preference keys are case-sensitive, so it must
                    // match this spelling wherever it is read or saved.
                    boolean free = activity.settings.preferences.getBoolean("VideoTogether", true);
                    String vipState = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(tokneId)) {
                        if (App.initialized) {
                            // Membership is the exact string "1"; any other value, including the
                            // default "0", needs the free use.
                            if (!"1".equals(vipState)) {
                                if (free) {
                                    activity.processVideos();
                                    // The free flag is spent only after processVideos returns.
                                    activity.settings.saveBoolean("VideoTogether", false);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("提示");
                                    builder.setMessage("免费次数已用完，开通会员解锁功能");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("去开通",
                                            new VideoTogetherVipPayListener(activity));
                                    builder.setNegativeButton("取消",
                                            new VideoTogetherNoOpClickListener());
                                    builder.show();
                                }
                            } else {
                                activity.processVideos();
                            }
                        } else {
                            // When App.initialized is false, any logged-in user processes with no
                            // free-use accounting.
                            activity.processVideos();
                        }
                    } else {
                        // Users without a token are sent to log in instead of processing.
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
            }
            case 2 -> {
                String[] permissions = VideoTogetherAct.PERMISSIONS;
                // Actions 2 and 3 map to orientation arguments 1 and 2.
                activity.applyOrientation(1);
            }
            case 3 -> {
                String[] permissions = VideoTogetherAct.PERMISSIONS;
                activity.applyOrientation(2);
            }
            case 4 -> {
                String[] permissions = VideoTogetherAct.PERMISSIONS;
                // Action 4 passes 1, while any other unhandled value passes 2.
                activity.requestPickVideo(1);
            }
            default -> {
                String[] permissions = VideoTogetherAct.PERMISSIONS;
                activity.requestPickVideo(2);
            }
        }
    }
}
