package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Click listener with no action, for a button that needs no work.
 */
class VideoAreaCutShareNoOpClickListener implements DialogInterface.OnClickListener {
    public VideoAreaCutShareNoOpClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
