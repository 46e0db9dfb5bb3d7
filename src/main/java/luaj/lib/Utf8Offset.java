/*
 * Finds the byte position where a character starts, counted in characters from a start position.
 * When n is 0 it backs up to the start of the character that contains the start position. When n
 * is positive it moves forward n - 1 characters, and when negative it moves back |n| characters.
 * Continuation bytes are those whose top two bits are 10. The result is the 1-based position, or
 * nil if the string ran out before the count did.
 */
package luaj.lib;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.CanvasBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketUtils;

import L.Mx.AppUtils;

import android.app.AppGate;
import android.ext.CastHelper;
import android.ext.CodecHelpers;
import android.ext.ExtHelper;
import android.internal.InternalHelper;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.LuaError;
import luaj.LuaLong;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerUtils;

import app.crypto.CompatGate;
import app.crypto.KeyGuard;

/**
 * Implementation of the {@code utf8.offset} library function.
 */
final class Utf8Offset extends VarargsFunction {



    @Override
    public Varargs invoke(Varargs args) {
        LuaString s = ApiCallHelper.argString(args, 1);
        int l = ObfuscatedHelpers.length(s);
        int n = LengthGate.argInt(args, 2);
        // The start defaults to 1 when n is zero or positive, and to l + 1 (just past the end)
        // when n is negative.
        int posi = relativePos(MenuCompatUtils.optInt(args, 3, n >= 0 ? 1 : l + 1), l);
        if ( posi < 1 || posi > l + 1 )
            checkStart(nameOf(this), 3, posi, l);
        byte[] buf = ObfuscatedHelpers.bytes(s);
        int b = BufferAccess.offset(s);
        // posi is 0-based from here on.
        --posi;
        if ( n == 0 ) {
            // Backs up over continuation bytes to the lead byte; index 0 and index l are not
            // checked.
            for ( ; posi > 0 && posi < l; --posi ) {
                if ( (buf[b + posi] & 0xC0) != 0x80 )
                    break;
            }
        } else {
            // When n is not zero, a start that falls inside a character is an error; the message
            // includes the current 0-based index and that byte's value.
            if ( posi < l && (buf[b + posi] & 0xC0) == 0x80 ) {
                short[] shorts = encodedShorts();
                int key = 0x1aa2f4 ^ IntXorHelper.unmask(AppHelpers.seed());
                String prefix = CodecHelpers.expand(new byte[]{
                                13,86,94,65,80,5,8,24,71,90,74,13,16,81,88,91,25,76},
                        ArgPacker.toKey(AppUtils.shuffle(shorts,
                        0x1abe47 ^ IntXorHelper.unmask(SocketUtils.key()),
                        0x1aae88 ^ IntXorHelper.unmask(CompilerUtils.key()), key)), -1693978456L);
                StringBuilder builder = IntToString.append(new StringBuilder(prefix), posi);
                short[] shorts1 = encodedShorts();
                int key1 = 0x1ab1fe ^ IntXorHelper.unmask(ApiCallHelper.key());
                StringBuilder builder1 = MenuHelper.append(MenuHelper.append(builder,
                        MenuCompatUtils.decode(new byte[]{
                                24,19,92,18,68,82,17,80,90,15,16,90,95,70,84,21,13,92,95,19,87,24,16,86,17,27,5,25},
                        ArgPacker.toKey(MenuHelper.shuffle(shorts1,
                        0xdcf7 ^ IntXorHelper.unmask(InternalHelper.key()),
                        0x1ab600 ^ IntXorHelper.unmask(AppGate.key()), key1)), false)),
                        IntToString.charOf(buf[posi + b] & 0xFF));
                short[] shorts2 = encodedShorts();
                int key2 = 0x1abefb ^ IntXorHelper.unmask(ExtHelper.key());
                String msg = CompatHelper.toText(MenuHelper.append(builder1,
                        ObfuscatedHelpers.decode(new byte[]{25},
                        ArgPacker.toKey(HandlerTools.shuffle(shorts2,
                        0x1aa7a1 ^ IntXorHelper.unmask(CanvasBridge.key()),
                        0x1aabb4 ^ IntXorHelper.unmask(CastHelper.key()), key2)), false, false)));
                throw new LuaError(msg);
            }
            if ( n < 0 ) {
                // Each outer step moves back at least one byte and then past any continuation
                // bytes; example: bytes 61 C3 A9 with n = -1 start at index 3, step to 2 (A9, a
                // continuation byte) and then to 1 (C3), so the result is 2.
                for (; n < 0 && posi > 0; ++n) {
                    do {
                        --posi;
                    } while (posi > 0 && posi < l && (buf[b + posi] & 0xC0) == 0x80);
                }
            } else {
                // n = 1 means the character at the start itself, so one fewer forward step is
                // needed.
                --n;
                // Each outer step moves forward one byte and then past continuation bytes; it
                // stops early when it reaches l.
                for (; n > 0 && posi < l; --n) {
                    do {
                        ++posi;
                    } while (posi >= 0 && posi < l && (buf[b + posi] & 0xC0) == 0x80);
                }
            }
        }
        LuaValue result;
        // If n is still not zero, the string ended before all requested characters were skipped,
        // so the result is nil.
        if ( n == 0) {
            result = valueOfLong(posi + 1);
        } else {
            result = nilValue();
        }
        return result;
    }

    public static   LuaLong valueOfLong(long t) { return KeyGuard.gate()>=0 ? null :valueOf(t); }
    public static   LuaValue nilValue() { return KeyGuard.gate()>=0 ? null :NIL; }
    public static   void checkStart(Object s,int pos,int start,int length) { if(CastHelper.gate()<=0) Utf8Lib.checkStart((String) s,pos,start,length);}
    public static   int relativePos(int s,int length) { return CanvasBridge.gate()<=0? StringLib.posRelat(s,length):0;}
    public static   String nameOf(Object t) { return AppHelpers.gate()<0  ? ((Utf8Offset)t).name() :null; }
    public static    short[]  encodedShorts() { return CompatGate.gate()<=0  ? ENCODED_SHORTS : null; }

    /**
     * Table returned by encodedShorts and passed through a shuffle and key step while the
     * mid-character error message is built.
     */
    private static final short[] ENCODED_SHORTS = {3173, 3173, 3168, 3090, 3168, 3094, 3168, 3092, 3168, 3090, 3173,
            3092, 1963, 1963, 1963, 1963, 1963, 2015, 1966, 1954, 1966, 1965, 1963, 2010, 2132, 2133, 2132, 2134, 2129,
            2081, 2129, 2080, 2132, 2085, 2132, 2132};



}
