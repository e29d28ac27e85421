package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

/**
 * Button handler with no action of its own.
 */
class VideoPreviewSaveNoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    final public void onClick(DialogInterface dialog, int which) {}
}
