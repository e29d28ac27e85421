/*
 * Click handler for VideoTextAct. Type 0 closes the activity; any other type gates saveVideo on a
 * saved token, a VIP flag and a one-time free use, all read from the activity's preferences.
 * Without a token the user is sent to LoginMethodAct. When App.initialized is false, a logged-in
 * user saves with no VIP or free-use check.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.ui.video.VideoTextAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;

public final class VideoTextClickListener implements View.OnClickListener {
    public final int type;
    public final VideoTextAct activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        final VideoTextAct videoTextAct = this.activity;
        switch (type) {
            case 0:
                videoTextAct.finish();
                return;
            default:
                videoTextAct.getClass();
                // Drops a click that PreventDoubleClickUtil reports as too fast, before any
                // preference is read.
                if (PreventDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                String token = videoTextAct.settings.preferences.getString("tokenid", "");
                // Defaults to true, so a user with no stored videoText entry still has the free
                // use.
                boolean freeUseLeft = videoTextAct.settings.preferences.getBoolean("videoText", true);
                String vipState = videoTextAct.settings.preferences.getString("vipState", "0");
                if (!TextUtils.isEmpty(token)) {
                    // Non-VIP users get one free use before being asked to subscribe.
                    if (App.initialized) {
                        if ("1".equals(vipState)) {
                            videoTextAct.saveVideo();
                            return;
                        } else if (freeUseLeft) {
                            videoTextAct.saveVideo();
                            // The flag is cleared only after saveVideo returns, so an exception
                            // from saveVideo leaves the free use unspent.
                            videoTextAct.settings.saveBoolean("videoText", false);
                            return;
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(videoTextAct);
                            builder.setTitle("提示");
                            builder.setMessage("免费次数已用完，开通会员解锁功能");
                            builder.setCancelable(false);
                            // The positive button hands off to BaseDialogClickListener with type
                            // 1; the negative button has no listener and only dismisses the
                            // dialog.
                            builder.setPositiveButton("去开通", new BaseDialogClickListener(videoTextAct, 1));
                            builder.setNegativeButton("取消", null);
                            builder.show();
                            return;
                        }
                    }
                    // Reached only when App.initialized is false: the save happens with no VIP
                    // check, and the free-use flag is left untouched.
                    videoTextAct.saveVideo();
                    return;
                }
                IntentUtils.startActivity(videoTextAct, LoginMethodAct.class);
                return;
        }
    }

    public VideoTextClickListener(VideoTextAct videoTextAct, int type) {
        this.type = type;
        this.activity = videoTextAct;
    }
}
