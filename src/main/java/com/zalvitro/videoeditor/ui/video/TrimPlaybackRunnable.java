/*
 * Polls playback every 100 ms and seeks back to startTime once the position reaches endTime, which
 * loops the selected range.
 */
package com.zalvitro.videoeditor.ui.video;

class TrimPlaybackRunnable implements Runnable {
    private final VideoCutAct activity;


    TrimPlaybackRunnable(VideoCutAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoCutAct videoCutAct = activity;
        if (videoCutAct.videoView.getCurrentPosition() >= videoCutAct.endTime) {
            videoCutAct.videoView.seekTo((int) videoCutAct.startTime);
        }
        // The runnable reschedules itself; the loop stops only when the activity clears the
        // handler's callbacks.
        activity.handler.postDelayed(this, 100);
    }
}
