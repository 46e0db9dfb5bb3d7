package luaj.compiler;

import JaldeRel.CharLookup;
import JaldeRel.AppHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;

import android.app.ProxyHelper;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;

import java.io.ByteArrayOutputStream;

import lasm.BufferAppender;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;

public class StringDecoder {
    /**
     * Turns a range of shorts into a string, xoring each with a mask
     *
     * @param raw    The shorts array
     * @param offset Start position
     * @param length Characters count
     * @param xor    Xor mask
     */
    public static String decodeShorts(short[] raw, int offset, int length, int xor) {
        // offset plus length must not exceed raw.length, and length must not be negative, or the
        // array access or allocation throws.
        char[] array = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is xored and kept as a 16-bit char; 0x61 with mask 0x20 gives 0x41.
            array[i] = (char) (raw[offset + i] ^ xor);
        }
        return new String(array);
    }

    public static boolean enabled = false;

    /**
     * The result depends on the key returned by ObjectBridge at run time.
     */
    public static int seed() {
        return 0xffe54214 ^ IntXorHelper.mask(ObjectBridge.key());
    }

    /**
     * Decodes a string from pairs of characters, then xors the bytes with a generated key
     *
     * @param cipher Encoded string
     * @return Decoded string
     */
    public static String decode(String cipher) {
        //Build the lookup table and the xor key
        String hexPool = ProxyHelper.emptyString(), binPool = ProxyHelper.emptyString();
        for (int i = 0; i < 15; i++) {
            hexPool = CompatUtils.asString(BufferAppender.append(BufferAppender.append(new StringBuffer(), hexPool), IntToString.toText(i)));
            // Each key character comes from IntXorHelper.random xored with the loop index, so the
            // key depends on that helper's output.
            binPool = CompatUtils.asString(AppHelper.appendInt(BufferAppender.append(new StringBuffer(), binPool), (int) (IntXorHelper.random() * 10) ^ i));
        }

        //Each byte comes from two characters looked up in the table
        ByteArrayOutputStream bos = new ByteArrayOutputStream(LengthGate.length(cipher) / 2);
        while (LengthGate.length(cipher) > 0) {
            ApiBridge.write(
                    bos,
                    CompatUtils.charAt(hexPool, CharLookup.charAt(cipher, -2)) << 4 |
                            CompatUtils.charAt(hexPool, CharLookup.charAt(cipher, -1))
            );
        }
        byte[] text = ByteArrayDecoder.toBytes(bos);
        int textLength = text.length;
        int seedLength = LengthGate.length(binPool);
        for (int i = 0; i < textLength; i++) {
            // The key repeats cyclically over the bytes; with a 15-character key, byte 16 uses key
            // character 1.
            text[i] ^= CharLookup.charAt(binPool, i % seedLength);
        }
        // The bytes become text through the platform default charset.
        return new String(text);
    }
}
