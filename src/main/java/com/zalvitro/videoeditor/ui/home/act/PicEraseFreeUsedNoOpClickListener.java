/*
 * Dialog click listener that ignores the click; neither the dialog nor the button index is read.
 */
package com.zalvitro.videoeditor.ui.home.act;

import android.content.DialogInterface;

class PicEraseFreeUsedNoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * Has no effect on click.
     */
    public PicEraseFreeUsedNoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
