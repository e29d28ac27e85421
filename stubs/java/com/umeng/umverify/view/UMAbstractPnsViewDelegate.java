// Stand-in for the Umeng one-key sign-in (UMVerify): set-up code for a custom layout of the auth
// page, run once that layout is inflated.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    /** The auth page is never shown by this stand-in, so there is no view to find. */
    public View findViewById(int id) {
        return null;
    }
}
