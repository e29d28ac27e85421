package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Click listener with no action, for a button that needs no work.
 */
class VideoAreaCutSaveNoOpClickListener implements DialogInterface.OnClickListener {
    public VideoAreaCutSaveNoOpClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
