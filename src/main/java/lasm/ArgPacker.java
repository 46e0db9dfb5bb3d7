package lasm;

import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.ext.InOut;
import android.ext.OverlayConfig;
import android.ext.ResourceHelper;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.crypto.AddressItemList;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.BaseLib;
import luaj.lib.LibFunction;

public class ArgPacker {

    public static LuaValue arg(Varargs args, int i) { return args.arg(i); }
    public static LuaValue argValue(Varargs args, int i) { return args.arg(i); }
    public static String asString(String s) { return s; }
    public static int check() { return 1; }
    public static LuaValue checkArg(Varargs args, int i) { return args.checkvalue(i); }
    public static void clear(ViewGroup group) { group.removeAllViews(); }
    public static String convert(String s) { return s; }
    public static int count(AddressItemList list) { return list.size(); }
    public static String derive(String s) { return s; }
    public static SharedPreferences.Editor edit(SharedPreferences prefs) { return prefs.edit(); }
    public static View find(View view, int id) { return view.findViewById(id); }
    public static View findView(View view, int id) { return view.findViewById(id); }
    public static View findView(Window window) { return window.peekDecorView(); }
    public static View findViewById(View view, int id) { return view.findViewById(id); }
    public static int flagBit28Start() { return 0; }
    public static int gate() { return 1; }
    public static MessageDigest getDigestInstance(String algorithm) throws NoSuchAlgorithmException { return MessageDigest.getInstance(algorithm); }
    public static int getFlags() { return OverlayConfig.getFloatFlags(); }
    public static String getName(File file) { return file.getName(); }
    public static int getSeed() { return 0; }
    public static int heightOf(Bitmap bitmap) { return bitmap.getHeight(); }
    public static LuaValue invokeThree(LibFunction f, LuaValue a, LuaValue b, LuaValue c) { return f.call(a, b, c); }
    public static int key() { return 0; }
    public static int key11() { return 0; }
    public static int keyB() { return 0; }
    public static int keyOf() { return 0; }
    public static String keyOf(String s) { return s; }
    public static Varargs load(BaseLib lib, InputStream source, String chunkname, String mode, LuaValue env) { return lib.load(source, chunkname, mode, env); }
    public static int mark() { return 1; }
    public static int mask() { return 0; }
    public static MessageDigest newDigest(String algorithm) throws NoSuchAlgorithmException { return MessageDigest.getInstance(algorithm); }
    public static String newString(String s) { return s; }
    public static Object obj(Message msg) { return msg.obj; }
    public static SharedPreferences.Editor openEditor(SharedPreferences prefs) { return prefs.edit(); }
    public static String pack(String s) { return s; }
    public static long pack(long key) { return key; }
    public static void pack(InOut out, byte type, byte command, int length) { out.writeHeader(type, command, length); }
    public static String packFile(File file) { return file.getPath(); }
    public static String packRange(String s) { return s; }
    public static int packState() { return 1; }
    public static int probe() { return 1; }
    public static boolean rawEquals(LuaValue a, LuaValue b) { return a.raweq(b); }
    public static int report(int mode) { return mode; }
    public static boolean requestFocus(View view) { return view.requestFocus(); }
    public static void reset() { ResourceHelper.refreshCache(); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int size(AddressItemList list) { return list.size(); }
    public static int specificIndex(ResolveInfo info) { return info.specificIndex; }
    public static int state() { return 1; }
    public static String stringOf(String s) { return s; }
    public static CharSequence toCharSequence(CharSequence s) { return s; }
    public static float toFloat(LuaValue v) { return v.tofloat(); }
    public static InputStream toInputStream(LuaString s) { return new ByteArrayInputStream(s.m_bytes, s.m_offset, s.m_length); }
    public static int toInt(Integer i) { return i.intValue(); }
    public static String toKey(String s) { return s; }
    public static String toStr(String s) { return s; }
    public static String toText(String s) { return s; }
    public static int token() { return 0; }
    public static int truncateNewSeed() { return 0; }
    public static int unbox(Integer i) { return i.intValue(); }
    public static String unpack(String s) { return s; }
    public static String unpackArg(String s) { return s; }
    public static int unpackInt(Integer i) { return i.intValue(); }
    public static void update(MessageDigest digest, byte[] data) { digest.update(data); }
    public static void updateDigest(MessageDigest digest, byte[] data) { digest.update(data); }
    public static String valueOf(String s) { return s; }
    public static int viewGuard() { return 1; }
    public static int[] wrap(String s) { return s.chars().toArray(); }
    public static void write(BufferedOutputStream out, byte[] b, int off, int len) throws IOException { out.write(b, off, len); }
    public static void writeHeader(InOut out, byte type, byte command, int length) { out.writeHeader(type, command, length); }
}
