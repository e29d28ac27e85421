/*
 * Helpers that start an activity by class, optionally with one String or Serializable extra, and
 * that read a String extra from an activity's intent. Exceptions from the launch or the lookup are
 * printed and swallowed, so callers get no signal that it failed.
 */
package com.zalvitro.videoeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public final class IntentUtils {

    /**
     * Returns null when the key is absent or the lookup throws, for example when the activity has
     * no intent.
     */
    public static String getStringExtra2(Activity activity, String key) {
        String result = null;
        try {
            result = activity.getIntent().getStringExtra(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void startActivity(Context context, Class toWhere) {
        Intent intent = new Intent(context, toWhere);
        if (context != null) {
            try {
                // A launch from a non-Activity context without a new-task flag can throw, which is
                // caught here.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startActivityWithString(Context context, Class toWhere, String key, String value) {
        Intent intent = new Intent(context, toWhere).putExtra(key, value);
        if (context != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startActivityWithSerializable(Context context, Class toWhere, String key, Serializable value) {
        Intent intent = new Intent(context, toWhere).putExtra(key, value);
        if (context != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
