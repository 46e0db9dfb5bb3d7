package android.ext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import java.util.Locale;

import app.crypto.AddressItemList;

/**
 * The search tab's list of results: each result's address and value, as the daemon last sent
 * them, with its check mark; a click checks a row, a long press edits it. The list scrolls by
 * sections.
 */
public class ResultListAdapter extends SectionIndexListAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    static AddressItemList list() {
        return MainService.instance.mAddressList;
    }

    @Override
    public int getCount() {
        return MainService.instance == null ? 0 : list().size();
    }

    @Override
    public AddressItem getItem(int position) {
        return list().get(position, null);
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
        AddressItem item = getItem(position);
        view.setText(String.format(Locale.US, "%08X", item.value) + "  " + item.getFormatted());
        view.setChecked(list().getFlag(position));
        view.setOnLongClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list().setFlag(position, !list().getFlag(position));
        notifyDataSetChanged();
    }

    /** A long press on a row edits its address. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new AddressEditor2(getItem(position));
        return true;
    }
}
