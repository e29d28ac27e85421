/*
 * Serves the trim page's two buttons. Action 0 finishes the page. Any other action starts cutting
 * behind a chain of checks: the click must not be a fast double click, a tokenid must be stored,
 * and, when App.initialized is true, the user needs vipState "1" or the single free use tracked by
 * the videoCut preference. The listener's action code and the VideoCutAct it holds are fixed at
 * construction.
 */
package com.zalvitro.videoeditor.ui.video;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

public final class VideoCutClickListener implements View.OnClickListener {
    public final int action;
    public final VideoCutAct activity;

    public VideoCutClickListener(VideoCutAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // Ignoring fast repeat clicks keeps a double tap from starting two cuts or
                // spending the free use twice.
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String ss = activity.settings.preferences.getString("tokenid", "");
                    // A missing videoCut entry reads true, so a new install gets exactly one free
                    // cut.
                    boolean videoCut = activity.settings.preferences.getBoolean("videoCut", true);
                    String isVip = activity.settings.preferences.getString("vipState", "0");
                    if (!TextUtils.isEmpty(ss)) {
                        if (App.initialized) {
                            // A member cuts and returns early, leaving the videoCut flag as it
                            // was.
                            if ("1".equals(isVip)) {
                                activity.startCut();
                                return;
                            }
                            // The flag is saved as false only after startCut, so the second
                            // non-member cut reaches the dialog below.
                            if (videoCut) {
                                activity.startCut();
                                activity.settings.saveBoolean("videoCut", false);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("提示");
                                builder.setMessage("免费次数已用完，开通会员解锁功能");
                                builder.setCancelable(false);
                                builder.setPositiveButton("去开通", new VideoCutVipListener(activity));
                                builder.setNegativeButton("取消", new VideoCutEmptyListener());
                                builder.show();
                            }
                        } else {
                            activity.startCut();
                        }
                    } else {
                        IntentUtils.startActivity(activity, LoginMethodAct.class);
                    }
                }
                break;
        }
    }
}
