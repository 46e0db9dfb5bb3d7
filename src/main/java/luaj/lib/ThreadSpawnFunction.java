package luaj.lib;

import android.ext.LooperAccess;
import android.fix.FileGate;

import android.os.Message;

import luaj.LuaValue;
import luaj.Varargs;

public final class ThreadSpawnFunction extends VarargsFunction {

    public ThreadSpawnFunction() {}

    /**
     * Nothing runs on the calling thread. An empty message is posted to a handler on the looper,
     * and the call returns at once.
     */
    @Override
    public Varargs invoke(Varargs args) {
        FileGate.post(new DelayedHandler(this, LooperAccess.looper()), new Message());
        return emptyResult();
    }

    public static LuaValue emptyResult() {
        return LooperAccess.check() >= 0 ? null : NONE;
    }

}
