/*
 * Base class whose instances answer Lua calls: call with one to four arguments forwards to static
 * invoke helpers, and invoke picks a helper by argument count. bindAt creates one instance per
 * name from a factory class, sets each instance's index and name, and stores it in an environment
 * under nameOf of that instance. Several static helpers act only when a flag from another class
 * has a given sign, and return null otherwise, so their results depend on those flags. The short
 * table ENC, reached through keyTable, supplies text for the messages built in call(), tojstring
 * and the failure path of bindAt.
 */
package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.StringHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.app.WidgetCalls;
import android.app.LogWarnCalls;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.ExtKeys;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.LuaError;
import luaj.LuaFunction;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.ArgAccess;

import app.crypto.CallHelpers;
import app.crypto.RuntimeHelper;

/**
 * Base class for library functions.
 * <p>
 * Dispatches calls by their number of arguments and binds named instances of a subclass into a table.
 */
public abstract class LibFunction extends LuaFunction {
    /**
     * Read only through keyTable; each use passes it, with three derived ints, to a different
     * decoder.
     */
    private static final short[] ENC = {2030, 2023, 2027, 2031, 2030, 1944, 2027, 2023, 2030, 2024, 2027, 2022, 1339,
            1339, 1342, 1340, 1342, 1342, 1342, 1334, 1342, 1356, 1342, 1352, 2023, 2016, 2023, 2023, 2018, 1943, 2018,
            1939, 2018, 2016, 2018, 2018};

    /**
     * the name of this function.
     */
    protected String name;

    public String name() { return name; }
    /**
     * Position of this function among the names bound together.
     */
    protected int index;

    /**
     * Needed by newInstanceOf, which creates instances through Class.newInstance and so requires a
     * reachable no-argument constructor in the subclass.
     */
    protected LibFunction() {
    }

    protected static LuaValue[] newArray() {
        return new LuaValue[1];
    }

    protected static LuaValue[] arrayOf(LuaValue v) {
        return new LuaValue[]{v};
    }

    protected static LuaValue[] arrayOfNil() {
        return new LuaValue[]{nilValue()};
    }

    /**
     * Casts its arguments and calls bindAt only when CallHelpers.callFlag() is zero or more;
     * otherwise nothing is bound.
     */
    public static void bindAll(Object fn, Object env, Object factory, Object names, int iBase) {
        int tmp = CallHelpers.callFlag();
        if (tmp >= 0) {
            ((LibFunction) fn).bindAt((LuaValue) env, (Class) factory, (String[]) names, iBase);
        }
    }

    /**
     * Returns null whenever decoderKey() is zero or less, even for a named instance; tojstring
     * then falls back to the superclass, and bindAt passes null as the key.
     */
    public static String nameOf(Object fn) {
        int tmp = ByteArrayDecoder.decoderKey();
        return tmp > 0 ? ((LibFunction) fn).name : null;
    }

    /**
     * Creates an instance only when instanceFlag() is negative; the null returned otherwise makes
     * bindAt fail at instance.index, and that failure is rethrown as a LuaError.
     */
    public static Object newInstanceOf(Object factory) throws InstantiationException, IllegalAccessException {
        int tmp = AppUtils.instanceFlag();
        return tmp < 0 ? ((Class) factory).newInstance() : null;
    }

    /**
     * argerror is reached only when WidgetCalls.flag() is zero or less; otherwise null is
     * returned.
     */
    public static LuaValue argError(int i, Object e) {
        int tmp = WidgetCalls.flag();
        return tmp <= 0 ? argerror(i, (String) e) : null;
    }

    public static LuaValue nilValue() {
        int tmp = ApiBridge.apiFlag();
        return tmp >= 0 ? NIL : null;
    }

    public static short[] keyTable() {
        int tmp = LogWarnCalls.flag();
        return tmp <= 0 ? ENC : null;
    }

    /**
     * Raises an argument error for argument 1.
     */
    @Override
    public LuaValue call() {
        // The message for argument 1 is built from these bytes and from text decoded out of the
        // shared table, then handed to argError.
        byte[] e9 = {0x12, 0x50, 0x54, 0x45, 0x5c, 0x16, 0x1, 0x49, 0x48, 0x55, 0x5a, 0x42, 0x1, 0x55};
        short[] e10 = keyTable();
        int n11 = 0x1ab32d ^ IntXorHelper.xorKey(CodecHelpers.codecSeed());
        String o12 = CompatBridge.decodeText(e9, ArgPacker.pack(AddressGate.decodeShorts(e10,
                0x1aba08 ^ IntXorHelper.xorKey(RuntimeHelper.runtimeKey()),
                0x1abe06 ^ IntXorHelper.xorKey(StringDecoder.decodeKey()),
                n11)), -3.3546755E08F);
        return argError(1, o12);
    }

