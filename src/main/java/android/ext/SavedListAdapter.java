package android.ext;

import android.app.AlertDialog;
import android.fix.DialogFix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import app.crypto.SavedItemList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The saved list's rows: each item's name, address and value, and its value in every type of the
 * show mask as well. A click checks a row; a long click asks whether to remove its item.
 */
public class SavedListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /** The types shown beside each item's own, one bit for each entry of the type list. */
    static int showMask;
    /** The type of the daemon's reads of the saved list's values. */
    public static final byte STATE = -2;
    private final SavedItemList items = new SavedItemList();

    /** Shows the types of the mask's entries in the saved list. */
    public static void applySavedList(int mask) {
        showMask = mask;
        MainService service = MainService.instance;
        if (service != null && service.savedList != null) {
            service.savedList.notifyDataSetChanged();
        }
    }

    public SavedItemList getItems() {
        return items;
    }

    /** Hands the saved list to the daemon, which keeps its frozen items, and shows it again. */
    public void sync() {
        ArrayList<AddressItem> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i));
        }
        MainService.instance.mDaemonManager.syncSavedList(0, list);
        notifyDataSetChanged();
    }

    /** Reads what memory holds at the items' addresses; onValues shows it. */
    public void readValues() {
        int[] flags = new int[items.size()];
        long[] addresses = new long[flags.length];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = items.get(i).mode & 0x7f;
            addresses[i] = items.get(i).value;
        }
        MainService.instance.mDaemonManager.updateItems(STATE, flags, addresses);
    }

    /** The values read: an unfrozen item takes the value memory holds now (a frozen one keeps its own). */
    public void onValues(List<AddressItem> values) {
        for (int i = 0; i < values.size() && i < items.size(); i++) {
            CoordinateAddressItem item = items.get(i);
            AddressItem read = values.get(i);
            if (item.freezeType == 0 && item.value == read.value && (item.mode & 0x7f) == read.mode) {
                item.extra = read.extra;
            }
        }
        notifyDataSetChanged();
    }

    public void removeItem(CoordinateAddressItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                items.remove(i);
                sync();
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CoordinateAddressItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        CoordinateAddressItem item = getItem(position);
        StringBuilder text = new StringBuilder(item.name).append(' ')
                .append(String.format(Locale.US, "%08X", item.value)).append("  ").append(item.getFormatted());
        int types = MemoryContentAdapter.typesOf(showMask) & ~item.mode;
        for (int type = 1; type <= types; type <<= 1) {
            if ((types & type) != 0) {
                text.append("  ").append(new AddressItem(item.value, item.extra, type).getFormatted());
            }
        }
        view.setText(text);
        view.setChecked(items.isChecked(position));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        items.setChecked(position, !items.isChecked(position));
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CoordinateAddressItem item = getItem(position);
        DialogFix.apply(new AlertDialog.Builder(Tools.getContext())
                .setTitle(R.string.remove).setMessage(String.format(Locale.US, "%s %08X", item.name, item.value))
                .setPositiveButton(Tools.getString(2131165339), new AdapterClickListener(this, item))
                .setNegativeButton(Tools.getString(2131165340), null).create());
        return true;
    }
}
