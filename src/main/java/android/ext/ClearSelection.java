/*
 * Menu action that clears the current selection by passing 0 to MainService.changeCheckList.
 * Static helpers check a guard before reading the service field or making the call.
 */
package android.ext;

import android.lang.IntXorHelper;
import android.view.View;

import luaj.lib.LibHelpers;

class ClearSelection extends MenuItem {
    final MainService mainService;
    public ClearSelection(MainService _mainService){
        super(2131165494, 2130837578);
        this.mainService = _mainService;
    }

    @Override
    public void onClick(View view) {
    		changeCheckList(getMainService(this), 0);
    }

    public static void changeCheckList(Object mainService, int value) {
        // The service is called only when the guard is negative; otherwise the click has no
        // effect.
        if (IntXorHelper.guard() < 0) {
            ((MainService) mainService).changeCheckList(value);
        }
    }

    public static MainService getMainService(Object c) {
        return LibHelpers.guard() >= 0 ? ((ClearSelection) c).mainService : null;
    }
}
