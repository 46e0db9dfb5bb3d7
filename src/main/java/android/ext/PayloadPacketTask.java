package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.CompatHelper;

import android.lang.ByteArrayDecoder;

import lasm.ArgPacker;

/**
 * Runnable that writes a single packet of type 0x30 holding a raw byte payload.
 */
class PayloadPacketTask implements Runnable
{
	final DaemonManager manager;

	private final byte[] payload;
	private final byte tag;

	PayloadPacketTask(DaemonManager manager, byte[] payload, byte tag)
	{
		this.manager = manager;
		this.payload = payload;
		this.tag = (byte)tag;
	}

	public static DaemonManager getManager(Object o)
	{
		if(ByteArrayDecoder.state() > 0)
		{
			return ((PayloadPacketTask)o).manager;
		}

		return null;
	}

	public static byte[] getPayload(Object o)
	{
		if(CompatHelper.state() < 0)
		{
			return ((PayloadPacketTask)o).payload;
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

	public static void finish(Object o)
	{
		if(CompatHelper.state() <= 0)
		{
			((DaemonManager)o).flush();
		}
	}

	public static byte getTag(Object o)
	{
		if(ObfuscatedHelpers.state() > 0)
		{
			return ((PayloadPacketTask)o).tag;
		}

		return (byte)0;
	}

	public void run()
	{
		final InOut out = getOut(getManager(this));
		// The payload must be non-null before its length is read.
		final int length = getPayload(this).length;

		// The last header argument counts the 4-byte length field plus the payload. For example, a
		// 10-byte payload gives 14.
		ArgPacker.writeHeader(out, getTag(this), (byte)0x30, 4 + length);
		DispatchHelpers.writeInt(out, length);
		IntToString.writeBytes(out, getPayload(this), length);
		finish(getManager(this));
	}
}
