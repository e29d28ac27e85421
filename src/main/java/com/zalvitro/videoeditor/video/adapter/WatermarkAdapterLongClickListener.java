package com.zalvitro.videoeditor.video.adapter;

import android.view.View;

class WatermarkAdapterLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        // Every long press delivered here throws, so no result is returned.
        throw new NullPointerException();
    }
}
