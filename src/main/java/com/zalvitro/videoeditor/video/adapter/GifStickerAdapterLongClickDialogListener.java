package com.zalvitro.videoeditor.video.adapter;

import android.content.DialogInterface;

class GifStickerAdapterLongClickDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every dialog button press delivered here ends in a NullPointerException.
        throw new NullPointerException();
    }
}
