package com.zalvitro.videoeditor.video.adapter;

import android.view.View;

class WatermarkAdapterClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Every click delivered to this listener ends in a NullPointerException.
        throw new NullPointerException();
    }
}
