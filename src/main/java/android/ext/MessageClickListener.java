/*
 * On a click, posts a decoded message through ExtCodec.post, then shows items[8] followed by a
 * decoded suffix and an app string resource. If any step throws, the catch path logs a decoded
 * prefix with items[8]. It then shows the same kind of text with a different suffix and resource
 * id. Each decoded string uses a slice of KEYS whose bounds are constants XORed with
 * IntXorHelper.mix of seed values, packed by ArgPacker into the decoder key.
 */
package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.MxCompat;

import JaldeRel.StringHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;

import android.content.DialogInterface;
import android.fix.ByteArrayWriter;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import app.crypto.ObjectBridge;
import app.crypto.CallHelpers;
import app.crypto.TextHelper;
import app.crypto.GuardedCalls;
import app.crypto.CompatUtils2;

class MessageClickListener implements DialogInterface.OnClickListener {
    private static final short[] KEYS = {3063, 3057, 3063, 3060, 3063, 2945, 3058, 2951, 3063, 3058, 3063, 2948, 1846,
            1847, 1846, 1841, 1843, 1843, 1843, 1857, 1843, 1857, 1843, 1857, 2201, 2192, 2201, 2280, 2204, 2283, 2204,
            2192, 2201, 2201, 2201, 2287, 2661, 2661, 2661, 2663, 2656, 2665, 2656, 2578, 2656, 2578, 2661, 2578};
    /**
     * Only items[8] is read here, so the array needs at least nine entries. If that read throws in
     * the try block, the catch path reads it again and the exception leaves onClick.
     */
    private final String[] items;

    MessageClickListener(String[] items) {
        this.items = items;
    }

    public static String[] itemsOf(Object o) {
        return IntXorHelper.guard() <= 0 ? ((MessageClickListener) o).items : null;
    }

    public static short[] keys() {
        // Gives the table while ObjectBridge.guard() is not negative, else null.
        return ObjectBridge.guard() >= 0 ? KEYS : null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            byte[] bs = {7, 29, 1, 85, 66, 21, 7, 17, 20, 68, 13, 22, 66, 21, 1, 68, 17, 15, 17, 17, 74, 69, 27, 21, 76,
                    18, 12, 83, 22, 21, 22, 10, 10, 83, 76, 10, 7, 19, 1, 90, 66, 86};
            short[] ss = keys();
            // i1 is the slice's third argument. Like the two bounds passed inline, it is a
            // constant XORed with a mixed seed, each from a different seed source.
            int i1 = 0x1ac225 ^ IntXorHelper.mix(MxCompat.seed());
            ExtCodec.post(GuardedCalls.decode(bs,
                    ArgPacker.pack(CallHelpers.slice(ss,
                    0x1ac621 ^ IntXorHelper.mix(ByteArrayWriter.seed()),
                    0x1abaaa ^ IntXorHelper.mix(StringHelper.seed()), i1)), 1.825951246E09), 15);
            // The shown text is getText(items[8]), then a two-byte decoded suffix, then resource
            // 2131165341. It is converted to a CharSequence for ObjectWrappers.show.
            String s1 = TextHelper.getText(itemsOf(this)[8]);
            final StringBuilder sb = new StringBuilder(s1);
            byte[] bs1 = {95, 65};
            short[] ss1 = keys();
            int i2 = 0x1abd44 ^ IntXorHelper.mix(ExtState.seed());
            ObjectWrappers.show(ObjectBridge.toCharSequence(StringHelper.toStr(MenuHelper.append(MenuHelper.append(sb,
                    ExtCodec.decode(bs1,
                    ArgPacker.pack(IntToString.slice(ss1, 0x1aaf6d ^ IntXorHelper.mix(CompatUtils2.seed()),
                    0x1aaf30 ^ IntXorHelper.mix(ObjectWrappers.seed()), i2)), -828543171L)),
                    ApiBridge.getString(2131165341)))));
        } catch (Throwable e) {
            byte[] bs = {126, 88, 10, 13, 87, 82, 24, 95, 10, 25, 18};
            short[] ss = keys();
            int i1 = 0x1ab2cd ^ IntXorHelper.mix(DispatchHelpers.offset());
            String str = GuardedCalls.decode(bs,
                    ArgPacker.pack(HandlerTools.slice(ss,
                    0x1ac1b2 ^ IntXorHelper.mix(IntXorHelper.seed()),
                    0x1aba49 ^ IntXorHelper.mix(CompatCalls.seed()), i1)), -1.199679295E09);
            // The logged line holds the raw items[8] after the decoded prefix, not the TextHelper
            // form used for display.
            CallHelpers.log(StringHelper.toStr(MenuHelper.append(new StringBuilder(str), itemsOf(this)[8])));
            String s1 = TextHelper.getText(itemsOf(this)[8]);
            final StringBuilder sb = new StringBuilder(s1);
            byte[] bs1 = {94, 68};
            short[] ss1 = keys();
            int i3 = 0x1ab7fb ^ IntXorHelper.mix(StringHelper.offset());
            // This follows the same layout as the success path, but with another two-byte suffix
            // and resource 2131165813. Nothing catches a failure here.
            ObjectWrappers.show(ObjectBridge.toCharSequence(StringHelper.toStr(MenuHelper.append(MenuHelper.append(sb,
                    ByteArrayDecoder.decode(bs1,
                    ArgPacker.pack(StringDecoder3.slice(ss1, 0x1ac523 ^ IntXorHelper.mix(ApiGateway.seed()),
                    0xdcb1 ^ IntXorHelper.mix(ExtFlags.seed()), i3)), 31835)),
                    ApiBridge.getString(2131165813)))));
        }
    }


}
