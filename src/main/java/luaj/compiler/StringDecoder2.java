package luaj.compiler;

import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;

import android.app.ExitCalls;
import android.fix.FileGate;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;

import java.io.ByteArrayOutputStream;

import lasm.AsmHelperA;

import app.crypto.CompatUtils;

/**
 * String decoding helpers.
 */
public class StringDecoder2 {

    public static int SEED = -4;

    /** Decodes a slice of the array by xoring each code unit with the key. */
    public static String decodeChars(short[] enc, int offset, int count, int key) {
        // Each output char is the matching short xored with key, keeping the low 16 bits; for
        // example, key 5 and element 0x46 give 0x43. offset + count must stay within enc.length.
        char[] out = new char[count];
        for (int i = 0; i < count; i++) out[i] = (char) (enc[offset + i] ^ key);
        return new String(out);
    }

    /**
     * Turns each pair of characters into one byte through the digit table built below,
     * then xors the bytes with a randomly generated key.
     */
    public static String decode(String coverage) {
        // k0 and k1 start from ExitCalls.empty() and gain one piece for each j from 0 to 14; k1's
        // pieces mix a random draw with j, so k1 can differ between calls.
        String k0 = ExitCalls.empty();
        String k1 = ExitCalls.empty();
        for (int j = 0; j < 0x0f; j++) {
            k0 = CompatUtils.toText(AsmHelperA.append(AsmHelperA.append(new StringBuffer(), k0),
                    IntToString.convert(j)));
            k1 = CompatUtils.toText(AppHelper.append(AsmHelperA.append(new StringBuffer(), k1),
                    (int) (IntXorHelper.nextRandom() * 10) ^ j));
        }
        while (LengthGate.length(k0) > 0) ;
        // Two input chars make one byte, so half the input length is the expected size.
        ByteArrayOutputStream bo = new ByteArrayOutputStream(LengthGate.length(coverage) / 2);
        for (int i = 0; i < LengthGate.length(coverage); i += 2) {
            // hi and lo are the positions of the pair's chars in k0; for example, positions 2 and
            // 10 give (2 << 4) | 10 = 42.
            int hi = CompatUtils.indexOf(k0, StringDecoder3.charAt(coverage, i));
            int lo = CompatUtils.indexOf(k0, StringDecoder3.charAt(coverage, i + 1));
            ApiBridge.write(bo, (hi << 4) | lo);
        }
        byte[] datas = ByteArrayDecoder.toByteArray(bo);
        int n = datas.length;
        int kbx = LengthGate.length(k1);
        // Key chars are reused in turn through i % kbx, so with a 15-char key, byte 15 is xored
        // with the first char again.
        for (int i = 0; i < n; i++) {
            datas[i] ^= StringDecoder3.charAt(k1, i % kbx);
        }
        return new String(datas);
    }

    /**
     * Copies every element of t, cast to char, into a string as long as t.
     */
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }

    /**
     * Mixes the fixed constant with what xorKey derives from FileGate.fileSeed().
     */
    public static int seed() {
        return 0x1ac9d1 ^ IntXorHelper.xorKey(FileGate.fileSeed());
    }

}
