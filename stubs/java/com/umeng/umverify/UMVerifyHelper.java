// Stand-in for the Umeng one-key sign-in (UMVerify). There is no carrier network here, so a
// token request always fails: the token listener's onTokenFailed gets, on the main thread,
// {"code":"-1","msg":"..."} and the app goes on with its own failure path (password login).
// The auth page settings are kept; nothing is ever shown.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UMVerifyHelper {
    /** Code of the failure reported for every token request. */
    private static final String CODE_UNAVAILABLE = "-1";

    private static UMVerifyHelper instance;

    private UMTokenResultListener tokenListener;
    private boolean authPageUseDayLight;
    private UMAuthUIConfig authUIConfig;
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private final List<UMAuthRegisterXmlConfig> registerXmls = new ArrayList<>();

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context,
                                                          UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
        authPageUseDayLight = useDayLight;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        registerXmls.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        registerXmls.clear();
    }

    /** Reports, after the caller returns, that one-key login is not available here. */
    public void getLoginToken(Context context, int timeoutMillis) {
        UMTokenResultListener listener = tokenListener;
        if (listener == null) {
            return;
        }
        String result;
        try {
            result = new JSONObject()
                    .put("code", CODE_UNAVAILABLE)
                    .put("msg", "本机不支持一键登录，请使用其他方式登录")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(result));
    }

    /** Closes the auth page; none is ever open here. */
    public void quitLoginPage() {
    }
}
