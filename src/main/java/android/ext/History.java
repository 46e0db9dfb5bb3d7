package android.ext;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The texts typed into the app's inputs, the last one first, so they can be picked again.
 */
public class History {
    static final int LIMIT = 100;
    private static final ArrayList<HistoryEntry> entries = new ArrayList<>();

    /** Puts the text first; a text seen before keeps its entry and adds count to its uses. */
    public static void add(String text, byte type, int count) {
        if (text == null || text.isEmpty()) {
            return;
        }
        synchronized (entries) {
            HistoryEntry entry = null;
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).text.equals(text)) {
                    entry = entries.remove(i);
                    break;
                }
            }
            if (entry == null) {
                entry = new HistoryEntry(text, type, 0);
            }
            entry.count += count;
            entries.add(0, entry);
            while (entries.size() > LIMIT) {
                entries.remove(entries.size() - 1);
            }
        }
    }

    /** One use of the text in an input of the type. */
    public static void record(String text, int type) {
        add(text, (byte) type, 1);
    }

    /** The entries to pick from, for inputs of one type (or of every type, with -1). */
    public static class HistoryAdapter extends BaseAdapter {
        private final ArrayList<HistoryEntry> shown = new ArrayList<>();

        public HistoryAdapter(int type) {
            synchronized (entries) {
                for (HistoryEntry entry : entries) {
                    if (type == -1 || entry.type == type) {
                        shown.add(entry);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public HistoryEntry getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
            view.setText(getItem(position).text);
            return view;
        }

        /** Edits an entry's text; with canUndoRedo the list shows it at once. */
        public void updateEntry(HistoryEntry entry, String text, boolean canUndoRedo) {
            entry.text = text;
            if (canUndoRedo) {
                notifyDataSetChanged();
            }
        }
    }
}
