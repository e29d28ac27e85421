package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Click listener with no action, for a button that needs no work.
 */
class VideoAreaCutAct$5 implements DialogInterface.OnClickListener {
    public VideoAreaCutAct$5() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
