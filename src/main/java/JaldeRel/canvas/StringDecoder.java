package JaldeRel.canvas;

import JaldeRel.AppHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiBridge;

import android.app._u6e0u6dfu6e3;
import android.lang._u6e4u6e6u6e0;
import android.lang._u6e4u6e6u6e2;
import android.lang._u6e4u6e6u6e4;
import android.menu._u6e4u6e7u6e2;

import java.io.ByteArrayOutputStream;

import lasm.AsmHelperA;

import app.crypto.CompatUtils;

public class StringDecoder {
    public static boolean enabled = true;


    public static String decodeShorts(final short[] arr, int from, final int len,
                                      final int ke) {
        final char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (arr[from + i] ^ ke);
        }
        return new String(result);
    }


    public static int getKey() {
        return 0x1AB65D ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6e7u6e2._۟ۥۦ());
    }

    public static String decode(String orig) {
        int i = 0;
        String keyA = _u6e0u6dfu6e3._ۣۣ۟();
        String keyB = _u6e0u6dfu6e3._ۣۣ۟();

        for (int ib = 0; ib < 15; ib++) {
            keyA = CompatUtils.asString(AsmHelperA.append(AsmHelperA.append(new StringBuffer(),
                    keyA), IntToString.convert(ib)));

            keyB = CompatUtils.asString(AppHelper.appendInt(AsmHelperA.append(new StringBuffer(), keyB),
                    ib ^ (int) (_u6e4u6e6u6e0._۟۠ۢ() * 10)));
        }

        // each character pair gives the high and low 4 bits of a byte via its position in keyA
        ByteArrayOutputStream bao = new ByteArrayOutputStream(_u6e4u6e6u6e4._۟ۢ۟(orig) / 2);
        while (_u6e4u6e6u6e4._۟ۢ۟(orig) > 0) {
            ApiBridge.write(bao,
                    CompatUtils.indexOf(keyA, StringDecoder3.charAt(orig, -2)) << 4
                            | CompatUtils.indexOf(keyA, StringDecoder3.charAt(orig, -1)));
        }

        byte[] result = _u6e4u6e6u6e2._۟۟ۡ(bao);
        int length = result.length;
        int keyLength = _u6e4u6e6u6e4._۟ۢ۟(keyB);
        for (; i < length; i++) {
            result[i] ^= StringDecoder3.charAt(keyB, i % keyLength);
        }
        return new String(result);
    }

    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
