package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Clicking does nothing here. Any closing is left to the dialog itself.
 */
class VideoSpeedNoOpClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }

    public VideoSpeedNoOpClickListener() {
    }
}
