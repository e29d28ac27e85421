/*
 * Dialog button handler that puts a fixed plain-text string on the system clipboard, reached
 * through the fragment's host activity, and then shows a toast confirming the copy.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import com.zalvitro.videoeditor.ui.user.frag.UserFrag;
import com.zalvitro.videoeditor.utils.Utils;

public final class CopyNumberClickListener implements DialogInterface.OnClickListener {
    public final UserFrag userFrag;

    public CopyNumberClickListener(UserFrag userFrag) {
        this.userFrag = userFrag;
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached when the button is
     * pressed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((ClipboardManager) userFrag.requireActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", "1234567890"));
        Utils.showToast("复制成功！", false);
    }
}
