package android.ext;

import JaldeRel.canvas.CompatCalls;

import android.menu.MenuHelper;

/**
 * Comparable is raw here, so compareTo(Object) casts, and an argument that is not a SortableEntry
 * throws ClassCastException.
 */
class SortableEntry implements Comparable
{
	long key;
	int rank;

	public SortableEntry(long key, int rank)
	{
		this.key = key;
		this.rank = rank;
	}

	public static long getKey(Object o)
	{
		if(MenuHelper.state() < 0)
		{
			return ((SortableEntry)o).key;
		}

		return 0;
	}

	public static int compareEntries(Object o0, Object o1)
	{
		if(CompatCalls.state() > 0)
		{
			return ((SortableEntry)o0).compareTo((SortableEntry)o1);
		}

		return 0;
	}

	public int compareTo(SortableEntry that)
	{
		final long left = getKey(this);
		final long right = getKey(that);

		// Keys are compared directly instead of subtracted, because subtracting two longs can
		// overflow and flip the sign.
		return left < right ? -1 : left == right ? 0 : 1;
	}

	@Override
	public int compareTo(Object arg0)
	{
		return compareEntries(this, (SortableEntry)arg0);
	}
}
