package android.ext;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The app's settings: one int option per id, kept in the preferences, and the values derived from
 * them that the rest of the app reads.
 */
public class Config {
    /** Prefix of an option's preference key; the id follows. */
    static final String KEY_PREFIX = "config_";

    /** Search from this address on. */
    public static long memoryFrom;
    /** The speed hack's parameters. */
    public static int speedsParams;
    /** Count virtual memory as real. */
    public static boolean vSpaceReal;
    /** Keyboard use; bit 0: the app's own keyboard for numbers. */
    public static int configClient;
    /** How floats are shown. */
    public static int floatFlags;
    public static int floatType;

    private static final SparseArray<Option> options = new SparseArray<>();

    /** The option of the id, read from the preferences the first time. */
    public static Option get(int id) {
        synchronized (options) {
            Option option = options.get(id);
            if (option == null) {
                option = new Option(id, Tools.getPreferences().getInt(KEY_PREFIX + id, 0));
                options.put(id, option);
            }
            return option;
        }
    }

    /** Stores every option; values of 0 are dropped from the preferences. */
    public static void save() {
        SharedPreferencesEditorWrapper editor = new SharedPreferencesEditorWrapper();
        synchronized (options) {
            for (int i = 0; i < options.size(); i++) {
                Option option = options.valueAt(i);
                editor.putInt(KEY_PREFIX + option.id, option.value, 0);
            }
        }
        editor.apply();
    }

    /** Reads the derived values again from their options. */
    public static void updateConst() {
        memoryFrom = get(L.Mx.R.id.config_skip_memory).value & 0xffffffffL;
        speedsParams = get(L.Mx.R.id.config_speeds_params).value;
        vSpaceReal = get(L.Mx.R.id.config_ram).value != 0;
        configClient = get(L.Mx.R.id.config_keyboard).value;
        floatFlags = get(L.Mx.R.id.config_float_flags).value;
        floatType = get(L.Mx.R.id.config_float_type).value;
    }

    /** The size of app icons in pixels: the icon-size option in dp, 48 dp when it is 0. */
    public static int getIconSize() {
        int dp = get(L.Mx.R.id.config_icons_size).value;
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp > 0 ? dp : 48,
                Tools.getContext().getResources().getDisplayMetrics());
    }

    /** Gives the icon the size the icon-size option asks for (0 keeps its own). */
    public static ImageView setIconSize(ImageView view) {
        int dp = get(L.Mx.R.id.config_icons_size).value;
        if (view != null && dp > 0) {
            int px = getIconSize();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = px;
                params.height = px;
                view.setLayoutParams(params);
            } else {
                view.setMaxWidth(px);
                view.setMaxHeight(px);
                view.setAdjustViewBounds(true);
            }
        }
        return view;
    }

    /**
     * One setting. Picking an entry of its choice dialog sets the value to the entry's position,
     * stores it and tells the listener.
     */
    public static class Option implements DialogInterface.OnClickListener {
        public final int id;
        public int value;
        private OnChangedListener listener;

        public interface OnChangedListener {
            void onChanged(int value);
        }

        Option(int id, int value) {
            this.id = id;
            this.value = value;
        }

        public void setOnChangedListner(OnChangedListener listener) {
            this.listener = listener;
        }

        /** Shows the choice dialog: the values from 0 to one past the current one. */
        public void show() {
            String[] items = new String[Math.max(2, value + 2)];
            for (int i = 0; i < items.length; i++) {
                items[i] = Integer.toString(i);
            }
            Alert.show(Alert.createBuilder().setTitle(toString()).setSingleChoiceItems(items, value, this)
                    .setNegativeButton(R.string.cancel, null).create());
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            value = which;
            save();
            updateConst();
            if (dialog != null) {
                dialog.dismiss();
            }
            OnChangedListener l = listener;
            if (l != null) {
                l.onChanged(which);
            }
        }

        /** The option's name and value. */
        @Override
        public String toString() {
            String name;
            try {
                name = Tools.getContext().getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                name = "0x" + Integer.toHexString(id);
            }
            return name + ": " + value;
        }
    }
}
