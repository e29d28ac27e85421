/*
 * Negative-button listener for the quota dialog; its onClick is empty, leaving only the dialog's
 * own handling.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

class VideoExtractCancelListener implements DialogInterface.OnClickListener {

    VideoExtractCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface d, int v) {
    }
}
