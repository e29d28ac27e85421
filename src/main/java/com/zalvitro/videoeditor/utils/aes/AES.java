/*
 * Encrypts UTF-8 text with AES/ECB/PKCS5Padding under one fixed built-in key and returns Base64
 * text, and turns such text back into the string. encryptToBase64 passes its bytes to encrypt and
 * then to the package's Base64.encode. decryptFromBase64 decodes with the JDK MIME decoder and
 * runs its own Cipher, so both methods must keep the same key string.
 */
package com.zalvitro.videoeditor.utils.aes;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    //加密
    public static byte[] encrypt(byte[] bytes, byte[] passwordBytes) {
        // Empty input fails here, outside the try, so the IllegalArgumentException is not wrapped;
        // errors inside, like a key that is not 16, 24 or 32 bytes, become RuntimeException.
        CheckUtils.checkNotEmpty(bytes, "data");
        CheckUtils.checkNotEmpty(passwordBytes, "key");
        try {
            // 创建密钥
            SecretKeySpec skeySpec = new SecretKeySpec(passwordBytes, "AES");
            byte[] key = skeySpec.getEncoded();
            SecretKeySpec skeySpec1 = new SecretKeySpec(key, "AES");
            // PKCS5 padding always adds 1 to 16 bytes, so 5 input bytes give 16 output bytes and
            // 16 give 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 初始化为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec1);
            // 加密
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new RuntimeException("encrypt fail!", e);
        }
    }
    // 加密并转为Base64字符串
    public static String encryptToBase64(String data) {

        try {
            byte[] bytes = data.getBytes("UTF-8");
            String s = "YOUR_AES_KEY_16B";
            byte[] passwordBytes = s.getBytes("UTF-8");
            byte[] encrypt = AES.encrypt(bytes, passwordBytes);
            return new String(Base64.encode(encrypt));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("encrypt fail!", e);
        }

    }
    // Base64字符串解码并解密，encryptToBase64的逆操作
    public static String decryptFromBase64(String data) {
        CheckUtils.checkNotEmpty(data, "data");
        try {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(data.trim());
            byte[] passwordBytes = "YOUR_AES_KEY_16B".getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 初始化为解密模式
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(passwordBytes, "AES"));
            return new String(cipher.doFinal(bytes), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("decrypt fail!", e);
        }
    }
}
