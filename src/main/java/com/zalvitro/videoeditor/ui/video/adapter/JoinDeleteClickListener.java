/*
 * Delete button of the clip-removal dialog: on click it forwards the row position captured at
 * creation to the adapter's delete listener.
 */
package com.zalvitro.videoeditor.ui.video.adapter;

import android.content.DialogInterface;

public final class JoinDeleteClickListener implements DialogInterface.OnClickListener {
    public final JoinVideoAdapter joinAdapterItem;
    public final int position;

    public JoinDeleteClickListener(JoinVideoAdapter joinAdapterItem, int pos) {
        this.joinAdapterItem = joinAdapterItem;
        position = pos;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The listener is read at click time and skipped if null; removing the clip is left to
        // onDelete's owner.
        JoinVideoAdapter.OnDeleteListener deleteListener = joinAdapterItem.deleteListener;
        if (deleteListener != null) {
            deleteListener.onDelete(position);
        }
    }
}
