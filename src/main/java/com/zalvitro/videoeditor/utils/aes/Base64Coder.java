/*
 * Builds the standard Base64 alphabet and a 128-entry reverse table that maps each ASCII code to
 * its 6-bit value or -1; the class declares no encode or decode methods.
 */
package com.zalvitro.videoeditor.utils.aes;

public class Base64Coder {

    // 行分割符（系统相关）
    private static final String systemLineSeparator = System.getProperty("line.separator");

    // Base64字符集
    public static final char[] alphabet = new char[64];

    /**
     * 初始化Base64字符集数组。
     */
    static {
        int x = 0;
        for(char c = 'A'; c <= 'Z'; ++c) {
            alphabet[x++] = c;
        }
        for(char c = 'a'; c <= 'z'; ++c) {
            alphabet[x++] = c;
        }
        for(char c = '0'; c <= '9'; ++c) {
            alphabet[x++] = c;
        }
        alphabet[x++] = '+';
        alphabet[x++] = '/';
    }

    // 用于Base64解码的查找表
    public static final byte[] decodeTable = new byte[128];

    /**
     * 初始化Base64解码查找表。
     */
    static {
        // This block must stay after the alphabet block, since static initializers run in textual
        // order and it reads alphabet.
        for(int i = 0; i < decodeTable.length; ++i) {
            decodeTable[i] = -1;
        }
        for(int i = 0; i < alphabet.length; ++i) {
            char c = alphabet[i];
            decodeTable[c] = (byte) i;
        }
    }
}
