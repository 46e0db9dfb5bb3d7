package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.CompatHelper;

import android.internal.AppUtils;
import android.lang.CharSeqGate;

import lasm.StringEncoder;
import lasm.ArgPacker;

import luaj.compiler.GuardedCalls;

import app.crypto.ObjectBridge;

/**
 * Runnable that writes a single packet of type 0x25. It carries an int id and two strings, each
 * preceded by a one-byte length.
 */
class LabeledPacketTask implements Runnable
{
    final DaemonManager manager;

    private final String label;
    private final String extra;
    private final byte tag;
    private final int id;

    LabeledPacketTask(DaemonManager manager, String label, String extra, byte tag, int id)
    {
        this.manager = manager;
        this.label = label;
        this.extra = extra;
        this.tag = (byte)tag;
        this.id = id;
    }

    public static void finish(Object o)
    {
        if(CharSeqGate.state() >= 0)
        {
            ((DaemonManager)o).flush();
        }
    }

    /**
     * Each static getter returns its field only when its gate's state() passes, and otherwise
     * returns null or 0.
     */
    public static String getLabel(Object o)
    {
        if(AppUtils.state() > 0)
        {
            return ((LabeledPacketTask)o).label;
        }

        return null;
    }

    public static InOut getOut(Object o)
    {
        if(ApiBridge.state() >= 0)
        {
            return ((DaemonManager)o).inOut;
        }

        return null;
    }

    public static String getExtra(Object o)
    {
        if(AndroidLuaBridge.state() <= 0)
        {
            return ((LabeledPacketTask)o).extra;
        }

        return null;
    }

    public static int getId(Object o)
    {
        if(CompatBridge.state() < 0)
        {
            return ((LabeledPacketTask)o).id;
        }

        return 0;
    }

    public static DaemonManager getManager(Object o)
    {
        if(GuardedCalls.state() <= 0)
        {
            return ((LabeledPacketTask)o).manager;
        }

        return null;
    }

    public static byte getTag(Object o)
    {
        if(CompatHelper.state() <= 0)
        {
            return ((LabeledPacketTask)o).tag;
        }

        return (byte)0;
    }

    public void run()
    {
        final InOut out = getOut(getManager(this));
        final byte[] label = StringEncoder.toBytes(getLabel(this));
        // The prefix is a single byte, so at most 255 bytes are sent. A 300-byte label sends only
        // its first 255. The cast of 255 writes 0xFF.
        final int labelLength = Math.min(label.length, 0xFF);
        // A null extra is not encoded. ObjectBridge.emptyBytes() is used in its place.
        final byte[] extra = getExtra(this) == null ? ObjectBridge.emptyBytes() : StringEncoder.toBytes(getExtra(this));
        final int extraLength = Math.min(extra.length, 0xFF);

        ArgPacker.writeHeader(out, getTag(this), (byte)0x25, 0);
        DispatchHelpers.writeInt(out, getId(this));
        // Each prefix and its bytes use the same clamped length, so the prefix must stay directly
        // before those bytes.
        GuardedCalls.writeByte(out, (byte)labelLength);
        IntToString.writeBytes(out, label, labelLength);
        GuardedCalls.writeByte(out, (byte)extraLength);
        IntToString.writeBytes(out, extra, extraLength);
        finish(getManager(this));
    }
}
