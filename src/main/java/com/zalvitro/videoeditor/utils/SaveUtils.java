/*
 * Writes bitmaps and video files into the device gallery and shows the dialogs around a save.
 * Below API 29, files are written directly under the public DCIM directory and handed to
 * MediaScannerConnection. From API 29, a MediaStore row is inserted, the bytes are streamed into
 * it, and the row is then marked as no longer pending. buildVideoContentValues supplies the row
 * for saveVideo's API 29 branch, and both video paths shorten long names the same way through
 * MD5.md5Hex. The two dialog helpers show UI immediately, so they must run on the main thread.
 */
package com.zalvitro.videoeditor.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AndroidApiHelper;
import unnamed.MediaScanListener;

public class SaveUtils {
    /**
     * Builds the MediaStore row for a video. The name is a 17-digit timestamp, an underscore and
     * the file name. When that exceeds 40 characters (file names over 22 characters), it becomes
     * the 32-character MD5 hex of the full name plus the original extension, e.g. "<md5>.mp4". All
     * three date columns take timeMillis, and _size is read from the file at call time.
     */
    public static ContentValues buildVideoContentValues(Context context, File file, long timeMillis) {
        String displayName = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "_" + file.getName();
        if (displayName.length() > 40) {
            // The timestamp prefix keeps the dot index above 0 whenever a dot exists. A name with
            // no dot gets an empty extension, so the result ends in a bare ".".
            int i = displayName.lastIndexOf('.');
            String extension = i > 0 ? displayName.substring(i+1) : "";
            displayName = MD5.md5Hex(displayName) + "." + extension;
        }
        ContentValues values = new ContentValues();
        // The relative_path column exists only from API 29, so rows for older systems omit it.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        values.put("title", displayName);
        values.put("_display_name", displayName);
        values.put("mime_type", "video/mp4");
        values.put("datetaken", timeMillis);
        values.put("date_modified", timeMillis);
        values.put("date_added", timeMillis);
        values.put("_size", file.length());
        return values;
    }

