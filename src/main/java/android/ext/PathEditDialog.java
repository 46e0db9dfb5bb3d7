package android.ext;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits the path shown in a field: the path field offers the entries of its folder and takes the
 * system keyboard; a button opens the folders to pick from.
 */
public class PathEditDialog {
    private final TextView target;
    private final EditTextPath path;

    public PathEditDialog(TextView target, int mode) {
        this.target = target;
        Context context = target.getContext();
        path = new EditTextPath(context, mode);
        path.setText(target.getText());
        path.setOnFocusChangeListener(new PathFocusListener(this, path));
        Button browse = new Button(context);
        browse.setText(R.string.path);
        browse.setOnClickListener(view -> new FileBrowser(path));
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(path, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.addView(browse);
        view.addView(new InternalKeyboard(context));
        AlertDialog dialog = Alert.createBuilder()
                .setView(view)
                .setPositiveButton(R.string.ok, (d, which) -> this.target.setText(path.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, null)
                .create();
        Alert.show(dialog, path);
    }
}
