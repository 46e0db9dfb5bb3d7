package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;

import JaldeRel.AppHelper;

import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;

import android.app.AlertDialog;
import android.app.ProxyHelper;
import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.internal.AppUtils;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.view.Gravity;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.GuardedCalls;
import app.crypto.ObjectBridge;
import app.crypto.RangeCopier;
import app.crypto.StringUtils;

/**
 * Keeps a list of visited memory addresses and allows moving backward and
 * forward through it. A long click on the back or forward button shows
 * the whole list to choose from.
 */
public class MemoryHistory implements DialogInterface.OnClickListener {
    private static final int MAX_SIZE = DispatchHelpers.unmask(8049505);

    /**
     * List of previous addresses
     */
    private final List<MemoryHistory$HistoryItem> list = new ArrayList<>();

    /**
     * Returns the address of a history item while the runtime check passes, otherwise 0.
     */
    public static long getAddress(Object instance) {
		if (ProxyHelper.probe() <= 0)
			return 0;
		return ((MemoryHistory$HistoryItem) instance).address;
	}

	/**
	 * Index of the current location in the list
     */
    private int position = 0;

    /**
	 * Returns the position of the given history, or 0 when the runtime check fails.
	 */
	public static int getPosition(Object instance) {
        if (LuaHelpers.probe() > 0)
                return 0;
        return ((MemoryHistory) instance).position;
    }

    private static final short[] shortValues = {1910, 1910, 1907, 1911, 1910, 1796,
            1907, 1797, 1907, 1909, 1907, 1794};

    public static short[] shortTable() {
        if (ObfuscatedHelpers.probe() <= 0)
            return null;
        return shortValues;
    }

    /**
     * Returns the package name of a history item, or null when the runtime check fails.
     */
    public static String getPackageName(Object instance) {
		if (ObjectBridge.probe() <= 0)
			return null;
		return ((MemoryHistory$HistoryItem) instance).packageName;
	}

	/**
     * Returns the item list of the given history, or null when the runtime check fails.
	 */
	public static List getList(Object instance) {
        if (StringUtils.probe() < 0)
                return null;
		return ((MemoryHistory) instance).list;
	}     
   
	/**
     * Returns the top value of a history item, or 0 when the runtime check fails.
     */
    public static int getTop(Object instance) {
		if (LuaHelpers.probe() >= 0)
			return 0;
		return ((MemoryHistory$HistoryItem) instance).top;
	}     

    /**
     * Adds an address to the history
     * 
     * @param address
     *            the address
     * @return true if something was added
     */
    public boolean add(long address, CharSequence description) {
        // This overload passes 0 as the top value.
        return MenuCompatUtils.insert(MemoryHistory.this, address,
                description, 0);
    }

    /**
     * Adds an address to the history
     * 
     * @param address
     *            the address
     * @param top
     *            the top value
     * @return true if something was added
     */
    public boolean add(long address, CharSequence description, int top) {

        // Erase everything on or after current position
        int size = AppHelperUtils.size(getList(MemoryHistory.this));
        // position is one-based. Entries 0..position-1 are the current item and the ones before
        // it, and anything from index position on is forward history, which is dropped before a
        // new entry is added.
        if (getPosition(MemoryHistory.this) < size) {
            // Removing from the end keeps the indices of the remaining entries stable while the
            // loop runs.
            for (int i = size - 1; i >= getPosition(MemoryHistory.this); --i) {
                CompatHelper.removeAt(getList(MemoryHistory.this), i);
            }

            // The list now ends at the current position
            size = getPosition(MemoryHistory.this);
        }

        // Keep at most 100 entries by dropping the oldest one
        if (size >= 100) {
            // Dropping index 0 shifts every entry down by one, so position moves down with it
            // first. For example, size 100 and position 100 become 99, then 100 again after the
            // increment below.
            position = getPosition(MemoryHistory.this) - 1;
            CompatHelper.removeAt(getList(MemoryHistory.this), 0);
        }

        // Move position to end
        position = getPosition(MemoryHistory.this) + 1;

        // Get package name
        final AppEntry2 app = LuaBridge.lookup(LengthGate.current());
        // packageName is null when no current app is found, and choice() then lists the entry
        // without an icon.
        String packageName = app != null ? LibHelpers.packageName(app) : null;

        MemoryHistory$HistoryItem item = new MemoryHistory$HistoryItem(address, description, packageName, top);
        // After the append, position equals the list size, so the new item is the current one.
        return CastHelper.addItem(getList(MemoryHistory.this), item);
    }

    /**
     * Navigates back through the history.
     */
	public void back() {
        int size = AppHelperUtils.size(getList(MemoryHistory.this));
        if (size == 0) {
            SocketHelper.showMessage(R.string.finder_history_empty);
        } else if (getPosition(MemoryHistory.this) < 2) {
            CompilerUtils
                    .showMessage(R.string.finder_history_no_more_back, 0);
        } else {
            // The current item sits at index position-1, so the previous one is at position-2. A
            // position below 2 means the current item is the first one.
            CompatUtils.navigate(MemoryHistory.this, null, getPosition(MemoryHistory.this) - 2);
        }
    }

