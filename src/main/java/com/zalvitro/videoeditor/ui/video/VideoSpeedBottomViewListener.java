package com.zalvitro.videoeditor.ui.video;

import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.zalvitro.videoeditor.video.view.SpeedBottomView;

class VideoSpeedBottomViewListener implements SpeedBottomView.OnSpeedChangeListener {
    public final VideoSpeedAct activity;

    public VideoSpeedBottomViewListener(VideoSpeedAct videoSpeedAct) {
        this.activity = videoSpeedAct;
    }

    @Override // com.zalvitro.videoeditor.video.view.SpeedBottomView.OnSpeedChangeListener
    public final void onSpeedChanged(Float speed) {
        PLShortVideoEditor editor = this.activity.editor;
        double speedValue = speed.floatValue();
        editor.a.e(speedValue);
        // Playback restarts after the change so the new speed is seen at once.
        this.activity.setPlayState(true);
    }

    @Override // com.zalvitro.videoeditor.video.view.SpeedBottomView.OnSpeedChangeListener
    public final void onClose() {
        // viewPending stops a second dismiss. onResume sets it again each time the panel is shown.
        if (this.activity.viewPending) {
            this.activity.viewOperator.dismissBottomView();
            this.activity.viewPending = false;
        }
    }
}
