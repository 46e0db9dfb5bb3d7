package android.ext;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

/**
 * The main window's entry to the settings: the list of the options the program reads, the language
 * and the daemon's command, over the app like the main window; a tap on a row opens its dialog.
 */
class SettingsMenu extends MenuItem {
    final MainService service;

    SettingsMenu(MainService service) {
        super(R.string.settings);
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        ConfigListAdapter adapter = new ConfigListAdapter(L.Mx.R.id.config_language, L.Mx.R.id.config_su,
                L.Mx.R.id.config_autopause, L.Mx.R.id.config_ram, L.Mx.R.id.config_keyboard, L.Mx.R.id.config_ranges,
                L.Mx.R.id.config_float_type, L.Mx.R.id.config_float_flags, L.Mx.R.id.config_icons_size,
                L.Mx.R.id.config_time_jump_panel);
        ListView list = new ListView(service);
        list.setAdapter(adapter);
        list.setOnItemClickListener(adapter);
        service.mConfigListView = list;
        Dialog dialog = new Dialog(service, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE);
        dialog.setTitle(toString());
        dialog.setContentView(list);
        dialog.show();
    }
}