    /**
     * Navigate to an item chosen by the user.
     */
	public void choice() {
        int size = AppHelperUtils.size(getList(MemoryHistory.this));
        if (size == 0) {
            SocketHelper.showMessage(R.string.finder_history_empty);
            return;
        }

        // items and icons are parallel by list index. icons[i] stays null when the entry has no
        // package name or its icon fails to load.
        CharSequence[] items = new CharSequence[size];

        // List of icons
        Drawable[] icons = new Drawable[size];

        // Create map of all icons (prevent loading the same ones)
        Map<String, Drawable> imap = new HashMap<>();

        // Construct display list
        for (int i = 0; i < size; ++i) {
            MemoryHistory$HistoryItem item = (MemoryHistory$HistoryItem) StringUtils.itemAt(getList(MemoryHistory.this), i);
            items[i] = SocketUtils.describe(item);
            String key = getPackageName(item);
            if (key != null) {
                // Check if icon is already loaded
                Drawable model = (Drawable) CompatUtils2.get(imap, key);
                // Icons are cached by package name, so entries from the same process share one
                // decoded icon.
                if (model == null) {
                    try {
                        model = ResourceDecoder
                                .decode(AppHelper.decodeResource(
                                        LuaHelpers
                                                .convert(ObjectBridge
                                                        .wrap(key)),
                                                LuaSupport.options()));
                    } catch (Throwable e) {
                        // A failed icon load is reported and leaves model null, so the entry is
                        // still listed without an icon.
                        short[] table = shortTable();
                        int last = 0x1aac3c ^ IntXorHelper.decodeInt(CastHelper.seed());
                        String prefix = ObfuscatedHelpers.decode(new byte[]{119,
                                        3, 90, 8, 4, 0, 17, 14,
                                        92, 5, 5, 68, 88, 1,
                                        92, 10, 65, 2, 94, 16,
                                        19}, ArgPacker.pack(RangeCopier.copyRange(
                                        table,
                                        0x1aba43 ^ IntXorHelper.decodeInt(LibHelpers.seed()),
                                        0x1ac18a ^ IntXorHelper.decodeInt(ResourceDecoder.seed()),
                                        last)), false, true);
                        ResourceDecoder
                                .report(
                                        JaldeRel.CompatHelper.wrap(MenuHelper
                                                .append(new StringBuilder(prefix), key)), e);
                    }
                    StringUtils.put(imap, key, model);
                }
                icons[i] = model;
            }
        }

        // Build the dialog
        AlertDialog dialog = BufferReverser.create(
                        LibHelpers.setButton(GuardedCalls.setItems(
                                ObfuscatedHelpers.setTitle(CompatHelpers.newBuilder(AppUtils.context()),
                                        AppUtils.string(R.string.finder_history_title)),
                                items,
                                getPosition(MemoryHistory.this) - 1,
                                this), ApiBridge.text(R.string.clear_history),
                                this));

        // Add icons to the dialog
        ListView list = CallHelpers.listView(dialog);
        // The list view may be absent, and icons are added only when it exists. Otherwise the
        // dialog shows text only.
        if (list != null) {
            AddressGate.configure(list, items, icons, Gravity.TOP,
                    R.layout.attrs_root);
        }

        // The row at index position-1 (the current entry) is preselected. This object handles both
        // row taps and the clear-history button.
        AppHelperC.show(dialog);
    }

    /**
     * Navigates forward through the history.
     */
	public void forward() {
        int size = AppHelperUtils.size(getList(MemoryHistory.this));
        if (size == 0) {
            SocketHelper.showMessage(R.string.finder_history_empty);
        } else if (getPosition(MemoryHistory.this) >= size) {
            CompilerUtils.showMessage(
                    R.string.finder_history_no_more_forward, 0);
        } else {
            // The next item is at index position, one past the current one at position-1. A
            // position of size or more means the current item is the last one.
            CompatUtils.navigate(MemoryHistory.this, null, getPosition(MemoryHistory.this));
        }
    }

    public long getCurrent() {
        int size = AppHelperUtils.size(getList(MemoryHistory.this));
        // Valid positions are 1..size. Outside that range, for example on an empty or cleared
        // history, this returns 0, which is also what getAddress gives when its check fails.
        if (getPosition(MemoryHistory.this) > 0 && getPosition(MemoryHistory.this) <= size) {
            return getAddress((MemoryHistory$HistoryItem) StringUtils.itemAt(getList(MemoryHistory.this),
                    getPosition(MemoryHistory.this) - 1));
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog buttons report negative which values and list rows report their index. The only
        // button here is clear history.
        if (which < 0) {
            list.clear();
            // Position 0 is the empty-history state: back, forward and getCurrent all treat it as
            // having no current item.
            position = 0;
            if (dialog != null)
                ObjectBridge.dismiss(dialog);
            return;
        }
        MemoryHistory$HistoryItem item = (MemoryHistory$HistoryItem) StringUtils.itemAt(getList(MemoryHistory.this),
                which);
        if (item != null) {
            // The chosen row becomes current, so position is one past its index. Example: which 2
            // sets position 3, and forward() then goes to index 3.
            position = which + 1;
            // The stored address and its saved top value are passed on together.
            StringUtils.store(LengthGate.current(),
                    getAddress(item), getTop(item));
        }
        if (dialog != null)
            ObjectBridge.dismiss(dialog);
    }
}
