package android.internal;

import android.graphics.Canvas;

import app.crypto.LuaCanvas;

import java.util.Arrays;

import luaj.LuaValue;

public class CanvasOfCalls {

    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static Canvas toCanvas(LuaValue value) { return LuaCanvas.toCanvas(value); }
    public static int state() { return 1; }
}
