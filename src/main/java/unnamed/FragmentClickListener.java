/*
 * Handles the action buttons of three result fragments, and type selects the fragment and action:
 * 0 copies copyText to the clipboard, 1 saves the selected images, and any other value saves the
 * video. Each path first ignores rapid repeat taps through PreventDoubleClickUtil. It checks the
 * stored vipState only when App.initialized is true; when it is false the action runs with no
 * check. A user who is not a member gets a non-cancelable dialog whose negative button uses
 * VipPayDialogClickListener with the same type, which starts VipPayAct.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.zalvitro.videoeditor.App;
import com.zalvitro.videoeditor.ui.base.BaseBindingFragment;
import com.zalvitro.videoeditor.ui.video.frag.CopywriteResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.ImagesResultFragment;
import com.zalvitro.videoeditor.ui.video.frag.VideoResultFragment;
import com.zalvitro.videoeditor.utils.PreventDoubleClickUtil;
import com.zalvitro.videoeditor.utils.Utils;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects both the fragment subclass expected in fragment and the action. A mismatch throws
     * ClassCastException in onClick.
     */
    public final int type;
    public final BaseBindingFragment fragment;

    public FragmentClickListener(BaseBindingFragment baseBindingFragment, int i) {
        this.type = i;
        this.fragment = baseBindingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CopywriteResultFragment copywriteResultFragment = (CopywriteResultFragment) this.fragment;
                copywriteResultFragment.getClass();
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    // vipState defaults to "0", so a missing preference counts as not a member.
                    // Only the exact string "1" unlocks the action.
                    String vipState = copywriteResultFragment.settings.preferences.getString("vipState", "0");
                    if (App.initialized) {
                        if ("1".equals(vipState)) {
                            ((ClipboardManager) copywriteResultFragment.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label2", copywriteResultFragment.copyText));
                            Utils.showToast("复制成功", false);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(copywriteResultFragment.context);
                            builder.setTitle("提示");
                            builder.setMessage("开通会员解锁功能");
                            // Because the dialog can't be cancelled, it closes only through its
                            // buttons. The positive button has a null listener, so it just
                            // dismisses.
                            builder.setCancelable(false);
                            builder.setPositiveButton("取消", null);
                            // The int passed here must equal this branch's type so that
                            // VipPayDialogClickListener casts the fragment to the same subclass.
                            builder.setNegativeButton("去开通", new VipPayDialogClickListener(copywriteResultFragment, 0));
                            builder.show();
                        }
                    } else {
                        ((ClipboardManager) copywriteResultFragment.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label2", copywriteResultFragment.copyText));
                        Utils.showToast("复制成功", false);
                    }
                    return;
                }
                return;
            case 1:
                ImagesResultFragment imagesResultFragment = (ImagesResultFragment) this.fragment;
                imagesResultFragment.getClass();
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String string = imagesResultFragment.settings.preferences.getString("vipState", "0");
                    if (App.initialized) {
                        if (!"1".equals(string)) {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(imagesResultFragment.context);
                            builder2.setTitle("提示");
                            builder2.setMessage("开通会员解锁功能");
                            builder2.setCancelable(false);
                            builder2.setPositiveButton("取消", null);
                            // Type 1 here matches the ImagesResultFragment cast in
                            // VipPayDialogClickListener.
                            builder2.setNegativeButton("去开通", new VipPayDialogClickListener(imagesResultFragment, 1));
                            builder2.show();
                        } else if (!imagesResultFragment.selectedImages.isEmpty()) {
                            imagesResultFragment.checkStoragePermissionAndSave();
                        } else {
                            Utils.showToast("请选择您要保存的图片", false);
                        }
                    } else if (!imagesResultFragment.selectedImages.isEmpty()) {
                        imagesResultFragment.checkStoragePermissionAndSave();
                    } else {
                        Utils.showToast("请选择您要保存的图片", false);
                    }
                    return;
                }
                return;
            default:
                VideoResultFragment videoResultFragment = (VideoResultFragment) this.fragment;
                videoResultFragment.getClass();
                if (!PreventDoubleClickUtil.isFastDoubleClick()) {
                    String string2 = videoResultFragment.settings.preferences.getString("vipState", "0");
                    if (App.initialized) {
                        if (!"1".equals(string2)) {
                            AlertDialog.Builder builder3 = new AlertDialog.Builder(videoResultFragment.context);
                            builder3.setTitle("提示");
                            builder3.setMessage("开通会员解锁功能");
                            builder3.setCancelable(false);
                            builder3.setPositiveButton("取消", null);
                            // Type 2 falls into VipPayDialogClickListener's default branch, which
                            // casts to VideoResultFragment.
                            builder3.setNegativeButton("去开通", new VipPayDialogClickListener(videoResultFragment, 2));
                            builder3.show();
                        } else {
                            // The video path has no selection check and goes straight to the
                            // storage permission request.
                            videoResultFragment.requestStoragePermission();
                        }
                    } else {
                        videoResultFragment.requestStoragePermission();
                    }
                    return;
                }
                return;
        }
    }
}
