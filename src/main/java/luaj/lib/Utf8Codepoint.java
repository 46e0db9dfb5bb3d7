/*
 * Decodes the UTF-8 characters that start inside a byte range of a string and returns each code
 * point as a separate integer result. invoke turns the start and end arguments into positions
 * through StringLib.posRelat and checks both against the string length. It then walks forward with
 * Utf8Lib.charCount, which returns the sequence length in the top four bits and a value in the low
 * 28 bits. A length of 5 marks an invalid sequence and raises a range error. Each static helper
 * forwards to Utf8Lib or StringLib, or returns a library constant, depending on the sign of a
 * gate() result.
 */
package luaj.lib;

import JaldeRel.canvas.CanvasBridge;
import JaldeRel.canvas.CanvasGate;

import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketGate;

import android.ext.CompatBridge;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.menu.StringDecoder;

import lasm.AsmGate;

import luaj.BufferAccess;
import luaj.LuaError;
import luaj.LuaLong;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerGate;
import luaj.compiler.LuaBridge;

/**
 * Implementation of the {@code utf8.codepoint} library function.
 */
final class Utf8Codepoint extends VarargsFunction {

    public static   LuaLong valueOfLong(long t) { return CompilerGate.gate()>=0 ? null :valueOf(t); }

    public static   Varargs varargsOfArray(Object ls) { return LuaBridge.gate()>0  ? null : varargsOf((LuaValue[]) ls); }

    public static   void checkEnd(Object s,int pos,int end,int length) { if(CanvasBridge.gate()<=0) Utf8Lib.checkEnd((String) s,pos,end,length);}

    public static   void checkStart(Object s,int pos,int start,int length) { if(CanvasGate.gate()<=0) Utf8Lib.checkStart((String) s,pos,start,length);}

    public static   int countChars(Object s,int start,int length) { return IntXorHelper.gate()<0? Utf8Lib.charCount((byte[]) s,start,length):0;}

    public static   String nameOf(Object t) { return StringDecoder.gate()>0  ? null :((Utf8Codepoint)t).name();}

    public static   LuaValue none() { return CanvasBridge.gate()<0  ? NONE :null;}

    public static   LuaError rangeError(int narg) { return SocketGate.gate()>0  ? null :Utf8Lib.rangeError(narg);}

    public static   int relativePos(int s,int length) { return AsmGate.gate()<=0? StringLib.posRelat(s,length):0;}

    @Override
    public Varargs invoke(Varargs args) {
        LuaString s = ApiCallHelper.argString(args, 1);
        int l = ObfuscatedHelpers.length(s);
        // The start defaults to 1 and the end defaults to the start, so by default only one
        // character is decoded.
        int posi = relativePos(MenuCompatUtils.optInt(args, 2, 1), l);
        int pose =relativePos(MenuCompatUtils.optInt(args, 3, posi),l);
        // The start may be l + 1, just past the end, but the end may not go beyond l.
        if (posi < 1 || posi > l + 1)
            checkStart(nameOf(this), 2, posi, l);
        if (pose > l)
            checkEnd(nameOf(this), 3, pose, l);
        // An empty range returns no values.
        if (posi > pose)
            return none();
        // The array has one slot per byte in the range, which is enough for one value per
        // character; unused slots are trimmed below.
        LuaValue[] codes = new LuaValue[pose - posi + 1];
        int n = 0;
        byte[] buf = ObfuscatedHelpers.bytes(s);
        // b and e limit decoding to this string's bytes inside the backing array.
        int b = BufferAccess.offset(s);
        int e = BufferAccess.offset(s);
        e += ObfuscatedHelpers.length(s);
        // p is a 0-based index, and a character that starts before pose is decoded in full even if
        // it runs past pose.
        for (int p = posi - 1; p < pose; ) {
            int cc = countChars(buf, b + p, e);
            int sz = cc >> 28;
            int vupr = cc & 0x0fffffff;
            // On error the low bits hold an array index, and subtracting b and adding 1 turns it
            // into a 1-based string position.
            if (sz == 5)
                throw rangeError(vupr - b + 1);
            p += sz;
            codes[n++] = valueOfLong(vupr);
        }
        if (n == 0)
            return none();
        if (n < codes.length) {
            codes = (LuaValue[]) CompatBridge.copyOf(codes, n);
        }
        return varargsOfArray(codes);
    }

}
