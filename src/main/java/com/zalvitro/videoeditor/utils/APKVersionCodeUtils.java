/*
 * Reads the app's own package info to report its version code as a string and its version name.
 */
package com.zalvitro.videoeditor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version code and name.
 */
public class APKVersionCodeUtils {

    public static String getVersionCode(Context context) {
        try {
            // The int version code is turned into text, so 42 becomes "42".
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the code reads "0". The name method returns an empty
            // string in the same case.
            return "0";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
