/*
 * Holds two static directory strings that start as null; loading the class queries Environment for
 * the public Movies directory.
 */
package com.zalvitro.videoeditor.video.utils;

import android.os.Environment;

import java.util.Objects;

public class Config {
    public static String cacheDir = null;
    public static String rootDir = null;

    static {
        Objects.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
    }
}
