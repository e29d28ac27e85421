package com.zalvitro.videoeditor.ui.home.act;

import android.content.DialogInterface;

class PicEraseAct$2 implements DialogInterface.OnClickListener {
    /**
     * Has no effect on click.
     */
    public PicEraseAct$2() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
