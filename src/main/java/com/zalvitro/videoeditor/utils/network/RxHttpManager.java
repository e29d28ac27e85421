/*
 * Holds a base server address constant and a private OkHttpClient built with default settings.
 */
package com.zalvitro.videoeditor.utils.network;

import okhttp3.OkHttpClient;

public class RxHttpManager {
	public static final String BASE_URL = "http://server.example:8089/";

    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .build();
}
