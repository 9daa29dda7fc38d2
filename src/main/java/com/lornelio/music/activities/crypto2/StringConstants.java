/*
 * Holds string constants kept as Base64 text and rebuilt when the class is first initialized. Each
 * stringValue field is filled, in declaration order, by decodeString, which Base64-decodes its
 * argument and passes the bytes to XorCodec.xorDecode; encodedBytes instead holds the plain Base64
 * decoding of three joined buffer pieces.
 */
package com.lornelio.music.activities.crypto2;

import android.util.Base64;

/**
 * String 常量加密.
 *
 */
public final class StringConstants {
    /**
     * 保存所有经过加密的字符串.
     */
    public static String emptyString = "";
    /**
     * Static initializers run in textual order, so a malformed value here makes the whole class
     * fail to load with ExceptionInInitializerError.
     */
    public static String stringValueB = decodeString("");
    public static String stringValueC2 = decodeString("");
    public static String stringValueD = decodeString("");
    public static String stringValueE = decodeString("");
    public static String stringValueF = decodeString("");
    public static String stringValueG = decodeString("");
    public static String stringValueH = decodeString("");
    public static String stringValueI = decodeString("");
    public static String stringValueJ = decodeString("");
    public static String stringValueK = decodeString("");
    public static String stringValueL = decodeString("");
    public static String stringValueM = decodeString("");
    public static String stringValueN = decodeString("");
    public static String stringValueO = decodeString("");
    public static String stringValueP = decodeString("");
    public static String stringValueQ = decodeString("");
    public static String stringValueR = decodeString("");
    public static String stringValueS = decodeString("");
    public static String stringValueT = decodeString("");
    public static String stringValueU = decodeString("");
    public static String stringValueV = decodeString("");
    public static String stringValueW = decodeString("");
    public static String stringValueX = decodeString("");
    /**
     * 将字符串进行分割.
     */
    private static StringBuffer encodedBuffer = new StringBuffer()
            .append("")
            .append("")
            .append("");
    /**
     * encodedBuffer经base64解码后的byte[].
     */
    public static byte[] encodedBytes = Base64.decode(encodedBuffer.toString(), Base64.DEFAULT);

    private static String decodeString(String encode) {
        // Base64.DEFAULT ignores line breaks; invalid Base64 input throws
        // IllegalArgumentException.
        byte[] bytes = Base64.decode(encode, Base64.DEFAULT);
        // Without a charset argument, Android decodes the bytes as UTF-8.
        return new String(XorCodec.xorDecode(bytes));
    }
}
