/*
 * Resolves content Uris to file-system paths or display names by querying the ContentResolver.
 * getDocumentPath treats a numeric document id as a public downloads entry and reads its data
 * column, falling back to the Uri's own path. getDataColumn reads the same column for any Uri and
 * selection, and getDisplayName reads the openable display name. Each method closes the cursor it
 * opens.
 */
package com.zalvitro.videoeditor.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.util.regex.Pattern;

public class GetPathFromUri {

    public static String getDocumentPath(Context context, Uri uri) {
        String result;
        String s = "";
        try {
            // Uris that are not documents throw here, which leaves s empty, so the original Uri
            // itself is queried.
            s = DocumentsContract.getDocumentId(uri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Uri queryUri = uri;
        if (!s.isEmpty()) {
            // only numeric document ids are looked up among the downloads
            queryUri = null;
            Pattern isOnlyNumeric = Pattern.compile("-?\\d+(\\.\\d+)?");
            // A numeric id such as '42' is appended to the public downloads Uri, while other ids
            // leave queryUri null and skip the query.
            if (isOnlyNumeric.matcher(s).matches()) {
                queryUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(s));
            }
        }

        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = null;
        if (queryUri != null) {
            cursor = context.getContentResolver().query(queryUri, projection, null, null, null);
        }
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
            result = cursor.getString(columnIndex);
            cursor.close();
        } else {
            // Fallback when no query was made or the provider returned no cursor or no rows.
            if (cursor != null) {
                cursor.close();
            }
            result = uri.getPath();
        }
        return result;
    }


    /**
     * Returns null when the provider gives no cursor or no rows. The finally block closes the
     * cursor even after the early return.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    // 获取文件名
    public static String getDisplayName(Context context, Uri uri) {
        String[] projection = {OpenableColumns.DISPLAY_NAME};
        // Try-with-resources closes the cursor and accepts a null one.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Both constants name the _display_name column, so this finds the projected
                // column.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                return cursor.getString(columnIndex);
            }
        }
        return null;
    }

}
