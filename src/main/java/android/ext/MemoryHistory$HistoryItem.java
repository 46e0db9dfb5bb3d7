package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.KeySource;

import android.app.AppHelperC;
import android.fix.FileGate;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.lib.LibHelpers;

import app.crypto.GuardedCalls;

/**
 * Represents a single item in the history
 */
public class MemoryHistory$HistoryItem {

    /**
     * top is stored unchanged and handed back when this entry is restored from the history list.
     */
    public MemoryHistory$HistoryItem(long address, CharSequence description,
                String packageName, int top) {
        this.address = address;
        this.description = description;
        this.packageName = packageName;
        this.top = top;
    }

    /**
     * Address of the entry.
     */
    long address;

    /**
     * A human readable form of the entry.
     */
    private CharSequence description;

    /**
     * Package name of the current process when the entry was added.
     */
    String packageName;

    /**
     * Top value passed along when the entry is restored.
     */
    int top;

    /**
     * Builds the list label: the formatted address followed by the description.
     */
    public CharSequence toCharSequence() {
        // The label has two parts: the coloured address, then the description in opaque white (-1
        // is 0xFFFFFFFF as an ARGB colour).
        CharSequence[] sequences = new CharSequence[2];
        // The address goes through getAddress, so it shows as 0 when that check fails.
        sequences[0] = CharSeqGate.colored(CompatHelper.format(getAddress(this), 0),
                LibHelpers.color(2131361795));
        short[] table = shortTable();
        int last = 0x1aacd0 ^ IntXorHelper.decodeInt(GuardedCalls.seed());
        String prefix = KeyedDecoder.decode(new byte[]{8, 23},
                ArgPacker.pack(MenuCompatUtils.slice(table,
                        0x1aae82 ^ IntXorHelper.decodeInt(KeySource.seed()),
                        0x1aaeaf ^ IntXorHelper.decodeInt(FileGate.seed()), last)),
                -1480601872L);
        // The decoded prefix is placed in front of the description inside the same white span.
        sequences[1] = CharSeqGate.colored(CompatHelper.wrap(ByteArrayDecoder.append(new StringBuilder(prefix),
                getDescription(this))), -1);
        return AppHelperC.concat(sequences);
    }

    private static final short[] shortValues = {574, 573, 574, 570, 574, 591,
            574, 589, 571, 574, 574, 584};

    /**
     * This returns null instead of the table when the probe is positive, and callers pass the
     * result on as it is.
     */
    public static short[] shortTable() {
        if (IntXorHelper.probe() > 0)
            return null;
        return shortValues;
    }

    /**
     * Returns the description of an item, or null when the runtime check fails.
     */
    public static CharSequence getDescription(Object instance) {
		if (StringDecoder.probe() >= 0)
			return null;
		return ((MemoryHistory$HistoryItem) instance).description;
	}     

    /**
	 * Returns the address of an item, or 0 when the runtime check fails.
	 */
	public static long getAddress(Object instance) {
		if (CompatHelpers.probe() <= 0)
			return 0;
		return ((MemoryHistory$HistoryItem) instance).address;
	}
}
