package android.ext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The settings list: one row for each option it is given, with the option's name and value, read
 * anew whenever the list is refreshed. A tap on a row opens the option's dialog.
 */
public class ConfigListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /** The name that the developers' options go by. */
    public static final String DEVS = "devs";
    private final int[] ids;

    public ConfigListAdapter(int... ids) {
        this.ids = ids;
    }

    /** Explains the settings. */
    public static void showHelp() {
        Tools.showDialog(Tools.getString(R.string.help), 0, null, null);
    }

    @Override
    public int getCount() {
        return ids.length;
    }

    @Override
    public Config.Option getItem(int position) {
        return Config.get(ids[position]);
    }

    @Override
    public long getItemId(int position) {
        return ids[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(getItem(position).toString());
        return view;
    }

    /** The language and the daemon's command have dialogs of their own, each other option its choices. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id == L.Mx.R.id.config_language) {
            String[] tags = LocaleManager.loadLocaleTags();
            Alert.show(Alert.createBuilder().setItems(tags, (dialog, which) -> LocaleManager.setLocaleTag(tags[which]))
                    .create());
        } else if (id == L.Mx.R.id.config_su) {
            new DaemonConfigDialog();
        } else {
            Config.Option option = getItem(position);
            option.setOnChangedListner(value -> notifyDataSetChanged());
            option.show();
        }
    }
}
