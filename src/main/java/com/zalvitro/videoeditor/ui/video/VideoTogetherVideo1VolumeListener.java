package com.zalvitro.videoeditor.ui.video;

import android.widget.SeekBar;

import com.google.android.exoplayer2.Player;

/**
 * Live preview volume for the first video is progress times 0.1, so 10 plays at 1.0. The label
 * shows the same value, and puzzleVideos uses this scale too.
 */
class VideoTogetherVideo1VolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoTogetherAct activity;

    public VideoTogetherVideo1VolumeListener(VideoTogetherAct videoTogetherAct) {
        this.activity = videoTogetherAct;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        VideoTogetherAct activity = this.activity;
        Player player = activity.player1;
        float volume = i * 0.1f;
        player.setVolume(volume);
        activity.binding.tvVideo1Value.setText("" + volume);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