    @Override
    public LuaValue call(LuaValue arg) {
        return StringDecoder.invokeNone(this);
    }

    @Override
    public LuaValue call(LuaValue arg1, LuaValue arg2) {
        return ExtHelper.invokeOne(this, arg1);
    }

    @Override
    public LuaValue call(LuaValue arg1, LuaValue arg2, LuaValue arg3) {
        return ObfuscatedHelpers.invokeTwo(this, arg1, arg2);
    }

    public LuaValue call(LuaValue arg1, LuaValue arg2, LuaValue arg3, LuaValue arg4) {
        return ArgPacker.invokeThree(this, arg1, arg2, arg3);
    }

    /**
     * Dispatches on the number of arguments.
     */
    @Override
    public Varargs invoke(Varargs v) {
        // Counts 0 to 3 go to the helper for that many arguments; any count of 4 or more goes to
        // invokeFour with the first four, and later arguments are not passed on.
        switch (ApiBridge.argCount(v)) {
            case 0:
                return StringDecoder.invokeNone(this);
            case 1:
                return ExtHelper.invokeOne(this, ArgAccess.arg1(v));
            case 2:
                return ObfuscatedHelpers.invokeTwo(this, ArgAccess.arg1(v), ApiBridge.argAt(v, 2));
            case 3:
                return ArgPacker.invokeThree(this, ArgAccess.arg1(v), ApiBridge.argAt(v, 2), ApiBridge.argAt(v, 3));
            default:
                return StringDecoder3.invokeFour(this, ArgAccess.arg1(v), ApiBridge.argAt(v, 2), ApiBridge.argAt(v, 3), ApiBridge.argAt(v, 4));
        }
    }

    /**
     * Puts the decoded prefix before the name when a name is set.
     */
    @Override
    public String tojstring() {
        // With a name, the result is the decoded prefix followed by the name; when nameOf yields
        // null, the superclass text is used.
        if (nameOf(this) != null) {
            byte[] e13 = {0x5, 0x13, 0x58, 0x51, 0x44, 0x50, 0xc, 0x8, 0xc, 0x12};
            short[] r14 = keyTable();
            int m15 = 0x1aa052 ^ IntXorHelper.xorKey(ExtKeys.keySeed());
            String s16 = CastHelper.castChars(r14, 0x1ac8d0 ^ IntXorHelper.xorKey(AddressGate.addressSeed()),
                    0x1aaf95 ^ IntXorHelper.xorKey(WidgetCalls.seed()),
                    m15);
            String b17 = ObfuscatedHelpers.decodeFlagged(e13, ArgPacker.pack(s16), false, true);
            StringBuilder sb18 = new StringBuilder(b17);
            sb18 = MenuHelper.appendValue(sb18, nameOf(this));
            return StringHelper.toText(sb18);
        } else {
            return super.tojstring();
        }
    }

    protected void bind(LuaValue env, Class factory, String[] names) {
        // An iBase of 0 numbers the new instances from 0 to names.length - 1.
        bindAll(this, env, factory, names, 0);
    }

    protected void bindAt(LuaValue env, Class factory, String[] names, int iBase) {
        try {
            // For example, names {"a", "b"} with iBase 3 give two instances with index 3 and 4; an
            // empty names array binds nothing.
            for (int j = 0, n = names.length; j < n; ++j) {
                LibFunction instance = (LibFunction) newInstanceOf(factory);
                instance.index = iBase + j;
                instance.name = names[j];
                StringDecoder.setField(env, nameOf(instance), instance);
            }
        } catch (Exception e) {
            // Any exception in the loop lands here; entries already stored stay in env, and the
            // LuaError message is the decoded prefix plus the exception text.
            byte[] e19 = {0x5a, 0xb, 0x59, 0x5, 0x14, 0x7, 0x59, 0xb,
                    0x5b, 0x4, 0x50, 0x5b, 0x18};
            short[] r20 = keyTable();
            int m21 = 0x1aa97b ^ IntXorHelper.xorKey(ApiCallHelper.callKey());
            String s22 = MenuCompatUtils.decodeShorts(r20, 0x1ac186 ^ IntXorHelper.xorKey(LogWarnCalls.seed()),
                    0x1aaeca ^ IntXorHelper.xorKey(ObjectWrappers.wrapperSeed()),
                    m21);
            String b23 = MenuCompatUtils.decodeByteString(e19, ArgPacker.pack(s22), true);
            StringBuilder sb24 = new StringBuilder(b23);
            sb24 = ByteArrayDecoder.appendThrowable(sb24, e);
            String s25 = StringHelper.toText(sb24);
            throw new LuaError(s25);
        }
    }

    /**
     * i is not read; the superclass always receives 0.
     */
    public LibFunction(int i) {
        super(0);
    }

}
