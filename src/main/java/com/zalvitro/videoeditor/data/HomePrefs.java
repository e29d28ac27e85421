/*
 * Needs App.context; loading the class opens "prefs_home" and requests an editor.
 */
package com.zalvitro.videoeditor.data;

import com.zalvitro.videoeditor.App;

public final class HomePrefs {
    static {
        App.context.getSharedPreferences("prefs_home", 0).edit();
    }
}
