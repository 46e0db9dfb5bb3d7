package android.ext;

/**
 * Pairs an AddressItem with an int index. Both are fixed at construction.
 */
class AddressEntry
{
	final AddressItem item;
	final int index;

	public AddressEntry(AddressItem item, int index)
	{
		this.item = item;
		this.index = index;
	}
}
