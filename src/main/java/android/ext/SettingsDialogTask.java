package android.ext;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import luaj.LuaTable;
import luaj.LuaValue;

/**
 * Builds and shows the dialog of a script's prompt: one field for each prompt, filled with its
 * default, of the kind its type names. The fields are handed to the handler, which reads them
 * when OK is pressed and wakes the script when the dialog closes.
 */
class SettingsDialogTask implements Runnable {
    /** The id the handler finds the keyboard of the dialog by. */
    static final int KEYBOARD = 2138166063;
    final LuaDialogInputHandler handler;
    private final LuaTable prompts;
    private final LuaTable defaults;
    private final LuaTable types;
    private final ArrayList<TextView> fields;

    SettingsDialogTask(LuaDialogInputHandler handler, LuaTable prompts, LuaTable defaults, LuaTable types,
                       ArrayList<TextView> fields) {
        this.handler = handler;
        this.prompts = prompts;
        this.defaults = defaults;
        this.types = types;
        this.fields = fields;
    }

    /** The data type of a field for a prompt type; 0 is a check box. */
    static int typeOf(String type) {
        switch (type) {
            case "number":
                return 1;
            case "path":
            case "file":
            case "new_file":
                return 4;
            case "setting":
                return 8;
            case "speed":
                return 16;
            case "checkbox":
                return 0;
            default:
                return 2;
        }
    }

    @Override
    public void run() {
        Context context = Tools.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (LuaValue key = LuaValue.NIL; ; ) {
            luaj.Varargs next = prompts.next(key);
            key = next.arg1();
            if (key.isnil()) {
                break;
            }
            String prompt = next.arg(2).tojstring();
            LuaValue value = defaults == null ? LuaValue.NIL : defaults.get(key);
            int type = typeOf(types == null ? "" : types.get(key).optjstring(""));
            TextView field;
            if (type == 0) {
                CheckBox box = new CheckBox(context);
                box.setText(prompt);
                box.setChecked(value.toboolean());
                field = box;
            } else {
                TextView label = new TextView(context);
                label.setText(prompt);
                list.addView(label);
                if (type == 4) {
                    field = new EditTextPath(context);
                } else {
                    EditText edit = new EditText(context);
                    edit.setValue(type);
                    edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    edit.setOnFocusChangeListener(handler);
                    field = edit;
                }
                if (!value.isnil()) {
                    field.setText(value.tojstring());
                }
            }
            field.setTag(key);
            list.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            fields.add(field);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        InternalKeyboard keyboard = new InternalKeyboard(context);
        keyboard.setId(KEYBOARD);
        view.addView(keyboard);
        AlertDialog dialog = Alert.createBuilder()
                .setView(view)
                .setPositiveButton(R.string.ok, handler)
                .setNegativeButton(R.string.cancel, null)
                .create();
        Alert.setOnDismissListener(dialog, handler);
        Alert.show(dialog, fields.isEmpty() ? null : fields.get(0));
    }
}
