package android.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.io.File;

/**
 * A field for a file path that offers the entries of the folder typed so far.
 */
public class EditTextPath extends AutoCompleteTextView {
    /** Offer folders only. */
    static final int FOLDERS = 1;
    private final int mode;

    public EditTextPath(Context context) {
        this(context, 0);
    }

    public EditTextPath(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = 0;
        init();
    }

    /** mode 0 offers files and folders, FOLDERS only folders. */
    public EditTextPath(Context context, int mode) {
        super(context);
        this.mode = mode;
        init();
    }

    private void init() {
        setSingleLine(true);
        setThreshold(1);
        setAdapter(new PathAdapter(this));
    }

    /** How the offered entries are chosen. */
    static int sortMode(EditTextPath path) {
        return path.mode;
    }

    /** The entries offered: the files that the filter found. */
    public static class PathAdapter extends BaseAdapter implements Filterable {
        final EditTextPath owner;
        File[] files;

        PathAdapter(EditTextPath owner) {
            this.owner = owner;
        }

        static EditTextPath outerOf(PathAdapter adapter) {
            return adapter.owner;
        }

        @Override
        public int getCount() {
            return files == null ? 0 : files.length;
        }

        @Override
        public Object getItem(int position) {
            return files[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) View.inflate(parent.getContext(), android.R.layout.simple_dropdown_item_1line, null);
            File file = files[position];
            view.setText(file.isDirectory() ? file.getName() + File.separator : file.getName());
            return view;
        }

        @Override
        public Filter getFilter() {
            return new PathFilter(this);
        }
    }
}
