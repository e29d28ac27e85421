/*
 * Custom view click callback. Every press throws a NullPointerException, as throw null does.
 */
package com.zalvitro.videoeditor.utils.umengOneKey.config;

import android.content.Context;

import com.umeng.umverify.listener.UMCustomInterface;

class FullPortCustomViewClickListener implements UMCustomInterface {
    @Override
    public void onClick(Context context) {
        throw null;
    }
}
