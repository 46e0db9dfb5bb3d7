package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.Casts;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;

import lasm.ArgPacker;

import luaj.compiler.GuardedCalls;

import app.crypto.ObjectBridge;

/**
 * Runnable that writes a single packet of type 0x32 to the manager's stream and then flushes it.
 */
class HandshakeTask implements Runnable
{
	final DaemonManager manager;

	private final byte tag;
	private final long stamp;
	private final int count;

	HandshakeTask(DaemonManager manager, byte tag, long stamp, int count)
	{
		this.manager = manager;
		this.tag = (byte)tag;
		this.stamp = stamp;
		this.count = count;
	}

	/**
	 * Each static getter returns its field only when its gate's state() passes, and otherwise
	 * returns 0 or null.
	 */
	public static int getCount(Object o)
	{
		if(ObfuscatedHelpers.state() > 0)
		{
			return ((HandshakeTask)o).count;
		}

		return 0;
	}

	public static void finish(Object o)
	{
		if(StringDecoder.state() < 0)
		{
			((DaemonManager)o).flush();
		}
	}

	public static long getStamp(Object o)
	{
		if(ObjectBridge.state() > 0)
		{
			return ((HandshakeTask)o).stamp;
		}

		return 0;
	}

	public static DaemonManager getManager(Object o)
	{
		if(CastHelper.state() < 0)
		{
			return ((HandshakeTask)o).manager;
		}

		return null;
	}

	public static InOut getOut(Object o)
	{
		if(CompatHelpers.state() > 0)
		{
			return ((DaemonManager)o).inOut;
		}

		return null;
	}

	public static byte getTag(Object o)
	{
		if(IntToString.state() <= 0)
		{
			return ((HandshakeTask)o).tag;
		}

		return (byte)0;
	}

	/**
	 * The order is header, stamp, count and a closing zero byte. The flush runs only after every
	 * field is written.
	 */
	public void run()
	{
		final InOut out = getOut(getManager(this));

		ArgPacker.writeHeader(out, getTag(this), (byte)0x32, 0);
		Casts.writeLong(out, getStamp(this));
		DispatchHelpers.writeInt(out, getCount(this));
		GuardedCalls.writeByte(out, (byte)0x00);
		finish(getManager(this));
	}
}
