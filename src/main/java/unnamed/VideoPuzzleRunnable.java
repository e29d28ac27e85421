/*
 * Runs one follow-up step for VideoPuzzleAct, chosen by step. Step 0 records the frame view's
 * bounds into frameRect. Step 2 opens VideoPreviewAct on the exported file and closes the puzzle
 * screen. Step 1 and any other value dismiss the progress dialog.
 */
package unnamed;

import android.graphics.Rect;

import com.zalvitro.videoeditor.databinding.ActVideoPuzzleBinding;
import com.zalvitro.videoeditor.ui.video.VideoPreviewAct;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;
import com.zalvitro.videoeditor.utils.IntentUtils;
import com.zalvitro.videoeditor.utils.ViewUtils;

import java.io.File;

public final class VideoPuzzleRunnable implements Runnable {
    public final int step;
    public final VideoPuzzleAct activity;

    public VideoPuzzleRunnable(VideoPuzzleAct activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (this.step) {
            case 0: {

                Rect rect = ViewUtils.getViewRect(this.activity.binding.frame);
                // Copies the bounds into the existing frameRect instead of replacing the object,
                // so code holding that Rect sees the new values.
                this.activity.frameRect.set(rect);
                return;
            }
            case 1: {

                this.activity.progressDialog.dismiss();
                return;
            }
            case 2: {

                // outputPath is the file the export command writes with -y, passed under the key
                // "file".
                IntentUtils.startActivityWithSerializable(this.activity, VideoPreviewAct.class, "file", new File(this.activity.outputPath));
                this.activity.finish();
                return;
            }
            default: {

                this.activity.progressDialog.dismiss();
                return;
            }
        }
    }
}
