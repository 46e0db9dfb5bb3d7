/*
 * Lua-callable function that takes one package name and starts that package's launcher activity.
 * invoke reads argument 1 as a Java string, asks the package manager for the package's launch
 * intent and starts it from the tool's context. getName builds the function's name at run time
 * from encoded data. Nil is returned both when the activity is started and when there is no launch
 * intent, so a script cannot tell the two cases apart from the result.
 */
package android.ext;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.fix.FingerprintValidator;
import android.lang.CharArrayDecoder;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.TextDecoder;

public final class LaunchAppFunction extends AbstractDumpFunction
{
    final Script script;

    private static final short[] ENCODED = {2483, 2486, 2483, 2481, 2483, 2482, 2486, 2497, 2483, 2497, 2483, 2482};


    LaunchAppFunction(Script script)
    {
        this.script = script;
    }


    @Override
    protected int getNumArgs()
    {
        return 1;
    }

    @Override
    String getName()
    {
        // The name is rebuilt from the byte array and a key derived from ENCODED on every call,
        // not cached.
        byte[] bytes = {83, 86, 23, 41, 76, 85, 68, 112, 73, 19, 17, 75, 64, 67, 80, 13, 94, 24, 68, 80, 90, 8, 88, 95, 81, 24, 25, 78, 7, 24, 71, 69, 75, 10, 87, 95};
        short[] ref = LaunchAppFunction.ENCODED;
        int keyHash = FingerprintValidator.hash("\u06e2\u06df\u06e8") ^ 0x1abbc8;
        String key = StringTable.fromChars(CharArrayDecoder.decode(ref, FingerprintValidator.hash("\u06e4\u06df\u06e4") ^ 0x1ab9c9, FingerprintValidator.hash("\u06e5\u06e4") ^ 0xdc93, keyHash));
        return TextDecoder.decodeInt(bytes, key, -27483);
    }

    @Override
    public Varargs invoke(Varargs args)
    {
        PackageManager pm = Tools.getPackageManager();
        new Intent();
        String pkgName = args.checkjstring(1);
        Intent launchIntent = pm.getLaunchIntentForPackage(pkgName);
        // The package manager returns null when the package is not installed or has no launcher
        // activity; nothing is started then.
        if (launchIntent == null) {
            return LuaValue.NIL;
        }
        Context ctx = Tools.getContext();
        ctx.startActivity(launchIntent);
        return LuaValue.NIL;
    }
}
