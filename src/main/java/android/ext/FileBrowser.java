package android.ext;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * A dialog that walks the folders: a tap on a folder opens it, a tap on a file, or the select
 * button for the folder shown, puts the path into the field.
 */
public class FileBrowser implements AdapterView.OnItemClickListener {
    private final TextView target;
    private final ArrayList<File> files = new ArrayList<>();
    private final FileAdapter adapter;
    private final AlertDialog dialog;
    android.fix.ListView listView;
    private File dir;

    public FileBrowser(TextView target) {
        this.target = target;
        Context context = target.getContext();
        listView = new android.fix.ListView(context);
        adapter = new FileAdapter(this, context, files);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dialog = Alert.createBuilder()
                .setView(listView)
                .setPositiveButton(R.string.set_path, (d, which) -> target.setText(dir.getPath()))
                .setNegativeButton(R.string.cancel, null)
                .create();
        String path = target.getText().toString().trim();
        File start = new File(path.isEmpty() ? Tools.getWorkDir().getPath() : path);
        open(start.isDirectory() ? start : start.getParentFile() != null ? start.getParentFile() : Tools.getWorkDir(), null);
        Alert.show(dialog);
    }

    /** Shows the folder; the entry named from, if there, is scrolled to. */
    private void open(File folder, File from) {
        dir = folder;
        files.clear();
        File parent = folder.getParentFile();
        if (parent != null) {
            files.add(parent);
        }
        String[] names = PathSelector.list(folder);
        if (names != null) {
            for (FileEntry entry : PathSelector.sort(0, folder, names, "", true)) {
                files.add(entry.file);
            }
        }
        adapter.notifyDataSetChanged();
        dialog.setTitle(folder.getPath());
        ThreadManager.post(new ItemRunnable(this, Math.max(0, files.indexOf(from))));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            open(file, dir);
        } else {
            target.setText(file.getPath());
            dialog.dismiss();
        }
    }

    /** The row of an entry: the name, a folder's with a separator, the parent folder as "..". */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
        File file = files.get(position);
        view.setText(file.equals(dir.getParentFile()) ? ".." : file.isDirectory() ? file.getName() + File.separator : file.getName());
        return view;
    }
}
