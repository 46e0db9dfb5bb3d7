package app.crypto;

import android.menu.MenuBase;
import android.view.MenuItem;

public class MenuItems {

    public static MenuItem itemAt(MenuBase menu, int index) { return menu.getItem(index); }
}
