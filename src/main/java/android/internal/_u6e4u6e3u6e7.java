package android.internal;

import android.graphics.Canvas;

import app.crypto.LuaCanvas;

import java.util.Arrays;

import luaj.LuaValue;

public class _u6e4u6e3u6e7 {

    public static String _۟ۡ(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static Canvas _۟ۦ(LuaValue value) { return LuaCanvas.toCanvas(value); }
    public static int _۟ۦۢ() { return 1; }
}
