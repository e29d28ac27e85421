package com.zalvitro.videoeditor.ui.video;

import android.app.ProgressDialog;

import com.zalvitro.videoeditor.utils.Utils;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

/**
 * Result handler that VideoPreviewAct.requestSavePermission passes to EasyPermission. It starts
 * the save for request code 130.
 */
class VideoPreviewSavePermissionResult extends EasyPermissionResult {

    public final VideoPreviewAct activity;

    public VideoPreviewSavePermissionResult(VideoPreviewAct act) {
        activity = act;
    }

    @Override
    final public void c(int requestCode) {
        super.c(requestCode);
        // 130 is the request code set in VideoPreviewAct.requestSavePermission
        if (requestCode == 130 && !activity.isSaving) {
            activity.isSaving = true;
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在保存视频文件，请稍后...");
            // Not cancelable, so back presses cannot close it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                // The copy runs on its own thread, keeping file I/O off the main thread.
                Thread saveThread = new Thread(new VideoPreviewSaveVideoRunnable(activity, progressDialog));
                saveThread.start();
            } catch (Exception e) {
                progressDialog.dismiss();
                Utils.showToast("保存失败，错误信息：" + e.getMessage(), true);
            } finally {
                activity.isSaving = false;
            }
        }
    }

    @Override
    final public void d(int requestCode, List permissions) {
        super.d(requestCode, permissions);
        Utils.showToast("请允许授权，否则无法保存视频", true);
    }
}
