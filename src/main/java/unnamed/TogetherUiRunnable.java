/*
 * Runnable that VideoTogetherAct's FFmpeg callbacks post to the UI thread to restore the screen or
 * leave it. After a failed session, ExportCompleteCallback sends kind 2 and SessionCallback sends
 * kind 0. Kind 5 opens the preview of the output file and closes the activity. Kind 6 only
 * dismisses the progress dialog, without touching either player.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.zalvitro.videoeditor.ui.video.VideoPreviewAct;
import com.zalvitro.videoeditor.ui.video.VideoTogetherAct;
import com.zalvitro.videoeditor.utils.IntentUtils;

import java.io.File;

/**
 * Kinds 0 to 4, 7 and anything above 7 dismiss the progress dialog and call setPlayWhenReady(true)
 * on both players. The cases differ only in which failure sent them.
 */
public final class TogetherUiRunnable implements Runnable {
    public final VideoTogetherAct activity;

    /**
     * 5 opens the preview of the output; the others dismiss the progress dialog
     */
    public final int kind;

    public TogetherUiRunnable(VideoTogetherAct activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Setting playWhenReady to true makes each player start playing as soon as it is
                // ready.
                this.activity.progressDialog.dismiss();
                ((BasePlayer) this.activity.player1).setPlayWhenReady(true);
                ((BasePlayer) this.activity.player2).setPlayWhenReady(true);
                break;

            case 1:
                this.activity.progressDialog.dismiss();
                ((BasePlayer) this.activity.player1).setPlayWhenReady(true);
                ((BasePlayer) this.activity.player2).setPlayWhenReady(true);
                break;

            case 2:
                this.activity.progressDialog.dismiss();
                ((BasePlayer) this.activity.player1).setPlayWhenReady(true);
                ((BasePlayer) this.activity.player2).setPlayWhenReady(true);
                break;

            case 3:
                this.activity.progressDialog.dismiss();
                ((BasePlayer) this.activity.player1).setPlayWhenReady(true);
                ((BasePlayer) this.activity.player2).setPlayWhenReady(true);
                break;

            case 4:
                this.activity.progressDialog.dismiss();
                ((BasePlayer) this.activity.player1).setPlayWhenReady(true);
                ((BasePlayer) this.activity.player2).setPlayWhenReady(true);
                break;

            case 5:
                String[] strArr = VideoTogetherAct.PERMISSIONS;
                this.activity.getClass();
                // The output file is passed as a Serializable extra under "file", the same key the
                // transcode screen uses when it opens VideoPreviewAct. Constructing the File does
                // not check that the path exists.
                IntentUtils.startActivityWithSerializable(this.activity, VideoPreviewAct.class, "file", new File(this.activity.outputPath));
                // Finishing after starting the preview removes this screen from the back stack, so
                // going back from the preview skips it.
                this.activity.finish();
                break;

            case 6:
                // Unlike every other dismissing kind, kind 6 leaves playWhenReady unchanged on
                // both players.
                this.activity.progressDialog.dismiss();
                break;

            case 7:
                this.activity.progressDialog.dismiss();
                ((BasePlayer) this.activity.player1).setPlayWhenReady(true);
                ((BasePlayer) this.activity.player2).setPlayWhenReady(true);
                break;

            default:
                this.activity.progressDialog.dismiss();
                ((BasePlayer) this.activity.player1).setPlayWhenReady(true);
                ((BasePlayer) this.activity.player2).setPlayWhenReady(true);
                break;
        }
    }
}
