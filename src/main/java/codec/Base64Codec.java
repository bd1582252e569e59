/*
 * Encodes Base64 on one line with no wrapping; decoding uses the default flags, so wrapped input
 * also decodes.
 */
package codec;

import android.util.Base64;

public class Base64Codec {
    public byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
