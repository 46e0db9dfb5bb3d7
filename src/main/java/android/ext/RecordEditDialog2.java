package android.ext;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Saves items of the saved list to a file, or exports the items picked: the file is chosen with a
 * path field, and they are written as a list or as plain text.
 */
public class RecordEditDialog2 implements DialogInterface.OnClickListener {
    /** Written as a list that can be read back. */
    public static final int AS_LIST = 0;
    /** Written as plain text, one item a line. */
    public static final int AS_TEXT = 1;
    private final Context context;
    private final CoordinateAddressItem[] items;
    /** Set for an export of picked items; read when the dialog is shown. */
    boolean exportMode;
    private EditTextPath path;
    private CheckBox asText;

    public RecordEditDialog2(Context context, CoordinateAddressItem[] items) {
        this.context = context;
        this.items = items;
        ThreadManager.post(this::show);
    }

    private void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        path = new EditTextPath(context);
        path.setText(new File(Tools.getWorkDir(), exportMode ? "export.txt" : "saved.txt").getPath());
        layout.addView(path, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        asText = new CheckBox(context);
        asText.setText(R.string.as_text);
        asText.setChecked(exportMode);
        layout.addView(asText);
        Alert.show(Alert.createBuilder().setTitle(exportMode ? R.string.export_selected : R.string.save_saved_list)
                .setView(layout).setPositiveButton(R.string.save, this).setNegativeButton(R.string.cancel, null).create(), path);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainService service = MainService.instance;
        String file = path.getText().toString().trim();
        try {
            saveRecords(service == null || service.processInfo == null ? 0 : service.processInfo.pid, items, file,
                    asText.isChecked() ? AS_TEXT : AS_LIST);
            Tools.showToast(Tools.getString(R.string.log_saved) + ": " + file);
        } catch (IOException e) {
            Tools.showToast(Tools.getString(R.string.failed_save) + ": " + e.getMessage());
        }
    }

    /**
     * Writes the records to the file. A list starts with the process id, then one record a line:
     * address, value and flags in hex, freeze type, freeze range and name, separated by ';'.
     */
    public static void saveRecords(int pid, CoordinateAddressItem[] records, String path, int type) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            if (type == AS_TEXT) {
                for (CoordinateAddressItem item : records) {
                    out.write(Long.toHexString(item.value).toUpperCase() + " " + item.getFormatted()
                            + (item.name.isEmpty() ? "" : " " + item.name) + "\n");
                }
            } else {
                out.write(pid + "\n");
                for (CoordinateAddressItem item : records) {
                    out.write(Long.toHexString(item.value) + ';' + Long.toHexString(item.extra) + ';'
                            + Integer.toHexString(item.mode) + ';' + item.freezeType + ';' + item.freezeFrom + ';'
                            + item.freezeTo + ';' + item.name.replace('\n', ' ') + "\n");
                }
            }
        }
    }
}
