/*
 * Computes the MD5 digest of a string and returns it as lowercase hexadecimal text. If the MD5
 * algorithm cannot be obtained, it prints the error and returns an empty string.
 */
package com.zalvitro.videoeditor.utils;

import java.security.MessageDigest;

public class MD5 {

    public static String md5Hex(String k){
        MessageDigest mdInst;
        try {
            //获得MD5摘要算法的 MessageDigest 对象
            mdInst = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        //使用指定的字节更新摘要
        char[] chars = k.toCharArray();
        byte[] bts = new byte[chars.length];
        for(int i=0;i<chars.length;i++){
            // The cast keeps only the low eight bits of each char, so each character contributes
            // exactly one byte to the digest.
            bts[i] = (byte) chars[i];
        }
        mdInst.update(bts);
        //获得摘要
        byte[] md = mdInst.digest();
        StringBuffer hexValue = new StringBuffer();
        for( int i = 0; i < md.length; i++ ) {
            int val = ( (int) md[i] ) & 0xff;
            // Single-digit values get a leading zero. For example, 0x0a becomes "0a", so the 16
            // digest bytes always give 32 characters.
            if( val < 16 )
                hexValue.append( "0" );
            hexValue.append( Integer.toHexString( val ) );
        }
        return hexValue.toString();
    }
}
