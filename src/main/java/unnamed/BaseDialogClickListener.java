/*
 * Handles a dialog button press for one of two screens. The type code decides both the action and
 * which activity subclass the stored BaseBindingActivity is cast to.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvitro.videoeditor.ui.base.BaseBindingActivity;
import com.zalvitro.videoeditor.ui.user.act.VipPayAct;
import com.zalvitro.videoeditor.ui.video.VideoExtractAct;
import com.zalvitro.videoeditor.ui.video.VideoTextAct;

public final class BaseDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog action is performed
    public final int type;
    public final BaseBindingActivity activity;

    public BaseDialogClickListener(BaseBindingActivity baseBindingActivity, int i) {
        this.type = i;
        this.activity = baseBindingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        BaseBindingActivity baseBindingActivity = this.activity;
        switch (i2) {
            // Type 0 expects a VideoExtractAct and empties its URL input field; this branch does
            // not call dismiss itself.
            case 0:
                ((VideoExtractAct) baseBindingActivity).urlInput.setText("");
                break;
            // Any other type expects a VideoTextAct, opens VipPayAct and then dismisses the
            // dialog; a mismatched activity makes the cast throw ClassCastException.
            default:
                final VideoTextAct videoTextAct = (VideoTextAct) baseBindingActivity;
                videoTextAct.getClass();
                videoTextAct.startActivity(new Intent(videoTextAct, VipPayAct.class));
                dialogInterface.dismiss();
                break;
        }
    }
}
