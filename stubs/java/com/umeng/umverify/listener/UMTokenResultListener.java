// Stand-in for the Umeng one-key sign-in (UMVerify): receives the result of a token request as a
// JSON string {"code": ..., "msg": ..., "token": ...}.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
