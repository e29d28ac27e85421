/*
 * Handles taps in the picture-erase and preview screens, with action choosing the button and host
 * cast to the activity that owns it. Actions 0 to 3 expect a PicEraseAct and cover back, erase,
 * share and save. Any other action expects a PicPreviewAct and shares its preview file. Erase,
 * share and save read login, membership and free-use values from the activity's preferences. When
 * App.initialized is set they either run the action or hand off to a PicEraseActionRunnable on the
 * UI thread.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.databinding.ActPicEraseBinding;
import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.home.act.PicEraseAct;
import com.zalvitro.videoeditor.ui.home.act.PicEraseActionRunnable;
import com.zalvitro.videoeditor.ui.home.act.PicPreviewAct;
import com.zalvitro.videoeditor.ui.user.act.LoginMethodAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.ViewUtils;

import java.io.File;

public final class PicEraseClickListener implements View.OnClickListener {
    public final int action;
    public final BaseBindingActivity host;

    public PicEraseClickListener(BaseBindingActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0: {

                PicEraseAct act = (PicEraseAct) this.host;
                // Back first closes an open action panel; only a back with the panel hidden
                // finishes the activity.
                if (ViewUtils.isVisible(act.binding.llAction)) {
                    act.toggleActionPanel();
                } else {
                    act.finish();
                }
                return;
            }
            case 1: {

                PicEraseAct act2 = (PicEraseAct) this.host;
                // Actions 1 to 3 drop taps that come too soon after the previous one; back and
                // preview share have no such guard.
                if (PreventDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                String tokenid = act2.settings.preferences.getString("tokenid", "");
                boolean freeUse = act2.settings.preferences.getBoolean("picErase", true);
                String vipState = act2.settings.preferences.getString("vipState", "0");
                // An empty or missing token sends the user to login before any membership check,
                // even when App.initialized is false.
                if (TextUtils.isEmpty(tokenid)) {
                    IntentUtils.startActivity(act2, LoginMethodAct.class);
                    return;
                } else if (App.initialized) {
                    if ("1".equals(vipState)) {
                        act2.erase();
                        return;
                    } else if (freeUse) {
                        act2.erase();
                        act2.settings.saveBoolean("picErase", false);
                        return;
                    } else {
                        act2.runOnUiThread(new PicEraseActionRunnable(act2, 1));
                        return;
                    }
                } else {
                    act2.erase();
                    return;
                }
            }
            case 2: {

                PicEraseAct act3 = (PicEraseAct) this.host;
                if (PreventDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                String vipState2 = act3.settings.preferences.getString("vipState", "0");
                if (App.initialized) {
                    if ("1".equals(vipState2)) {
                        // A false return from share is the only failure signal here and shows the
                        // share-failed toast; success shows nothing.
                        if (!act3.share(act3.tempFile)) {
                            Utils.showToast("分享失败", false);
                            return;
                        }
                        return;
                    }
                    act3.runOnUiThread(new PicEraseActionRunnable(act3, 3));
                    return;
                }
                if (!act3.share(act3.tempFile)) {
                    Utils.showToast("分享失败", false);
                }
                return;
            }
            case 3: {

                PicEraseAct act4 = (PicEraseAct) this.host;
                if (PreventDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                String vipState3 = act4.settings.preferences.getString("vipState", "0");
                if (App.initialized) {
                    if ("1".equals(vipState3)) {
                        act4.save();
                        return;
                    } else {
                        // Non-members get a PicEraseActionRunnable of kind 0 instead of a save.
                        act4.runOnUiThread(new PicEraseActionRunnable(act4, 0));
                        return;
                    }
                }
                act4.save();
                return;
            }
            default: {

                PicPreviewAct act5 = (PicPreviewAct) this.host;
                File file = act5.previewFile;
                try {
                    // The authority is the package name plus ".fileProvider" and must match a
                    // FileProvider declared for the file's location; any exception here or in
                    // starting the chooser lands in the catch and shows the share-failed toast.
                    Uri uri = FileProvider.getUriForFile(act5, act5.getPackageName() + ".fileProvider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/*");
                    intent.addFlags(1);
                    act5.startActivity(Intent.createChooser(intent, "分享图片"));
                    return;
                } catch (Exception e) {
                    Utils.showToast("分享失败", false);
                    return;
                }
            }
        }
    }
}
