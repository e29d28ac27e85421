/*
 * Runs one piece of VideoEraseAct UI work picked by a type code; VideoEraseFfmpegCallback posts
 * codes 4, 5 and 6 with runOnUiThread.
 */
package unnamed;

import android.graphics.Rect;

import com.zalvitro.videoeditor.databinding.ActVideoEraseBinding;
import com.zalvitro.videoeditor.ui.video.VideoEraseAct;
import com.zalvitro.videoeditor.utils.Utils;
import com.zalvitro.videoeditor.utils.ViewUtils;

public final class VideoEraseTaskRunnable implements Runnable {
    // Selects which UI task is run on the activity
    public final int type;
    public final VideoEraseAct activity;

    public VideoEraseTaskRunnable(VideoEraseAct videoEraseAct, int i) {
        this.type = i;
        this.activity = videoEraseAct;
    }

    @Override
    public final void run() {
        int i = this.type;
        VideoEraseAct videoEraseAct = this.activity;
        switch (i) {
            // Codes 0 and 1 copy the bounds that ViewUtils.getViewRect reports for the frame and
            // the video view into frameRect and videoRect. They update the activity's existing
            // Rect objects rather than replacing them.
            case 0:
                Rect viewRect = ViewUtils.getViewRect(videoEraseAct.binding.frame);
                videoEraseAct.frameRect.set(viewRect);
                break;
            case 1:
                Rect viewRect2 = ViewUtils.getViewRect(videoEraseAct.binding.videoView);
                videoEraseAct.videoRect.set(viewRect2);
                break;
            // Codes 2 to 4 all resume the video and dismiss the progress dialog. They differ only
            // in the order of those two steps and in the failure toast that code 3 adds.
            case 2:
                videoEraseAct.binding.videoView.resume();
                videoEraseAct.progressDialog.dismiss();
                break;
            case 3:
                videoEraseAct.getClass();
                Utils.showToast("视频处理失败！", true);
                videoEraseAct.binding.videoView.resume();
                videoEraseAct.progressDialog.dismiss();
                break;
            case 4:
                videoEraseAct.progressDialog.dismiss();
                videoEraseAct.binding.videoView.resume();
                break;
            case 5:
                videoEraseAct.toggleActionPanel();
                break;
            // Any value not matched above, such as 6, only dismisses the progress dialog.
            default:
                videoEraseAct.progressDialog.dismiss();
                break;
        }
    }
}
