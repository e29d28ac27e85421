// Stand-in for the Umeng one-key sign-in (UMVerify): told about taps on the auth page's own
// controls (code, context, JSON details).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