    /**
     * Saves the bitmap into the gallery as a JPEG at quality 90 and returns whether it was
     * written. A null bitmap returns false immediately.
     */
    public static boolean saveBitmap(Context mContext, Bitmap bitmap){
        boolean result = false;
        if (bitmap == null) return false;
        // Before API 29, the file is named "<current millis>.jpg" in the DCIM root, and the result
        // is the value returned by compress.
        if(Build.VERSION.SDK_INT < 29) {
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (!appDir.exists()) appDir.mkdirs();
            File mediaFile = new File(appDir,System.currentTimeMillis()+".jpg");
            OutputStream bos = null;
            try {
                if (!mediaFile.exists()){
                    mediaFile.getParentFile().mkdirs();
                    mediaFile.createNewFile();
                }
                bos = new BufferedOutputStream(new FileOutputStream(mediaFile));
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                // On this branch the bitmap is recycled after compressing, so callers must not
                // draw it afterwards. The API 29 branch does not recycle it.
                if(!bitmap.isRecycled()){
                    bitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (bos!=null){
                    try{
                        bos.close();
                    }catch(IOException e){
                        e.printStackTrace();
                    }
                }
            }
            // 保存图片后通知媒体库扫描
            MediaScannerConnection.scanFile(mContext, new String[]{mediaFile.getAbsolutePath()}, new String[]{"image/*"}
                    , new MediaScanListener(1));
        }else{
            // Uses internal image storage unless external storage is currently mounted.
            Uri insertUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                insertUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            String time = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "img_"+time+".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + mContext.getPackageName());
            // IS_PENDING 1 hides the row from other apps until it is cleared once the bytes are
            // written.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.DATE_TAKEN,System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DATE_MODIFIED,System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DATE_ADDED,System.currentTimeMillis());
            // The insert may return null. In that case nothing is written and false is returned.
            Uri uri = mContext.getContentResolver().insert(insertUri, values);
            if (uri != null) {
                OutputStream output = null;
                try {
                    output = mContext.getContentResolver().openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                    // Clearing values first means the update carries only IS_PENDING=0, so the
                    // other columns stay as inserted.
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    mContext.getContentResolver().update(uri,values,null,null);
                    result = true;
                }catch(Exception e){
                    // A failure while writing deletes the inserted row, so no empty entry remains
                    // in the gallery.
                    mContext.getContentResolver().delete(uri,null,null);
                    e.printStackTrace();
                }finally{
                    if(output!=null){
                        try{
                            output.close();
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Copies the video at videoPath into the gallery. Below API 29 it copies the bytes into the
     * DCIM root, using the same naming rule as buildVideoContentValues. From API 29 it inserts a
     * row and streams the file into it. Returns true only when the video was written; failures
     * are logged.
     */
    public static boolean saveVideo(Context mContext,String videoPath) {
        if(Build.VERSION.SDK_INT < 29){
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File scrFile = new File(videoPath);
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String fileName = df.format(new Date())+"_"+scrFile.getName();
            if(fileName.length() > 40){
                int i = fileName.lastIndexOf('.');
                String extension = i > 0 ? fileName.substring(i+1) : "";
                fileName = MD5.md5Hex(fileName) + "." + extension;
            }
            ContentValues values = new ContentValues();
            if (Build.VERSION.SDK_INT >= 29) {
                values.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + mContext.getPackageName());
            }
            File objFile = new File(appDir, fileName);

            BufferedOutputStream bos = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(scrFile);
                bos = new BufferedOutputStream(new FileOutputStream(objFile));
                int readLen;
                // Copies the file in 8 KiB chunks until read reports the end of the stream.
                byte[] buffer = new byte[8 * 1024];
                while ((readLen = fis.read(buffer)) > 0) {
                    bos.write(buffer, 0, readLen);
                }
                // 保存视频后通知媒体库扫描
                MediaScannerConnection.scanFile(mContext, new String[]{objFile.getAbsolutePath()},
                        new String[]{"video/*"},
                        new MediaScanListener(0));
                // The finally block still closes both streams after this return.
                return true;
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                try {
                    if(fis!=null) fis.close();
                    if (bos!=null) bos.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }else{
            try{
                ContentResolver resolver = mContext.getContentResolver();
                File file = new File(videoPath);
                long timeMillis = System.currentTimeMillis();
                ContentValues values = buildVideoContentValues(mContext, file, timeMillis);
                // The row goes into external video storage, under DCIM/<package name> as set by
                // the relative path in values.
                Uri insertedUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // copy file content
                if (Build.VERSION.SDK_INT >= 29 && mContext.getApplicationInfo().targetSdkVersion >= 29) {
                    OutputStream os = resolver.openOutputStream(insertedUri);
                    AndroidApiHelper.copyFileTo(file.toPath(), os);
                    os.close();
                }
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                mContext.getContentResolver().update(insertedUri, values,null,null);
                // notify media database
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertedUri));
                return true;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Reached after any caught failure on either branch.
        return false;
    }

    /**
     * Shows a non-cancelable horizontal progress dialog with a fixed "downloading, please wait"
     * message. It returns the already-showing dialog, so the caller updates its progress and
     * dismisses it.
     */
    public static ProgressDialog createProgressDialog(Context context){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("下载中, 请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.setOnDismissListener(null);
        // The window tweaks (a light 0.15 dim and keeping the screen on while the dialog is
        // showing) are best-effort. Any exception is ignored and the dialog is still shown.
        try {
            Window window = progressDialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.15f);
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {}
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Shows a non-cancelable "saved to gallery" alert whose only button runs the runnable. The
     * runnable must not be null, because the button calls it unconditionally.
     */
    public static void showSavedDialog(Context context, Runnable runnable){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("已保存到手机相册");
        builder.setCancelable(false);
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                runnable.run();
            }
        });
        builder.show();
    }
}
