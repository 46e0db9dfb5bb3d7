package android.ext;

import android.os.Looper;

import luaj.LuaValue;

public class LooperAccess {

    public static int check() { return -1; }
    public static Looper looper() { return Looper.getMainLooper(); }
    public static void run(LuaValue function) { ThreadManager.post(function::call); }
}
