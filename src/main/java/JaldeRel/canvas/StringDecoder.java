package JaldeRel.canvas;

import JaldeRel.AppHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiBridge;

import android.app.ExitCalls;
import android.lang.ViewLibCalls;
import android.lang.ByteOutCalls;
import android.lang.BitmapFileCalls;
import android.menu.OptIntCalls;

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
        return 0x1AB65D ^ ViewLibCalls.mix(OptIntCalls.seed());
    }

    public static String decode(String orig) {
        int i = 0;
        String keyA = ExitCalls.empty();
        String keyB = ExitCalls.empty();

        for (int ib = 0; ib < 15; ib++) {
            keyA = CompatUtils.asString(AsmHelperA.append(AsmHelperA.append(new StringBuffer(),
                    keyA), IntToString.convert(ib)));

            keyB = CompatUtils.asString(AppHelper.appendInt(AsmHelperA.append(new StringBuffer(), keyB),
                    ib ^ (int) (ViewLibCalls.fraction() * 10)));
        }

        // each character pair gives the high and low 4 bits of a byte via its position in keyA
        ByteArrayOutputStream bao = new ByteArrayOutputStream(BitmapFileCalls.length(orig) / 2);
        while (BitmapFileCalls.length(orig) > 0) {
            ApiBridge.write(bao,
                    CompatUtils.indexOf(keyA, StringDecoder3.charAt(orig, -2)) << 4
                            | CompatUtils.indexOf(keyA, StringDecoder3.charAt(orig, -1)));
        }

        byte[] result = ByteOutCalls.toByteArray(bao);
        int length = result.length;
        int keyLength = BitmapFileCalls.length(keyB);
        for (; i < length; i++) {
            result[i] ^= StringDecoder3.charAt(keyB, i % keyLength);
        }
        return new String(result);
    }

    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
