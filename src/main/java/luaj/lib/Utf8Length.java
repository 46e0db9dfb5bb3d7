/*
 * Counts the UTF-8 characters that start inside a byte range of a string. The start defaults to 1
 * and the end defaults to -1, which is the last byte. Each step decodes one character with
 * Utf8Lib.charCount and moves forward by its length. An invalid sequence stops the count and
 * returns nil plus the 1-based byte position. The static helpers at the bottom choose between a
 * real result and null or 0 based on gate() values.
 */
package luaj.lib;

import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.AppGate;
import android.ext.CompatBridge;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.HandlerTools;
import android.menu.MenuCompatUtils;

import luaj.BufferAccess;
import luaj.LuaLong;
import luaj.LuaNumber;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.LuaBridge;

import app.crypto.CompatGate;
import app.crypto.CompatHelpers;

/**
 * Implementation of the {@code utf8.len} library function.
 */
final class Utf8Length extends VarargsFunction {



    /** invoke directly with varargs */
    @Override
    public Varargs invoke(Varargs args) {
        LuaString s = ApiCallHelper.argString(args, 1);
        int l = ObfuscatedHelpers.length(s);
        int posi = relativePos(MenuCompatUtils.optInt(args, 2, 1), l);
        int pose =relativePos(MenuCompatUtils.optInt(args, 3, -1),l);
        if (posi < 1 || posi > l + 1)
            checkStart(nameOf(this), 2, posi, l);
        if (pose > l)
            checkEnd(nameOf(this), 3, pose, l);
        // An empty range counts zero characters.
        if (posi > pose)
            return zero();
        int n = 0;
        byte[] buf = ObfuscatedHelpers.bytes(s);
        int b = BufferAccess.offset(s);
        int e = BufferAccess.offset(s);
        e += ObfuscatedHelpers.length(s);
        // n is incremented once per decoded character; example: bytes 61 C3 A9 with range 1..3
        // give p = 0 (size 1), then p = 1 (size 2), then p = 3 ends the loop with n = 2.
        for (int p = posi - 1; p < pose; n++) {
            int cc = countChars(buf, b + p, e);
            int sz = cc >> 28;
            // A size of 5 means the bytes are not valid UTF-8, and the low 28 bits give the array
            // index of the fault, shifted to a 1-based position.
            if (sz == 5)
                return pairVarargs(nilValue(),valueOfLong((cc & 0xFFFFFFF) - b + 1));
            p += sz;
        }
        return valueOfLong(n);
    }

    /**
     * Each helper returns a library constant or forwards to Utf8Lib or StringLib when its gate()
     * condition holds; otherwise it returns null or 0, or does nothing.
     */
    public static   LuaValue nilValue() { return CharSeqGate.gate()>=0 ? NIL :null;}
    public static   LuaLong valueOfLong(long t) { return ByteArrayDecoder.gate()>=0 ? valueOf(t) :null; }
    public static   Varargs pairVarargs(Object t0,Object t1) { return ValueHelper.gate()>0  ? varargsOf((LuaValue) t0,(Varargs) t1) :null; }
    public static   LuaNumber zero() { return CompatBridge.gate()<0  ? ZERO :null;}
    public static   void checkEnd(Object s,int pos,int end,int length) { if(LuaBridge.gate()<0) Utf8Lib.checkEnd((String) s,pos,end,length);}
    public static   void checkStart(Object s,int pos,int start,int length) { if(AppGate.gate()<0) Utf8Lib.checkStart((String) s,pos,start,length);}
    public static   int countChars(Object s,int start,int length) { return CompatGate.gate()<0  ? Utf8Lib.charCount((byte[]) s,start,length):0;}
    public static   String nameOf(Object t) { return CompatHelpers.gate()>=0 ? ((Utf8Length)t).name() :null; }
    public static   int relativePos(int s,int length) { return HandlerTools.gate()<=0? StringLib.posRelat(s,length):0;}

}
