package android.ext;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The main dialog of the program, over the app it works on: its title names the process, and it
 * lists the tools of the menus. Closing it brings back the floating icon.
 */
public class MainDialog extends Dialog implements AdapterView.OnItemClickListener {
    final MainService service;
    private final ArrayList<MenuItem> items = new ArrayList<>();

    public MainDialog(MainService service) {
        super(service, android.R.style.Theme_DeviceDefault_Dialog);
        this.service = service;
        Window window = getWindow();
        if (window != null) {
            window.setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        setTitle(service.processInfo != null ? service.processInfo.title
                : service.getApplicationInfo().loadLabel(service.getPackageManager()));
        if (MainService.menuItems != null) {
            for (MenuItem[] group : MainService.menuItems) {
                Collections.addAll(items, group);
            }
        }
        ListView list = new ListView(service);
        list.setAdapter(new MenuItemAdapter<>(service, items));
        list.setOnItemClickListener(this);
        setContentView(list);
        setOnDismissListener(dialog -> {
            if (service.mainDialog == this) {
                service.mainDialog = null;
                service.eye(true);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem item = items.get(position);
        view.setTag(item);
        item.onClick(view);
    }
}
