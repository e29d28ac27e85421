package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Button handler that takes no action, leaving the dialog to its default handling.
 */
class VideoTogetherNoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    public VideoTogetherNoOpClickListener() {
    }
}
