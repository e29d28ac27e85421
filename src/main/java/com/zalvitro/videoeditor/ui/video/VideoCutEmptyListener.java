/*
 * Dialog click listener whose onClick has an empty body, so clicks do nothing extra.
 */
package com.zalvitro.videoeditor.ui.video;

import android.content.DialogInterface;

class VideoCutEmptyListener implements DialogInterface.OnClickListener {
    VideoCutEmptyListener() {
    }

    @Override
    public final void onClick(DialogInterface d, int v) {
    }
}
