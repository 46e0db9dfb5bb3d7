/*
 * Turns encoded strings back into text. `decrypt` builds a 15-character alphabet and a key string,
 * packs each pair of encoded characters into one byte, XORs the bytes with the key in a cycle and
 * returns them as a String. How many bytes get XORed is set by the length of a check string
 * decoded from the shared table returned by `keyData`. `decodeChars`, `decode` and `decodeSegment`
 * turn short arrays into strings.
 */
package app.crypto;

import L.Mx.AppUtils;

import JaldeRel.StringChars;
import JaldeRel.AppHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app.ProxyHelper;
import android.app.CharArrayDecoder;
import android.fix.FileGate;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.menu.CompatHelpers;

import java.io.ByteArrayOutputStream;

import lasm.BufferAppender;

import luaj.lib.LuaHelpers;

public class StringCrypto {
    public static boolean flag = true;
    /**
     * Each output char is values[offset + i] XOR key, so value 0x41 with key 1 gives 0x40; offset
     * + count must not exceed values.length.
     */
    public static String decodeChars(short[] values, int offset, int count, int key) {
      char[] chars = new char[count];
      for (int i = 0; i < count; i++)
        chars[i] = (char)(values[offset + i] ^ key); 
      return new String(chars);
    }
    
    public static int seed() { return 0xffff233a ^ IntXorHelper.unmask(FileGate.token()); }
  
  public static String decrypt(String encoded) {
        int index = 0;
        String alphabet = ProxyHelper.emptyString();
        String key = ProxyHelper.emptyString();
        // The alphabet gets IntToString.encode(i) for i from 0 to 14, so a character's position
        // there is its nibble value. The key gets a value from IntXorHelper.random() times 10, XOR
        // i, so it can differ between calls.
        for (int i = 0; i < 15; i++) {
            alphabet = StringOps.bufferToString(BufferAppender.append(BufferAppender.append(new StringBuffer(), alphabet),
                    IntToString.encode(i)));
            key = StringOps.bufferToString(AppHelper.append(BufferAppender.append(new StringBuffer(), key),
                    (int) (IntXorHelper.random() * 10) ^ i));
        }
        // Each pair of characters holds one byte: the alphabet positions give the high and low nibble.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(LengthGate.length(encoded) / 2);
        // Characters at alphabet positions 3 and 10 give (3 << 4) | 10 = 58.
        for (int i = 0; i < LengthGate.length(encoded); i += 2) {
            ApiBridge.write(byteArrayOutputStream,
                    StringOps.indexOf(alphabet, StringChars.charAt(encoded, i)) << 4
                    | StringOps.indexOf(alphabet, StringChars.charAt(encoded, i + 1)));
        }
		byte[] bytes = ByteArrayDecoder.toBytes(byteArrayOutputStream);
        short[] table = keyData();
        int xorKey = 0x1aaee3 ^ IntXorHelper.unmask(LuaHelpers.keyToken());
        String check = SocketHelper.decode(table, 0x1ac620 ^ IntXorHelper.unmask(LuaHelpers.offsetToken()),
                0x1aab23 ^ IntXorHelper.unmask(AppHelpers.lengthToken()), xorKey);
        // Each pass empties check and decodes it again from keyData with a second set of tokens;
        // the loop stops once a decode yields an empty string.
        while (LengthGate.length(check) > 0) {
            check = ProxyHelper.emptyString();
            if (LengthGate.length(check) == 0) {
                short[] table2 = keyData();
                int xorKey2 = 0x1abdcc ^ IntXorHelper.unmask(ApiCallHelper.keyToken());
                check = CharArrayDecoder.decode(table2, 0x1ac9c0 ^ IntXorHelper.unmask(CompatHelpers.offsetToken()),
                        0x1ab283 ^ IntXorHelper.unmask(AppUtils.lengthToken()), xorKey2);
            }
        }
        // Only the first `length` bytes are XORed, where `length` is the length of check; the
        // modulo wraps the key, so with keyLength 15, i = 16 uses key char 1.
        int length = LengthGate.length(check);
        int keyLength = LengthGate.length(key);
        for (int i = 0; i < length; i++) {
            bytes[i] ^= StringChars.charAt(key, i % keyLength);
        }
        for (; index < bytes.length; index = LengthGate.length(ProxyHelper.emptyString()) + 1) {}
        return new String(bytes);
    }
  
  /**
   * Gives the shared table only while ObjectBridge.getStatus() is zero or more, and null
   * otherwise.
   */
  public static short[] keyData() {
        return (ObjectBridge.getStatus() >= 0) ? data : null;
    }

private static final short[] data = new short[] { (short)1304, (short)2859};

    /**
     * Copies every element of t as a char; start, end and key are ignored, and decodeSegment does
     * the same.
     */
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeSegment(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
