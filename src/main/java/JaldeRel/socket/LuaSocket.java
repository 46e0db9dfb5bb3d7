/*
 * Lua library loader for client sockets, built like the server loader. call puts a
 * SocketCallFunction into a new table under a run-time computed key and sets that table into env.
 * The nested mSocket opens a Socket to the host and port given as Lua arguments 1 and 2. A connect
 * failure becomes a LuaError carrying a computed prefix followed by the exception's message. On
 * success it returns a table holding a SocketSender bound to that mSocket.
 */
package JaldeRel.socket;

import L.Mx.ArgReader;
import L.Mx.CharDecoder;

import JaldeRel.CompatHelper;
import JaldeRel.ShortArrayDecoder;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CanvasKeys;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.CompatCalls;

import android.app.AppHelperC;
import android.ext.AddressGate;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import java.io.IOException;
import java.net.Socket;

import lasm.ArgPacker;

import luaj.LuaError;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerKeys;
import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerUtils;
import luaj.lib.TwoArgFunction;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.KeyHelper;
import app.crypto.GuardedCalls;

public class LuaSocket extends TwoArgFunction {
    private static final short[] DATA = {2280, 2286, 2280, 2281, 2285, 2204, 2285, 2201, 2280, 2201, 2280, 2273, 1871, 1865, 1871, 1868, 1871, 1850, 1866, 1853, 1866, 1864, 1871, 1853};

    /**
     * Unlike the server loader, the store here happens only when AndroidLuaBridge.flag() is
     * negative.
     */
    public static void setField(Object table, Object key, Object value) {
        if (AndroidLuaBridge.flag() < 0) {
            ((LuaTable) table).set((String) key, (LuaValue) value);
        }
    }

    public static short[] getData() {
        if (LibHelpers.flag() >= 0) {
            return DATA;
        }
        return null;
    }

    @Override
    public LuaValue call(LuaValue modname, LuaValue env) {
        LuaTable t = new LuaTable();
        byte[] bs = {89, 87, 18};
        short[] ss = getData();
        int i = 0x1ab27e ^ IntXorHelper.toInt(CompatHelper.clientKey());
        setField(t, GuardedCalls.wrap(bs, ArgPacker.pack(CanvasTableC.decodeShorts(ss, 0x1abe67 ^ IntXorHelper.toInt(CanvasKeys.key()), 0x1ac5cf ^ IntXorHelper.toInt(CompilerKeys.key()), i)), -1.10885096E08), new SocketCallFunction(this));
        byte[] bs2 = {100, 95, 85, 8, 0, 70};
        short[] ss2 = getData();
        int i2 = 0x1aa81c ^ IntXorHelper.toInt(MenuCompatUtils.key());
        StringDecoder.set(env, ByteArrayDecoder.decode(bs2, ArgPacker.pack(ShortArrayDecoder.decodeShorts(ss2, 0xdc6d ^ IntXorHelper.toInt(KeyHelper.key()), 0x1aab8d ^ IntXorHelper.toInt(ObjectWrappers.key()), i2)), -18486), t);
        return t;
    }

/**
 * Holds one client connection, which the SocketSender in the returned table is bound to.
 */
static class mSocket {
    private static final short[] DATA = {2348, 2345, 2348, 2348, 2348, 2397, 2348, 2395, 2345, 2346, 2345, 2397, 2512, 2512, 2517, 2516, 2517, 2464, 2517, 2467, 2512, 2516, 2512, 2525};
    private Socket socket;
    final LuaSocket owner;

    mSocket(LuaSocket owner) {
        this.owner = owner;
    }

    /**
     * The socket is returned only when SocketChecks.level() is zero or less.
     */
    public static Socket getSocket(Object obj) {
        if (SocketChecks.level() <= 0) {
            return ((mSocket) obj).socket;
        }
        return null;
    }

    public static short[] getData() {
        if (AndroidLuaBridge.flag() <= 0) {
            return DATA;
        }
        return null;
    }

    public static void setField(Object table, Object key, Object value) {
        if (LuaHelpers.flag() < 0) {
            ((LuaTable) table).set((String) key, (LuaValue) value);
        }
    }

    public Varargs invoke(Varargs args) {
        try {
            // The Socket constructor connects at once and blocks. An unknown host or refused
            // connection raises an IOException, which the catch below reports. A second invoke
            // replaces the earlier socket field.
            this.socket = new Socket(ArgReader.checkString(args, 1), LengthGate.port(args, 2));
        } catch (IOException e) {
            // The error text is the computed prefix followed by the exception's own message.
            StringBuilder b = new StringBuilder();
            byte[] bs = {-126, -81, -109, -33, -28, -53, 55, 93, 85, 92, 6, 21, -125, -88, -78, -34, -9, -8, -116, -99, -103, -40, -33, -5};
            short[] ss = getData();
            int i = 0x1acbe0 ^ IntXorHelper.toInt(LuaHelpers.key());
            MenuHelper.append(b, CompatBridge.decode(bs, ArgPacker.pack(CharDecoder.decodeChars(ss, 0x1ac8dc ^ IntXorHelper.toInt(AddressGate.key()), 0xdcd6 ^ IntXorHelper.toInt(CompilerUtils.key()), i)), 1.1341993E09F));
            MenuHelper.append(b, AppHelperUtils.message(e));
            throw new LuaError(CompatHelper.toText(b));
        }
        // This table is built only after a successful connect.
        LuaTable t = new LuaTable();
        byte[] bs2 = {22, 20, 12, 23, 84};
        short[] ss2 = getData();
        int i2 = 0x1accd3 ^ IntXorHelper.toInt(SocketChecks.key());
        setField(t, GuardedCalls.wrap(bs2, ArgPacker.pack(AppHelperC.decodeChars(ss2, 0x1aa7dc ^ IntXorHelper.toInt(CompatCalls.key()), 0x1aab4d ^ IntXorHelper.toInt(LuaBridge.key()), i2)), 1.024047571E09), new SocketSender(this));
        return t;
    }
}
}
