/*
 * Dialog click listener whose onClick does nothing for any button pressed.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

class VideoMD5NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
