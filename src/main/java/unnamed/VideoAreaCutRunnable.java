/*
 * Runs one UI step for VideoAreaCutAct chosen by a type code; BackKeyListener and
 * VideoAreaCutCallbacks post it with runOnUiThread. Codes 0, 1 and 4, and any code not listed,
 * such as 7, only dismiss the progress dialog. Codes 2 and 3 measure views into the activity's
 * rectangles, code 5 restores the screen after a cancel, and code 6 toggles the action panel.
 */
package unnamed;

import android.graphics.Rect;

import android.view.View;

import com.zalvitro.videoeditor.databinding.ActVideoAreaCutBinding;
import com.zalvitro.videoeditor.databinding.RectViewCutBinding;
import com.zalvitro.videoeditor.ui.video.VideoAreaCutAct;
import com.zalvitro.videoeditor.utils.ViewUtils;

import java.util.Iterator;

public final class VideoAreaCutRunnable implements Runnable {
    public final int type;
    public final VideoAreaCutAct activity;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.progressDialog.dismiss();
                return;
            case 1:
                this.activity.progressDialog.dismiss();
                return;
            case 2:
                // Rect.set copies the frame's on-screen bounds into the existing previewRect, so
                // code that holds that Rect sees the new values.
                this.activity.previewRect.set(ViewUtils.getViewRect(this.activity.binding.frame));
                return;
            case 3:
                VideoAreaCutAct videoAreaCutAct = this.activity;
                Rect viewRect = ViewUtils.getViewRect(videoAreaCutAct.binding.videoView);
                // videoRect is filled before its size is read, and updateRectView runs only after
                // both limits are set; for example, a 1080 by 608 view gives maxWidth 1080 and
                // maxHeight 608. The dialog is dismissed last.
                videoAreaCutAct.videoRect.set(viewRect);
                videoAreaCutAct.maxWidth = videoAreaCutAct.videoRect.width();
                videoAreaCutAct.maxHeight = videoAreaCutAct.videoRect.height();
                videoAreaCutAct.updateRectView();
                videoAreaCutAct.progressDialog.dismiss();
                return;
            case 4:
                this.activity.progressDialog.dismiss();
                return;
            case 5:
                // Restores the screen after a user cancel: the video resumes, and every rect
                // overlay and the area-type group become visible.
                this.activity.progressDialog.dismiss();
                this.activity.binding.videoView.resume();
                Iterator iterator = this.activity.rectBindings.iterator();
                while (iterator.hasNext()) {
                    ((RectViewCutBinding) iterator.next()).getRoot().setVisibility(View.VISIBLE);
                }
                // The area-type group is shown again together with the overlays, so the user can
                // change the area type after a cancel.
                this.activity.binding.rgAreaType.setVisibility(View.VISIBLE);
                return;
            case 6:
                VideoAreaCutAct cutAct = this.activity;
                cutAct.toggleActionPanel();
                return;
            // Code 7, posted when a session completes, lands here along with any other code not
            // listed.
            default:
                this.activity.progressDialog.dismiss();
                return;
        }
    }

    public VideoAreaCutRunnable(VideoAreaCutAct videoAreaCutAct, int type) {
        this.type = type;
        this.activity = videoAreaCutAct;
    }
}
