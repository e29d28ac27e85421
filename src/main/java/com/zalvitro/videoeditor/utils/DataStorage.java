/*
 * Keeps the sticker list as one Gson JSON string under the key stickers in
 * SharedPreferencesSettings. getStickers gives a new empty list when nothing is stored.
 */
package com.zalvitro.videoeditor.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataStorage {

    public final SharedPreferencesSettings settings;
    public final Gson gson;

    public DataStorage(Context context) {
        this.settings = new SharedPreferencesSettings(context);
        this.gson = new Gson();
    }

    public final List getStickers() {
        String json = settings.preferences.getString("stickers", "");
        List list = new ArrayList<>();
        if (!json.isEmpty()) {
            TypeToken token = new StickerListTypeToken();
            // Gson parses the stored text 'null', which saveStickers(null) writes, into a null
            // result.
            list = (List) gson.fromJson(json, token.getType());
        }
        return list;
    }

    public final void saveStickers(List stickerList) {
        String json = gson.toJson(stickerList);
        settings.saveString("stickers", json);
    }
}
