package android.ext;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The main window's entry that picks the target process: the running processes in ProcessList's
 * order, each with its icon and its line of AppEntry2; the one picked becomes the target. The list
 * shown is also the one scripts switch in (Script.appList).
 */
class ProcessChooser extends MenuItem implements DialogInterface.OnClickListener {
    final MainService service;

    ProcessChooser(MainService service) {
        super(R.string.process);
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        ProcessList processes = ProcessList.getInstance();
        processes.refresh();
        ArrayList<AppEntry2> apps = new ArrayList<>();
        for (int i = 0; i < processes.size(); i++) {
            apps.add(processes.get(i));
        }
        Script.appList = apps;
        ArrayAdapter<AppEntry2> adapter = new ArrayAdapter<AppEntry2>(service, android.R.layout.simple_list_item_1,
                apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                AppEntry2 app = getItem(position);
                row.setText(app.buildText());
                app.bindIcon(row);
                return row;
            }
        };
        Alert.show(Alert.createBuilder().setAdapter(adapter, this).setNegativeButton(R.string.cancel, null).create());
    }

    /** Makes the picked process the target. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        service.mAppDetector.switchTo(Script.appList.get(which));
        service.updateStatusBar();
    }
}
