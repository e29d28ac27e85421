/*
 * Click handler for auth UI controls. It parses the JSON payload and branches on the control code
 * string.
 */
package com.zalvitro.videoeditor.utils.umengOneKey.config;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;

import org.json.JSONException;
import org.json.JSONObject;

class FullPortAuthUIClickListener implements UMAuthUIControlClickListener {
    @Override
    public void onClick(String code, Context context, String jsonString) {
        // A malformed payload or a missing key ends in the catch, and the click then has no
        // effect.
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            // A code not listed here does nothing. For 700002, the method returns only when
            // isChecked is true.
            switch (code) {
                case "700000":
                    // throw null raises a NullPointerException, which the JSONException catch does
                    // not take.
                    throw null;
                case "700001":
                    break;
                case "700002": {
                    boolean isChecked = jsonObj.getBoolean("isChecked");
                    if (isChecked) {
                        return;
                    }
                    throw null;
                }
                case "700003":
                    jsonObj.getBoolean("isChecked");
                    break;
                case "700004":
                    // 协议名称和链接
                    jsonObj.getString("name");
                    jsonObj.getString("url");
                    break;
            }
        } catch (JSONException e) {
            // 解析失败时忽略
        }
    }
}
