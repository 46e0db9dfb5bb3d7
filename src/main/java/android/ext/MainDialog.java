package android.ext;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.Arrays;

/**
 * The main dialog of the program, over the app it works on: its title names the process, and its
 * tabs are the menu of tools, the search with its results, the saved list and the memory editor
 * (MainService.getTabIndex counts them in that order). Each list tab has a tool bar of its menu
 * items over its list. Closing the dialog brings back the floating icon.
 */
public class MainDialog extends Dialog implements TabHost.TabContentFactory, AdapterView.OnItemClickListener {
    static final int[] TABS = {R.string.menuList, R.string.lbl_search, R.string.saved_list, R.string.memory_editor};
    final MainService service;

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
        TabHost host = new TabHost(service, null);
        LinearLayout column = new LinearLayout(service);
        column.setOrientation(LinearLayout.VERTICAL);
        TabWidget tabs = new TabWidget(service);
        tabs.setId(android.R.id.tabs);
        FrameLayout content = new FrameLayout(service);
        content.setId(android.R.id.tabcontent);
        column.addView(tabs);
        column.addView(content);
        host.addView(column);
        host.setup();
        for (int i = 0; i < TABS.length; i++) {
            host.addTab(host.newTabSpec(Integer.toString(i)).setIndicator(service.getString(TABS[i])).setContent(this));
        }
        host.setOnTabChangedListener(tag -> {
            if (tag.equals("2")) {
                service.savedList.readValues();
            }
        });
        service.mMainScreen = host;
        setContentView(host);
        setOnDismissListener(dialog -> {
            if (service.mainDialog == this) {
                service.mainDialog = null;
                service.eye(true);
            }
        });
    }

    /** A tab: the menu of tools, or a tool bar of the tab's menu items over its list. */
    @Override
    public View createTabContent(String tag) {
        int tab = Integer.parseInt(tag);
        ListView list = new ListView(service);
        if (tab == 0) {
            list.setAdapter(new MenuItemAdapter<>(service, MainService.menuItems[1]));
            list.setOnItemClickListener(this);
            return list;
        }
        MenuItem[] items = MainService.menuItems[0];
        BaseAdapter adapter = service.resultList;
        if (tab == 1) {
            items = concat(MainService.menuItems[2], items);
            list.setOnItemLongClickListener(service.resultList);
        } else if (tab == 2) {
            adapter = service.savedList;
            list.setOnItemLongClickListener(service.savedList);
        } else {
            MemoryHistory history = service.mMemListAdapter.history;
            items = concat(new MenuItem[]{service.mMemListAdapter.filterItem, new MemoryHistory$MemoryBack(history),
                    new MemoryHistory$MemoryForward(history)}, items);
            adapter = service.mMemListAdapter;
            list.setOnItemLongClickListener(service.mMemListAdapter);
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener((AdapterView.OnItemClickListener) adapter);
        LinearLayout bar = new LinearLayout(service);
        for (MenuItem item : items) {
            bar.addView(item.getButton(true));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(service);
        scroll.addView(bar);
        LinearLayout column = new LinearLayout(service);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(scroll);
        if (tab == 3) {
            service.mFilter = new TextView(service);
            column.addView(service.mFilter);
        }
        column.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return column;
    }

    static MenuItem[] concat(MenuItem[] first, MenuItem[] second) {
        MenuItem[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem item = MainService.menuItems[1][position];
        view.setTag(item);
        item.onClick(view);
    }
}
