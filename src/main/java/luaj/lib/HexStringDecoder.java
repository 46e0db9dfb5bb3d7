package luaj.lib;

import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;

import android.app.ProxyHelper;
import android.ext.CodecHelpers;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;

import java.io.ByteArrayOutputStream;

import lasm.AsmHelper;

import app.crypto.CompatUtils;

/**
 * 十六进制字符串解码器
 */
public class HexStringDecoder {
    public static boolean enabled = true;

    public static String xorChars(short[] chars, int start, int length, int key) {
        char[] result = new char[length];
        for (int k = 0; k < length; k++) {
            // Each short is XORed with key and narrowed to char, keeping only the low 16 bits;
            // start plus length must stay within chars.
            result[k] = (char) (chars[start + k] ^ key);
        }
        return new String(result);
    }

    public static int computeKey() {
        return 0x1AAF43 ^ IntXorHelper._۟ۡۡ(CodecHelpers._۟ۤ());
    }

    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }

    public static String decode(String hexStr) {
        String alphabet = ProxyHelper.emptyString();
        String key = ProxyHelper.emptyString();
        for (int i = 0; i < 15; i++) {
            alphabet = CompatUtils._۟ۤۡ(AsmHelper._۟۟ۦ(AsmHelper._۟۟ۦ(new StringBuffer(), alphabet), IntToString._۟ۢۥ(i)));
            key = CompatUtils._۟ۤۡ(AppHelper._۟۠ۧ(AsmHelper._۟۟ۦ(new StringBuffer(), key), (int) (IntXorHelper._۟۠ۢ() * 10) ^ i));
        }
        // spins for as long as the alphabet is non-empty
        while (LengthGate._۟ۢ۟(alphabet) > 0) {}
        ByteArrayOutputStream bout = new ByteArrayOutputStream(LengthGate._۟ۢ۟(hexStr) / 2);
        // Steps two characters at a time, so an odd count reads one index past the end.
        for (int i = 0; i < LengthGate._۟ۢ۟(hexStr); i += 2) {
            // The first character of each pair sets the high four bits of the byte, the second the
            // low four.
            ApiBridge._۟ۡۢ(bout, (CompatUtils._۟ۤۦ(alphabet, StringDecoder3.charAt(hexStr, i)) << 4)
                    | CompatUtils._۟ۤۦ(alphabet, StringDecoder3.charAt(hexStr, i + 1)));
        }
        byte[] raw = ByteArrayDecoder._۟۟ۡ(bout);
        int keyLen = LengthGate._۟ۢ۟(key);
        for (int i = 0; i < raw.length; i++) {
            // The key repeats every keyLen bytes; a keyLen of zero throws ArithmeticException.
            raw[i] ^= StringDecoder3.charAt(key, i % keyLen);
        }
        return new String(raw);
    }
}
