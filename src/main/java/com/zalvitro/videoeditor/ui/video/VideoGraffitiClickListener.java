/*
 * Routes clicks on the graffiti screen by the action code given at construction: 0 closes the
 * activity, and any other value runs the gated graffiti processing. Before processing, a non-empty
 * login token is required and, for non-members, an unspent free-use flag under the key
 * "videoGraff". Processing is started by stopping playback, setting isProcessing, calling the
 * editor's f() and showing the progress dialog. A spent flag leads to a non-cancelable upgrade
 * dialog, and a missing token leads to the login screen.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

public final class VideoGraffitiClickListener implements View.OnClickListener {
    /**
     * Activity whose settings, editor and progress dialog are used on every non-close click.
     */
    public final VideoGraffitiAct activity;
    /**
     * Any value other than 0 selects the graffiti flow; there is no separate branch per button.
     */
    public final int action;

    public VideoGraffitiClickListener(VideoGraffitiAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                activity.finish();
            }
            default -> {
                // Fast repeat clicks are ignored, which also keeps a quick double tap from
                // reaching the free-use check twice.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String tokenId = activity.settings.preferences.getString("tokenid", "");
                    // Defaults to true when the key is absent, giving one free run before the
                    // first save of false.
                    boolean free = activity.settings.preferences.getBoolean("videoGraff", true);
                    String vipState = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(tokenId)) {
                        // False here bypasses the membership and free-use checks, so logged-in
                        // users always reach processing.
                        if (App.initialized) {
                            if (!"1".equals(vipState)) {//判断是不是vip用户
                                if (free) {
                                    activity.setPlaying(false);
                                    activity.isProcessing = true;
                                    activity.editor.f();
                                    activity.progressDialog.show();
                                    // Cleared only after processing is started; a run interrupted
                                    // by an exception in the steps above leaves the free use
                                    // available.
                                    activity.settings.saveBoolean("videoGraff", false);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("提示");
                                    builder.setMessage("免费次数已用完，开通会员解锁功能");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("去开通",
                                            activity.new DialogVideoClickListener_VideoGraffiti());
                                    builder.setNegativeButton("取消",
                                            new VideoGraffitiAct.DialogCancelListener_VideoGraffiti());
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
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
            }
        }
    }
}
