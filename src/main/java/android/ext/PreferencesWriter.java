/*
 * When run, opens an editor on the stored SharedPreferences, removes one entry whose key is
 * decoded from a byte array, and commits. The decoder key is a KEYS slice packed by ArgPacker,
 * with bounds made by XORing fixed constants with IntXorHelper.mix of seed calls.
 */
package android.ext;

import JaldeRel.AppHelper;
import JaldeRel.canvas.CompatCalls;

import android.content.SharedPreferences;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;

import lasm.ArgPacker;

import app.crypto.RuntimeHelper;
import app.crypto.StringUtils;
import app.crypto.TextHelper;

class PreferencesWriter implements Runnable {
    private static final short[] KEYS = {1512, 1516, 1512, 1517, 1517, 1437, 1517, 1435, 1512, 1516, 1512, 1504};

    private final SharedPreferences prefs;

    PreferencesWriter(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static short[] keys() {
        // The table is returned only while ExtGuard.guard() is at most zero; otherwise the slice
        // receives null.
        return ExtGuard.guard() <= 0 ? KEYS : null;
    }

    public static SharedPreferences prefsOf(Object o) {
        // Gives null unless AppHelper.guard() is at most zero, and ArgPacker.edit then receives
        // that null.
        return AppHelper.guard() <= 0 ? ((PreferencesWriter) o).prefs : null;
    }

    @Override
    public void run() {
        final SharedPreferences.Editor editor = ArgPacker.edit(prefsOf(this));
        byte[] bs = {89, 87, 21, 16, 105, 84, 77, 85, 3, 20, 66, 88, 90, 88};
        short[] ss = keys();
        // All three slice arguments depend on separate seed calls, so the decoded entry name
        // relies on those seeds at run time.
        int i = 0x1abb90 ^ IntXorHelper.mix(RuntimeHelper.seed());
        // Decodes the entry name, removes it and commits the change
        ExtCodec.commit(CompatCalls.remove(editor,
                ExtCodec.decode(bs,
                ArgPacker.pack(TextHelper.slice(ss,
                0x1ab664 ^ IntXorHelper.mix(CompatHelpers.seed()),
                0x1ab64d ^ IntXorHelper.mix(StringUtils.seed()), i)), -552494643L)));
    }

}
