/*
 * Runnable that applies an int value to a target object chosen by type. Type 0 reports value as a
 * font retrieval failure reason, and type 1 sets it as the side sheet's state. Types 2 to 4 and
 * every other type set it as the progress of the progress dialog on one of four video screens.
 */
package unnamed;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zalvitro.videoeditor.ui.video.VideoAreaCutAct;
import com.zalvitro.videoeditor.ui.video.VideoEraseAct;
import com.zalvitro.videoeditor.ui.video.VideoPuzzleAct;
import com.zalvitro.videoeditor.ui.video.VideoTranscodeAct;

public final class UiCallbackRunnable implements Runnable {
    public final Object target;

    public final int value;

    public final int type; // 0=font callback 1=side sheet 2-5=progress of a video screen

    /**
     * The parameter order is value, target, type, which differs from the field order; the
     * transcode callback calls it as (percent, activity, 5).
     */
    public UiCallbackRunnable(int value, Object obj, int type) {
        super();
        this.type = type;
        this.target = obj;
        this.value = value;
    }

    @Override
    public final void run() {
        int type = this.type;
        int value = this.value;
        Object obj = this.target;
        switch (type) {
            case 0:
                ((ResourcesCompat.FontCallback) obj).onFontRetrievalFailed(value);
                return;
            case 1:
                // The sheet's view reference and settle call are private to SideSheetBehavior, so
                // the state change goes through its public setState.
                ((SideSheetBehavior) obj).setState(value);
                return;
            case 2:
                ((VideoAreaCutAct) obj).progressDialog.setProgress(value);
                return;
            case 3:
                ((VideoEraseAct) obj).progressDialog.setProgress(value);
                return;
            case 4:
                ((VideoPuzzleAct) obj).progressDialog.setProgress(value);
                return;
            default:
                ((VideoTranscodeAct) obj).progressDialog.setProgress(value);
                return;
        }
    }
}
