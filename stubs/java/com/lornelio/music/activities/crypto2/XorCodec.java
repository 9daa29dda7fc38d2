// Stand-in for the app's string decoder behind StringConstants, which is not rebuilt: the code's
// hidden strings stay hidden (and in this tree they are empty). It hands the bytes back unchanged.
package com.lornelio.music.activities.crypto2;

final class XorCodec {
    static byte[] xorDecode(byte[] bytes) {
        return bytes;
    }
}
