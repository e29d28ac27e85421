/*
 * Encodes bytes as standard padded Base64, returned as ASCII bytes. Static blocks build the
 * 64-entry encode table and a reverse decode table. encode turns each 3-byte group into four 6-bit
 * table lookups, then handles a 1- or 2-byte tail with '=' padding.
 */
package com.zalvitro.videoeditor.utils.aes;

public class Base64 {
	
	 private final static byte[] CRLF = "\r\n".getBytes();
	    
	    // 解码表：字符到6位值
	    public final static byte[] decodeTable = new byte[255];
	    static {
	        // Fill with -1 first so any byte that is not a Base64 letter, digit, '+' or '/' maps
	        // to -1.
	        for (int i = 0; i < 255; i++)
	            decodeTable[i] = -1;
	        for (int i = 'Z'; i >= 'A'; i--)
	            decodeTable[i] = (byte) (i - 'A');
	        for (int i = 'z'; i >= 'a'; i--)
	            decodeTable[i] = (byte) (i - 'a' + 26);
	        for (int i = '9'; i >= '0'; i--)
	            decodeTable[i] = (byte) (i - '0' + 52);
	        decodeTable['+'] = 62;
	        decodeTable['/'] = 63;
	    }
	 
	    // 编码表：6位值到字符
	    public final static byte[] encodeTable = new byte[64];
	    static {
	        // Indexes 0 to 25 hold A to Z, 26 to 51 hold a to z, 52 to 61 hold 0 to 9, then '+'
	        // and '/'; the j offsets in the next loops are 26 and 52.
	        for (int i = 0; i <= 'Z' - 'A'; i++)
	            encodeTable[i] = (byte) ('A' + i);
	        for (int i = 0, j = i + 'Z' - 'A' + 1; i <= 'z' - 'a'; i++)
	            encodeTable[j + i] = (byte) ('a' + i);
	        for (int i = 0, j = i + 'Z' - 'A' + 1 + 'z' - 'a' + 1; i <= '9' - '0'; i++)
	            encodeTable[j + i] = (byte) ('0' + i);
	        encodeTable[62] = '+';
	        encodeTable[63] = '/';
	    }
	public static byte[] encode(byte[] data) {
        int i = 0;
        // y is the leftover bit count, only 0, 8 or 16, and c the number of whole 3-byte groups; 5
        // bytes give len 40, c 1, y 16 and an 8-byte output.
        int len = data.length * 8;
        int y = len % 24;
        int c = len / 24;
        byte encode[];

        if (y != 0) {
            encode = new byte[(c + 1) * 4];
        } else {
            encode = new byte[(c) * 4];
        }

        int n = 0;
        byte b1 = 0x00;
        byte b2 = 0x00;
        byte b3 = 0x00;
        byte m = 0x00;
        byte l = 0x00;
        byte temp = 0x00;
        // Each group yields four 6-bit values; for "Man" (77, 97, 110) they are 19, 22, 5 and 46,
        // giving TWFu.
        for (i = 0; i < c; i++) {
            // get a new 8 bit data
            b1 = data[(i * 3)];
            b2 = data[(i * 3) + 1];
            b3 = data[(i * 3) + 2];

            // the last 4-bits
            m = (byte) (b2 & 0x0f);
            l = (byte) (b1 & 0x03);

            // Right shift copies the sign bit, so b1 = 0xF0 (-16) shifts to 0xFC; XOR with 0xC0
            // clears the copied bits, leaving 0x3C (60), the top six bits, and keeping the table
            // index non-negative.
            temp = (byte) (b1 >> 2);
            // clear the sign-extended high bits if negative
            temp = (byte) ((b1 & 0x80) != 0 ? (temp ^ 0xc0) : temp);
            encode[n++] = encodeTable[temp];

            temp = (byte) (b2 >> 4);
            // clear the sign-extended high bits if negative
            temp = (byte) ((b2 & 0x80) != 0 ? (temp ^ 0xf0) : temp);
            temp = (byte) (temp | l << 4);
            encode[n++] = encodeTable[temp];

            temp = (byte) (b3 >> 6);
            temp = (byte) ((b3 & 0x80) != 0 ? (temp ^ 0xfc) : temp);
            temp = (byte) (temp | m << 2);
            encode[n++] = encodeTable[temp];

            encode[n++] = encodeTable[(byte) (b3 & 0x3f)];
        }
        // if have bytes left
        switch (y) {
            // One leftover byte: its top 6 bits, then its low 2 bits followed by four zero bits,
            // give two characters, then two '='.
            case 8:
                // 1byte left
                b1 = data[(i * 3)];
                l = (byte) (b1 & 0x03);
                temp = (byte) (b1 >> 2);
                temp = (byte) ((b1 & 0x80) != 0 ? (temp ^ 0xc0) : temp);
                encode[n++] = encodeTable[temp];
                encode[n++] = encodeTable[l << 4];
                encode[n++] = '=';
                encode[n++] = '=';
                break;
            // Two leftover bytes give three characters, the last from b2's low nibble followed by
            // two zero bits, then one '='.
            case 16:
                // 2byte left
                b1 = data[(i * 3)];
                b2 = data[(i * 3) + 1];
                m = (byte) (b2 & 0x0f);
                l = (byte) (b1 & 0x03);
                temp = (byte) (b1 >> 2);
                temp = (byte) ((b1 & 0x80) != 0 ? (temp ^ 0xc0) : temp);
                encode[n++] = encodeTable[temp];

                temp = (byte) (b2 >> 4);
                temp = (byte) ((b2 & 0x80) != 0 ? (temp ^ 0xf0) : temp);
                temp = (byte) (temp | l << 4);
                encode[n++] = encodeTable[temp];

                encode[n++] = encodeTable[m << 2];
                encode[n++] = '=';

                break;
        }
        return encode;
    }

}
