/*
 * Dialog button listener that ignores both the dialog and the pressed button: onClick returns at
 * once for every type value. The only work in any branch is in type 3, which reads a static array
 * from VideoMD5Act.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalvitro.videoeditor.ui.video.VideoEditAct;
import com.zalvitro.videoeditor.ui.video.VideoFilterAct;
import com.zalvitro.videoeditor.ui.video.VideoMD5Act;
import com.zalvitro.videoeditor.ui.video.VideoRotateAct;
import com.zalvitro.videoeditor.ui.video.VideoTranscodeAct;
import com.zalvitro.videoeditor.ui.video.VideoWatermarkAct;

public final class DialogVideoClickListener implements DialogInterface.OnClickListener {
    public final int type;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each case only reads a static field of the owning screen.
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                // Reading this static array forces VideoMD5Act's class initialization if it has
                // not run yet; the value is then discarded.
                String[] storagePermissions = VideoMD5Act.STORAGE_PERMISSIONS;
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }

    public DialogVideoClickListener(int type) {
        this.type = type;
    }
}
