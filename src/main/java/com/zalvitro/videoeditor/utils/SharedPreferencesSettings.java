/*
 * Wraps the private "video_editor_flag" preferences file with one editor created up front. Each
 * save method puts a value and commits it synchronously, so the value is stored when the call
 * returns.
 */
package com.zalvitro.videoeditor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesSettings {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    /**
     * The lint suppression covers opening the editor here while committing only in the save
     * methods.
     */
    @SuppressLint("CommitPrefEdits")
    public SharedPreferencesSettings(Context context) {
        preferences = context.getSharedPreferences("video_editor_flag", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public final void saveString(String key, String value) {
        this.editor.putString(key, value).commit();
    }

    public final void saveBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value).commit();
    }
}
