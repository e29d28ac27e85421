/*
 * Changes a file's MD5 by appending a newline and a 32-character hex string from a random UUID to
 * its end, then returns the new digest as hex. computeMd5 streams the file through MessageDigest,
 * and changeFileMd5 opens the file in append mode so earlier bytes stay untouched.
 */
package com.zalvitro.videoeditor.utils;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

public class ChangeVideoMD5Utils {

    /**
     * 计算MD5
     */
    public static String computeMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Each read takes at most 1024 bytes of the 8192-byte buffer, and the digest does not
            // depend on chunk size.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The positive BigInteger drops leading zeros, so a digest whose first byte is 0x0a gives
        // text starting with 'a', shorter than 32 characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }

    /**
     * 切换视频文件的md5
     */
    public static String changeFileMd5(String videoPath) {
        // Null or empty paths, like missing files, return null.
        if(TextUtils.isEmpty(videoPath)){
            return null;
        }
        File file=new File(videoPath);
        if(file.exists()){
            computeMd5(file);
            // 组成成N位的字符标识串
            String randomStr=UUID.randomUUID().toString().replace( "-", "");
            //将字符串追加到文件末尾，不改变原文件内容但是md5改变
            BufferedWriter bf = null;
            try{
                bf = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
                bf.newLine();
                bf.write(randomStr);
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                try {
                    if(bf != null){
                        bf.close();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            return computeMd5(file);
        }
        return null;
    }
}
