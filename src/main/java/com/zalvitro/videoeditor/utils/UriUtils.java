package com.zalvitro.videoeditor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * File path of a picked Uri: a file Uri's own path, else the provider's data column, else the
 * document lookup of GetPathFromUri.
 */
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try {
            path = GetPathFromUri.getDataColumn(context, uri, null, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return path != null ? path : GetPathFromUri.getDocumentPath(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
