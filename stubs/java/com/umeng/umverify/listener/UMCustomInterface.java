// Stand-in for the Umeng one-key sign-in (UMVerify): told when an extra view of the auth page is
// tapped.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
