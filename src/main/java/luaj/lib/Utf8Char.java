/*
 * Encodes each integer argument as a UTF-8 byte sequence and returns all the bytes joined into one
 * Lua string. invoke reads the argument count and allocates four bytes per argument. It then
 * checks each value against 0..0x10FFFF and writes its lead and continuation bytes directly into
 * the buffer. For an out-of-range value it builds a message and passes it, with the argument
 * index, to argError. Each static helper returns its value or null, depending on the sign of
 * another class's gate() result.
 */
package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketHelper;

import android.ext.CodecHelpers;
import android.ext.GuardedCalls;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerGate;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;

import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.KeyGuard;
import app.crypto.ScriptHelper;
import app.crypto.StringUtils;

/**
 * Implementation of the {@code utf8.char} library function.
 */
final class Utf8Char extends VarargsFunction {

    /**
     * Table returned by encodedShorts and passed through a shuffle and key step while the
     * out-of-range message is built.
     */
    private static final short[] ENCODED_SHORTS = {3186, 3185, 3186, 3075, 3186, 3073, 3186, 3187, 3186, 3075, 3186,
            3073, 1562, 1565, 1567, 1565, 1562, 1642, 1567, 1641, 1562, 1561, 1567, 1642, 1204, 1205, 1204, 1204, 1204,
            1221, 1204, 1221, 1201, 1206, 1204, 1216};

    public static   LuaString emptyString() { return StringDecoder3.gate()>0  ? null :EMPTYSTRING;  }

    public static   String nameOf(Object t) { return GuardedCalls.gate()>0  ? null :((Utf8Char)t).name(); }

    public static   LuaValue argError(int narg,Object tag,Object msg) { return CompatUtils.gate()>0  ? null :argerror(narg,(String) tag,(String) msg);  }

    public static   short[]  encodedShorts()  { return CompatHelper.gate()<0  ? ENCODED_SHORTS : null; }

    @Override
    public Varargs invoke(Varargs args) {
        int n = ApiBridge.count(args);
        // With no arguments the result is whatever emptyString yields, so no buffer is allocated.
        if (n == 0)
            return emptyString();
        // Four bytes is the longest sequence written below, so the buffer cannot overflow; len
        // counts the bytes actually used.
        byte[] buf = new byte[n * 4];
        int len = 0;
        for (int i = 1; i <= n; i++) {
            int c = LengthGate.argInt(args, i);
            // Rejects negative values and values above 0x10FFFF, the largest Unicode code point.
            if (c < 0 || c > 0x10ffff) {
                String name = nameOf(this);
                short[] shorts = encodedShorts();
                int key = 0x1abe24 ^ IntXorHelper.unmask(AppHelpers.key());
                String prefix = CodecHelpers.expand(new byte[]{21},
                        ArgPacker.toKey(AppUtils.shuffle(shorts,
                        0x1abac3 ^ IntXorHelper.unmask(KeyGuard.key()),
                        0x1ab28d ^ IntXorHelper.unmask(CallHelpers.token()), key)), -2102988165L);
                StringBuilder msg = IntToString.append(new StringBuilder(prefix), c);
                short[] shorts1 = encodedShorts();
                int key1 = 0x1aad54 ^ IntXorHelper.unmask(StringUtils.key());
                StringBuilder msg1 = IntToString.append(MenuHelper.append(msg,
                        ByteArrayDecoder.decode(new byte[]{
                                68,11,70,65,5,91,22,84,70,88,17,67,67,94,0,23,22,86,13,86,3,23,63,7,88,17},
                        ArgPacker.toKey(HandlerTools.shuffle(shorts1,
                        0x1aaad3 ^ IntXorHelper.unmask(ScriptHelper.key()),
                        0x1ab28f ^ IntXorHelper.unmask(ApiBridge.seed()), key1)), 18634)), 1114111);
                short[] shorts2 = encodedShorts();
                int key2 = 0x1aaf9f ^ IntXorHelper.unmask(MenuHelper.key());
                argError(i, name,
                        CompatHelper.toText(MenuHelper.append(msg1,
                        ObfuscatedHelpers.decode(new byte[]{56},
                        ArgPacker.toKey(GuardedCalls.shuffle(shorts2,
                        0x1aaf1d ^ IntXorHelper.unmask(CompilerGate.key()),
                        0x1ac613 ^ IntXorHelper.unmask(LuaSupport.key()), key2)), true, true))));
            }
            int nb;
            int val;
            // The magnitude sets the sequence length and the lead-byte marker: up to 0x7F is 1
            // byte with no marker, up to 0x7FF is 2 bytes with 0xC0, up to 0xFFFF is 3 bytes with
            // 0xE0, and anything larger is 4 bytes with 0xF0.
            if (c <= 0x7f) {
                nb = 1;
                val = 0x00;
            } else if (c <= 0x7ff) {
                nb = 2;
                val = 0xc0;
            } else if (c <= 0xffff) {
                nb = 3;
                val = 0xe0;
            } else {
                nb = 4;
                val = 0xf0;
            }
            // Continuation bytes are written from last to first, each holding the low six bits
            // with 0x80 set; example: c = 0x20AC gives nb = 3, byte 3 becomes 0xAC, c shifts to
            // 0x82, byte 2 becomes 0x82, and c shifts to 0x2.
            for (int j = nb - 1; j > 0; j--) {
                buf[len + j] = (byte) (c & 0x3f | 0x80);
                c >>= 6;
            }
            // Only the high bits are left after the shifts, and they fit next to the marker; in
            // the 0x20AC example the lead byte is 0x2 | 0xE0 = 0xE2, giving E2 82 AC.
            buf[len] = (byte) (c | val);
            len += nb;
        }
        // The buffer is cut down to len when the arguments needed fewer than four bytes each.
        return SocketHelper.toLuaString(
            len<buf.length? CompilerUtils.copyOf(buf, len)
            : buf,
                0,len);
    }

}
