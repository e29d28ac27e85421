/*
 * Drives the video-eraser page's back, process, share and save buttons, each picked by the action
 * code. Back closes the action panel when it is shown and otherwise finishes the page. Processing
 * requires a non-double click and a stored tokenid. When App.initialized is true it also requires
 * vipState "1" or the one free use held in the videoErase preference. Share and save skip the
 * token and free-use checks and only test vipState when App.initialized is true. Every blocked
 * path shows a non-cancelable prompt wired to action-specific listener classes.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActVideoEraseBinding;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.ViewUtils;

/**
 * 视频橡皮擦页面的点击事件监听器 处理视频橡皮擦页面中所有点击事件，包括返回、开始处理、分享和保存等操作
 */
public final class VideoEraseClickListener implements View.OnClickListener {
    /** 动作类型标识，0-返回，1-开始处理，2-分享，其他-保存 */
    public final int action;
    /** 视频橡皮擦页面引用 */
    public final VideoEraseAct activity;

    /**
     * 构造函数
     *
     * @param activity 视频橡皮擦页面引用
     * @param action   动作类型标识
     */
    public VideoEraseClickListener(VideoEraseAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 处理视图点击 根据动作类型执行相应操作： 0-返回：操作面板可见时切换面板，否则关闭页面 1-开始处理：检查登录状态、会员状态和免费次数，决定是否可以开始处理
     * 2-分享：检查VIP状态，决定是否可以分享视频 其他-保存：检查VIP状态，决定是否可以保存视频
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // While llAction is visible, back only toggles the panel, so a second press is
                // needed to leave.
                if (ViewUtils.isVisible(activity.binding.llAction)) {
                    activity.toggleActionPanel();
                } else {
                    activity.finish();
                }
                break;
            case 1:
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    // An empty tokenid means logged out, a missing videoErase means one free use
                    // left, and a missing vipState means non-member "0".
                    String ss = activity.settings.preferences.getString("tokenid", "");
                    boolean videoErase = activity.settings.preferences.getBoolean("videoErase", true);
                    String isVip = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(ss)) {
                        if (App.initialized) {
                            // Members process and return early, so their free-use flag is never
                            // consumed.
                            if ("1".equals(isVip)) {
                                activity.startProcessing();
                                return;
                            }
                            // The free use is consumed right after startProcessing. For example, a
                            // first non-member run reads true and saves false, and a second run
                            // shows the dialog.
                            if (videoErase) {
                                activity.startProcessing();
                                activity.settings.saveBoolean("videoErase", false);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("提示");
                                builder.setMessage("免费次数已用完，开通会员解锁功能");
                                builder.setCancelable(false);
                                builder.setPositiveButton("去开通", new VideoEraseProcessVipPayListener(activity));
                                builder.setNegativeButton("取消", new VideoEraseProcessNoOpClickListener());
                                builder.show();
                            }
                        } else {
                            activity.startProcessing();
                        }
                    } else {
                        // Without a token the login page opens and nothing is processed.
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
                break;
            case 2:
                // Sharing checks membership only, and fast double taps are dropped so one tap
                // shares once.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String isVip3 = activity.settings.preferences.getString("vipState", "0");
                    if (App.initialized) {
                        if ("1".equals(isVip3)) {
                            // A false return from shareVideo is reported with a "分享失败" toast;
                            // there is no other error path here.
                            if (!activity.shareVideo(activity.outputFile)) {
                                Utils.showToast("分享失败", false);
                            }
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("提示");
                            builder.setMessage("开通会员解锁功能");
                            builder.setCancelable(false);
                            builder.setPositiveButton("去开通", new VideoEraseShareVipPayListener(activity));
                            builder.setNegativeButton("取消", new VideoEraseShareNoOpClickListener());
                            builder.show();
                        }
                    } else {
                        if (!activity.shareVideo(activity.outputFile)) {
                            Utils.showToast("分享失败", false);
                        }
                    }
                }
                break;
            default:
                // Saving uses the same membership gate as sharing, with no free-use allowance.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String isVip2 = activity.settings.preferences.getString("vipState", "0");
                    if (App.initialized) {
                        if ("1".equals(isVip2)) {
                            activity.saveVideo();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("提示");
                            builder.setMessage("开通会员解锁功能");
                            builder.setCancelable(false);
                            builder.setPositiveButton("去开通", new VideoEraseSaveVipPayListener(activity));
                            builder.setNegativeButton("取消", new VideoEraseSaveNoOpClickListener());
                            builder.show();
                        }
                    } else {
                        activity.saveVideo();
                    }
                }
                break;
        }
    }
}
