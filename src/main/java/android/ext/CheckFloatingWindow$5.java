/*
 * Dialog click listener that starts an Intent from the owner's parent Activity. It decodes the
 * Intent action from one byte array, decodes a second text, appends one of two values to it,
 * stores the result in the Intent through ByteArrayWriter.setIntent, and starts the Intent. Which
 * button was pressed is not checked.
 */
package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.SocketCompat;

import android.app.Activity;
import android.app.ExitCalls;
import android.app.LogWarnCalls;
import android.content.DialogInterface;
import android.content.Intent;
import android.fix.ByteArrayWriter;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.AsmState;
import lasm.ArgPacker;

import luaj.compiler.SpanCalls;
import luaj.lib.ToastLogCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.LinkHelpers;

class CheckFloatingWindow$5 implements DialogInterface.OnClickListener
{
    // Lookup table passed to the string decoders below.
    private static final short[] KEY_TABLE = {2063, 2058, 2063, 2061, 2063, 2063, 2063, 2063, 2063, 2063, 2063, 2169, 3105,
            3109, 3108, 3105, 3108, 3152, 3105, 3156, 3105, 3152, 3105, 3113};
    final CheckFloatingWindow owner;

    CheckFloatingWindow$5(CheckFloatingWindow window)
    {
        owner = window;
    }

    public static CheckFloatingWindow outer(Object o)
    {
        return SocketCompat.state() <= 0 ? ((CheckFloatingWindow$5) o).owner : null;
    }

    public static short[] keyTable()
    {
        // KEY_TABLE is returned only while ExitCalls.state() is above zero; both decodes below
        // slice it.
        return ExitCalls.state() > 0 ? KEY_TABLE : null;
    }

    public static Activity parentOf(Object o)
    {
        // Reads the parent Activity field of a CheckFloatingWindow, gated on HandlerTools.state()
        // being zero or below.
        return HandlerTools.state() <= 0 ? ((CheckFloatingWindow) o).parent : null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        byte[] bs = {85, 95, 92, 74, 93, 95, 80, 31, 75, 93, 70, 66, 93, 95, 95, 75, 28, 87, 87, 69, 81, 87, 92, 24,
                121, 112, 118, 121, 117, 115, 107, 126, 110, 125, 96, 122, 117, 104, 103, 104, 119, 100, 121, 120, 107,
                107, 123, 121, 122};
        short[] ss = keyTable();
        // i1 and the two bounds passed to KeySlicer.slice are constants XORed with separate state
        // values; the packed slice and false then go to MenuCompatUtils.decode.
        int i1 = 0x1abe5e ^ IntXorHelper.toInt(SpanCalls.seed());
        String str1 = MenuCompatUtils.decode(bs,
                ArgPacker.pack(KeySlicer.slice(ss, 0x1ac96b ^ IntXorHelper.toInt(ScrollViewCalls.seed()),
                0x1ac520 ^ IntXorHelper.toInt(LogWarnCalls.seed()), i1)), false);
        // The first decoded text becomes the Intent's action.
        Intent intent = new Intent(str1);
        byte[] bs1 = {69, 2, 1, 93, 89, 86, 80, 89};
        short[] ss1 = keyTable();
        int i2 = 0x1ab5f4 ^ IntXorHelper.toInt(ObjectWrappers.state());
        // Decoded the same way, but with IntToString.slice and other state values.
        String str2 = MenuCompatUtils.decode(bs1,
                ArgPacker.pack(IntToString.slice(ss1, 0x1ab32d ^ IntXorHelper.toInt(ToastLogCalls.seed()),
                0x1aaf97 ^ IntXorHelper.toInt(ObjectWrappers.mode()), i2)), false);
        // The value set here is the second decoded text followed by one of two values.
        // SocketHelper.vSpaceReal() picks which one.
        ByteArrayWriter.setIntent(intent,
                LinkHelpers.wrap(CompatHelper.wrap(MenuHelper.append(new StringBuilder(str2),
                SocketHelper.vSpaceReal() ? AsmState.value() : StringDecoder.value()))));
        // The owner comes from outer(), and its parent Activity is the one that starts the Intent.
        ApiCallHelper.start(parentOf(outer(this)), intent);
    }
}
