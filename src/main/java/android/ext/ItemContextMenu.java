package android.ext;

import android.content.DialogInterface;

import java.util.Collections;
import java.util.Locale;

/**
 * The menu of one item of the memory editor: go to its address or to the one its value points to,
 * edit it, pick the types the rows show, or copy its address or its value (each shown as it is
 * copied). It remembers the address that was last shown as ARM code.
 */
public class ItemContextMenu implements DialogInterface.OnClickListener {
    static long lastArmAddr;
    private final AddressItem item;
    private final CharSequence[] names;

    public ItemContextMenu(AddressItem item) {
        this.item = item;
        names = new CharSequence[]{Tools.getString(R.string.goto_address), Tools.getString(R.string.new_value),
                Tools.getString(R.string.type), String.format(Locale.US, "%08X", item.value), item.getFormatted()};
        Alert.show(Alert.createBuilder().setTitle(names[3]).setItems(names, this).create());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            new AddressChooser(Collections.singletonList(item));
        } else if (which == 1) {
            new AddressEditor2(item);
        } else if (which == 2) {
            MainService.instance.mMemListAdapter.showTypesDialog(false);
        } else {
            Tools.copyText(names[which].toString());
        }
    }

    /** Remembers the address and returns it. */
    public static long setLastArmAddr(long address) {
        return lastArmAddr = address;
    }
}
