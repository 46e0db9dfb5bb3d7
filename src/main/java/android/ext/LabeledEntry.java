/*
 * Pairs an id, a text and an int value, and describe() turns the entry into a display string. The
 * text is read through textOf(), which yields it only when AddressGate.level() is negative.
 * describe() adds a generated prefix before the text when BufferReverser.lengthOf(this) is
 * positive, and otherwise returns the text alone.
 */
package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.BufferReverser;

import android.lang.IntXorHelper;
import android.lang.CharSeqGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import app.crypto.GuardedCalls;
import app.crypto.RuntimeHelper;

public class LabeledEntry
{
	private static final short[] ENCODED_SHORTS = {500, 499, 500, 503, 497, 389, 500, 500, 500, 389, 500, 390};
	int id;
	CharSequence text;
	/**
	 * Public and mutable, unlike id and text, which are visible only within the package.
	 */
	public int value = 0;
	
	public LabeledEntry(int id, CharSequence text, int value)
	{
		this.id = id;
		this.text = text;
		this.value = value;
	}
	
	/**
	 * Returns the shared table itself when CharSeqGate.level() is zero or more, and null
	 * otherwise.
	 */
	public static short[] getEncodedShorts()
	{
		return CharSeqGate.level() >= 0 ? ENCODED_SHORTS : null;
	}
	
	public static CharSequence textOf(Object o)
	{
		return AddressGate.level() < 0 ? ((LabeledEntry)o).text : null;
	}
	
	public String describe()
	{
		String result;
		// A positive length selects the prefixed form; zero or less returns the bare converted
		// text.
		if(BufferReverser.lengthOf(this) > 0)
		{
			// The builder's initial capacity comes from RuntimeHelper.capacityOf applied to that
			// same length.
			StringBuilder builder = new StringBuilder(RuntimeHelper.capacityOf(BufferReverser.lengthOf(this)));
			short[] shorts = getEncodedShorts();
			int key = 0x1abc26 ^ IntXorHelper.keyOf(IntToString.keySource());
			// First appends the piece produced by mixBytes from the two-byte literal and the
			// unpacked shorts, then appends the entry text.
			builder = MenuHelper.append(MenuHelper.append(builder, GuardedCalls.mixBytes(new byte[]{12,16},ArgPacker.pack(CompatHelper.unpack(shorts, 0x1ac25d ^ IntXorHelper.keyOf(RuntimeHelper.keySource()), 0xdcae ^ IntXorHelper.keyOf(MenuCompatUtils.lengthKey()), key)), -1.036121912E09)), app.crypto.CompatHelper.textOf(textOf(this)));
			result = CompatHelper.toText(builder);
		}
		else
			result = app.crypto.CompatHelper.textOf(textOf(this));
		return result;
	}
}
