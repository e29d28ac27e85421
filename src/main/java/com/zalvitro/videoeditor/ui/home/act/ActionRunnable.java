package com.zalvitro.videoeditor.ui.home.act;

import android.view.View;

import com.zalvitro.videoeditor.utils.SaveUtils;

/**
 * Action 0 needs a PicEraseSaveRunnable payload; any other action needs a WelcomeAct. Any other
 * payload type throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
	public final int action;
	public final Object payload;
	public ActionRunnable(int id, Object data) {
		this.action = id;
		this.payload = data;
	}
	@Override
	public final void run() {
		final int action = this.action;
		final Object payload = this.payload;
		switch (action) {
			case 0: {
				// 隐藏进度框.
				PicEraseSaveRunnable holder = (PicEraseSaveRunnable) payload;
				PicEraseAct activity = holder.activity;
				activity.loadingDialog.dismiss();
				SaveUtils.showSavedDialog(activity, new PicEraseSavedFinishRunnable(holder));
				return;
			}
			default: {
				// 显示网络提示.
				WelcomeAct activity = (WelcomeAct) payload;
				activity.binding.textNetwork.setVisibility(View.VISIBLE);
				return;
			}
		}
	}
}
