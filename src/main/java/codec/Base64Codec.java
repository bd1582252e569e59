package codec;

import java.util.Base64;

public class Base64Codec {
    public byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    public byte[] decode(byte[] data) {
        return Base64.getDecoder().decode(data);
    }
}
