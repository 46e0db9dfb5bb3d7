/*
 * Builds storage paths and reads or writes string settings keyed per process. resolvePath and
 * moveFile look up the current process with LuaBridge.findProcess; on a match they key settings by
 * its name plus a suffix and fall back to a path of the form base/processName plus suffix.
 * storeEntry reads a setting when given no value and otherwise submits a write built with a
 * SharedPreferencesEditorWrapper. Some path segments come from a byte array combined with a slice
 * of the shared TABLE, whose bounds depend on seed values.
 */
package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.SocketValues;

import android.internal.AppUtils;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.StringDecoder;

import java.io.File;

import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.lib.LibHelpers;

import app.crypto.GuardedCalls;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.StringUtil;
import app.crypto.ValueSource;

public class FileUtils {

    /**
     * Example with a process named p: the key is p+a, and if nothing is stored the result is
     * base/p+b. With no process, the result is base plus a built-in segment plus b, and a is not
     * used.
     */
    public static String resolvePath(String name, String a, String b) {
        AppEntry2 info = LuaBridge.findProcess(LengthGate.getCurrent());
        String result;
        if (info == null) {
            // The base comes from AddressGate.resolve with no first argument and the given name.
            StringBuilder builder = new StringBuilder(StringUtil.valueOf(AddressGate.resolve(null, name)));
            byte[] bs = {26, 3, 8, 10, 84};
            short[] ss = getTable();
            int i = 0xd04e ^ IntXorHelper.hash(IntToString.getSeed());
            // The byte array and a TABLE slice with seed-dependent bounds yield the segment placed
            // between the base and b.
            result = CompatHelper.asString(
                    MenuHelper.append(
                            MenuHelper.append(
                                    builder,
                                    MenuCompatUtils.decode(
                                            bs,
                                            ArgPacker.pack(StringUtil.copyRange(
                                                    ss,
                                                    0x1aaf63 ^ IntXorHelper.hash(MenuCompatUtils.getSeed()),
                                                    0x1ab2ee ^ IntXorHelper.hash(ValueSource.getSeed()),
                                                    i)),
                                            false)),
                            b));
        } else {
            String processName = LibHelpers.getName(info);
            // A stored setting wins; passing null as the default makes an unset key fall through
            // to the built path below.
            String file = GuardedCalls.getString(
                    ObjectBridge.getInstance(),
                    CompatHelper.asString(
                            MenuHelper.append(
                                    new StringBuilder(StringUtil.valueOf(processName)),
                                    a)),
                    null);
            if (file == null) {
                // The built path puts a '/' between the base and the process name, unlike the
                // no-process branch.
                file = CompatHelper.asString(
                        MenuHelper.append(
                                MenuHelper.append(
                                        SocketHelper.appendChar(
                                                new StringBuilder(StringUtil.valueOf(AddressGate.resolve(null, name))),
                                                '/'),
                                        processName),
                                b));
            }
            result = file;
        }
        return result;
    }

    /**
     * The value mode is chosen by null: a null value reads the setting named data with fallback as
     * the default. A non-null value submits a write and returns null, so null here does not mean
     * the setting is unset.
     */
    public static String storeEntry(String value, String data) {
        StringBuilder builder = new StringBuilder(StringUtil.valueOf(CompatHelper.getBase()));
        byte[] bs = {26, 43, 94, 69, 81, 69};
        short[] ss = getTable();
        int i = 0x1abd0f ^ IntXorHelper.hash(SocketValues.getSeed());
        String fallback = CompatHelper.asString(
                MenuHelper.append(
                        builder,
                        GuardedCalls.decode(
                                bs,
                                ArgPacker.pack(RuntimeHelper.copyRange(
                                        ss,
                                        0x1ab337 ^ IntXorHelper.hash(LuaBridge.getSeed()),
                                        0xdc12 ^ IntXorHelper.hash(CompatHelper.getSeed()),
                                        i)),
                                3.1267336E08)));
        // The read returns fallback when data has no stored value.
        if (value == null) {
            return GuardedCalls.getString(ObjectBridge.getInstance(), data, fallback);
        } else {
            // The task gets the editor wrapper, the key, the value and the fallback; the method
            // returns right after handing it off, so the caller receives no result.
            AppUtils.submit(
                    ApiCallHelper.create(
                            new SharedPreferencesEditorWrapper(),
                            data,
                            value,
                            fallback));
            return null;
        }
    }

    /**
     * The normalized f1 is stored as the value under the current process name plus packageName,
     * with base/processName plus classPath as the default. Without a matching process, nothing is
     * stored.
     */
    public static void moveFile(String f1, String f2, String packageName, String classPath) {
        File f = new File(RuntimeHelper.normalize(f1));
        String extension = ExtHelper.getPath(f);
        // The extra resolve runs only when f2 is present and ExtHelper gives a non-empty path for
        // the file.
        if (f2 != null && extension != null && LengthGate.length(extension) > 0) {
            AddressGate.resolve(extension, f2);
        }
        AppEntry2 packageInfo = LuaBridge.findProcess(LengthGate.getCurrent());
        if (packageInfo != null) {
            String pkg = LibHelpers.getName(packageInfo);
            AppUtils.submit(ApiCallHelper.create(
                    new SharedPreferencesEditorWrapper(),
                    CompatHelper.asString(
                            MenuHelper.append(
                                    new StringBuilder(StringUtil.valueOf(pkg)),
                                    packageName)),
                    AndroidLuaBridge.toPath(f),
                    CompatHelper.asString(
                            MenuHelper.append(
                                    MenuHelper.append(
                                            SocketHelper.appendChar(
                                                    new StringBuilder(StringUtil.valueOf(AddressGate.resolve(null, f2))),
                                                    '/'),
                                            pkg),
                                    classPath))));
        }
    }

    public static short[] getTable() {
        // TABLE is returned only when StringDecoder's state is negative, and null otherwise.
        return StringDecoder.getState() < 0 ? TABLE : null;
    }


    /**
     * Shared by resolvePath and storeEntry, which each copy a slice bounded by seed-dependent
     * offsets.
     */
    private static final short[] TABLE = {
            2973, 2969, 2968, 2971, 2968, 2964, 2968, 3048, 2973,
            2974, 2968, 3054, 2999, 2995, 2994, 2993, 2999, 3006,
            2999, 3006, 2999, 2993, 2999, 3009
    };

}
