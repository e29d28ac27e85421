/*
 * A Runnable whose run method takes MediaStore's external images content URI as its query target.
 */
package com.zalvitro.videoeditor.video.utils;

import android.net.Uri;
import android.provider.MediaStore;

class MediaUtilsRunnable implements Runnable {
    @Override
    public final void run() {
        Uri QUERY_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        throw null;
    }
}
