/*
 * Holds three string-decoding routines: decodeString maps each pair of characters to a byte
 * through a lookup string and XORs the bytes with a generated key string; charsFromShorts XORs a
 * range of shorts into characters; decode casts every element of a short array to a char.
 */
package L.Mx;

import JaldeRel.AppHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;

import android.app.ProxyHelper;
import android.ext.ExtHelper;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.lang.LengthGate;

import java.io.ByteArrayOutputStream;

import lasm.AsmHelperA;

import app.crypto.CompatUtils;

public class StringDecoder2 {

    public static int KEY = -29;
    public static int hashKey() {
        // The key is a fixed constant XORed with IntXorHelper.mix of ExtHelper.rawKey().
        return 0xffe54d3f ^ IntXorHelper.mix(ExtHelper.rawKey());
    }
	

    public static String decodeString(String str) {
		String lookup = ProxyHelper.emptyString();
		String skey = ProxyHelper.emptyString();
		// After fifteen passes lookup holds the numbers 0 to 14 concatenated, and skey holds
		// fifteen integers, each (int)(IntXorHelper.nextDouble() * 10) XORed with the loop index.
		for (int i = 0; i < 15; i++) {
			lookup = CompatUtils.toText(AsmHelperA.append(AsmHelperA.append(new StringBuffer(), lookup), IntToString.intToString(i)));
			skey = CompatUtils.toText(AppHelper.appendInt(AsmHelperA.append(new StringBuffer(), skey), (int) (IntXorHelper.nextDouble() * 10) ^ i));
		}

		// Capacity is half the input length, one output byte per two input characters.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(LengthGate.lengthOf(str) / 2);
		while(LengthGate.lengthOf(str) > 0) {
			// The position of one character in lookup fills the high four bits and the next
			// character's position the low four; for example positions 3 and 10 give byte 0x3A.
			ApiBridge.writeByte(bos, (CompatUtils.indexIn(lookup, StringDecoder3.charAt(str, -2)) << 4) | CompatUtils.indexIn(lookup, StringDecoder3.charAt(str, -1)) );
		}
		byte[] toRead = ByteArrayDecoder.toBytes(bos);
		int len = toRead.length;
        
		int key = LengthGate.lengthOf(skey);
		// Bytes are XORed with skey characters cyclically, i modulo the key length.
		for (int i = 0; i < len; i++) {
			toRead[i] ^= StringDecoder3.charAt(skey, i % key);
		}

        // new String(byte[]) decodes with the platform default charset.
        return new String(
                toRead
                );
    }

    public static String charsFromShorts(short[] encoded, int offset, int length, int xorKey) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // For example offset 2 and length 3 read encoded[2] through encoded[4]; a range past
            // the array end throws ArrayIndexOutOfBoundsException.
            chars[i] = (char) (encoded[offset + i] ^ xorKey);
        }
        return new String(chars);
    }

    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }

}
