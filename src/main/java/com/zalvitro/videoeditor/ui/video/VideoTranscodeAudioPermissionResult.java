/*
 * Permission callback for the transcode screen's audio pick. On request 1099 it opens the system
 * document picker limited to audio. The other callback only shows a toast.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.Intent;

import com.zalvitro.videoeditor.utils.Utils;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class VideoTranscodeAudioPermissionResult extends EasyPermissionResult {
	public final VideoTranscodeAct activity;

	public VideoTranscodeAudioPermissionResult(VideoTranscodeAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void c(int requestCode) {
		super.c(requestCode);
		// Other request codes are ignored here.
		if (requestCode == 1099) {
			//选择音频文件
			Intent intent = new Intent();
			intent.setAction("android.intent.action.OPEN_DOCUMENT");
			intent.setType("audio/*");
			intent.addCategory("android.intent.category.OPENABLE");
			// The picker's result comes back to the activity under 101, not 1099, so result
			// handling must check for 101.
			this.activity.startActivityForResult(intent, 101);
		}

	}

	@Override
	public final void d(int requestCode, List<String> deniedPermissionList) {
		super.d(requestCode, deniedPermissionList);
		// Runs after the superclass handling. Only a toast is shown and no picker opens.
		Utils.showToast("请同意授权，否则无法选择混音文件", true);
	}
}
