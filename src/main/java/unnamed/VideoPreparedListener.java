/*
 * Starts playback for one of VideoPuzzleAct's two video slots once its MediaPlayer is ready; index
 * 1 means video1 and any other index means video2. It then posts a MultiTaskRunnable for the same
 * slot onto that view.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.zalvitro.videoeditor.databinding.ActVideoPuzzleBinding;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int index;
    public final VideoPuzzleAct activity;

    public VideoPreparedListener(VideoPuzzleAct act, int i) {
        this.activity = act;
        this.index = i;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {

        // While the activity is processing, the player is prepared but left stopped.
        if (!this.activity.isProcessing) {
            mp.start();
        }
        if (this.activity.videoInfo != null) {
            ActVideoPuzzleBinding binding = (ActVideoPuzzleBinding) this.activity.binding;
            View video = (this.index == 1 ? binding.video1 : binding.video2);
            float scaleX = (float) video.getWidth() / this.activity.videoInfo[1];
            float scaleY = (float) video.getHeight() / this.activity.videoInfo[2];
            Math.min(scaleX, scaleY);
        }
        ActVideoPuzzleBinding binding2 = (ActVideoPuzzleBinding) this.activity.binding;
        View videoView = (this.index == 1 ? binding2.video1 : binding2.video2);
        // Posting runs the runnable later on the UI thread rather than inside this callback.
        videoView.post(new MultiTaskRunnable(this.index, 2, this.activity, videoView));
    }
}
