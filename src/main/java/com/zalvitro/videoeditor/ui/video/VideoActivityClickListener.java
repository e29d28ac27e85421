/*
 * Routes a click to one of three page behaviours chosen by the constructor's action code, casting
 * the shared BaseBindingActivity to the page type that code implies. Action 0 lets VideoEditAct
 * start editing only after four checks: the click is not a fast double click, a tokenid is stored,
 * and, when App.initialized is true, either vipState is "1" or the one-time free use kept under
 * the videoEdit preference is still available. Action 1 and every other value simply finish the
 * page. The activity passed in must match the action, otherwise onClick throws ClassCastException.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

import unnamed.DialogVideoClickListener;

/**
 * 多个视频页面共用的点击事件监听器
 * 根据action参数区分不同页面的点击事件处理逻辑
 */
public final class VideoActivityClickListener implements View.OnClickListener {
    /** 动作类型标识，0-视频编辑页开始编辑，1-视频提取页返回，其他-视频结果页返回 */
    public final int action;
    /** 页面引用 */
    public final BaseBindingActivity activity;

    /**
     * 构造函数
     * @param activity 页面引用
     * @param action 动作类型标识
     */
    public VideoActivityClickListener(BaseBindingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 处理视图点击
     * 根据动作类型执行相应操作：
     *   0-视频编辑页：检查登录状态、会员状态和免费次数，决定是否可以开始编辑
     *   1-视频提取页：关闭页面
     *   其他-视频结果页：关闭页面
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The cast runs before the double-click check, so a mismatched activity fails even
                // when the click would have been ignored.
                VideoEditAct videoEditAct = (VideoEditAct) activity;
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    // An empty tokenid sends the user to the login page; a missing videoEdit flag
                    // defaults to true, so the first use is free; a missing vipState reads as "0",
                    // a non-member.
                    String ss = videoEditAct.settings.preferences.getString("tokenid", "");
                    boolean videoEdit = videoEditAct.settings.preferences.getBoolean("videoEdit", true);
                    String isVip = videoEditAct.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(ss)) {
                        if (App.initialized) {
                            // Members start editing and return at once, so the free-use flag is
                            // neither read nor cleared for them.
                            if ("1".equals(isVip)) {
                                videoEditAct.startEdit();
                                return;
                            }
                            // The free use is spent only after startEdit is called. For example, a
                            // non-member with videoEdit unset reads true, edits, and the flag is
                            // saved as false, so the next click shows the dialog.
                            if (videoEdit) {
                                videoEditAct.startEdit();
                                videoEditAct.settings.saveBoolean("videoEdit", false);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(videoEditAct);
                                builder.setTitle("提示");
                                builder.setMessage("免费次数已用完，开通会员解锁功能");
                                // The dialog is non-cancelable, so it closes only through one of
                                // its two buttons.
                                builder.setCancelable(false);
                                builder.setPositiveButton("去开通", new VideoEditAct.EditOpenVipListener(videoEditAct));
                                builder.setNegativeButton("取消", new DialogVideoClickListener(1));
                                builder.show();
                            }
                        } else {
                            // With App.initialized false, the membership and free-use checks are
                            // skipped, and any user with a token starts editing.
                            videoEditAct.startEdit();
                        }
                    } else {
                        IntentUtils.startActivity(videoEditAct, LoginMethodAct.class);
                    }
                }
                break;
            case 1:
                VideoExtractAct videoExtractAct = (VideoExtractAct) activity;
                videoExtractAct.finish();
                break;
            default:
                // Every action other than 0 and 1 lands here, so any such code must come with a
                // VideoResultAct.
                VideoResultAct videoResultAct = (VideoResultAct) activity;
                String[] tabTitles = VideoResultAct.TAB_TITLES;
                videoResultAct.finish();
                break;
        }
    }
}
