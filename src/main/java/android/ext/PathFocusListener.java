/*
 * Focus listener that asks for the external keyboard only when the focus change concerns its own
 * path field.
 */
package android.ext;

import android.menu.MenuCompatUtils;
import android.view.View;

/**
 * 字符路径编辑框获得焦点监听器
 */
class PathFocusListener extends InternalKeyboard.FocusListener
{
    final PathEditDialog dialog;
    private final EditTextPath path;

    PathFocusListener(PathEditDialog dlg, EditTextPath p) {
        super();
        dialog = dlg;
        path = p;
    }

    @Override
    protected boolean useExternal(View v, boolean hasFocus) {
        // pathOf returns null when MenuCompatUtils.checkMode() is positive, which makes this false
        // for any non-null view.
        if(v == pathOf(this))
            return true;
        else
            return false;
    }

    public static EditTextPath pathOf(Object self) {
        return MenuCompatUtils.checkMode() > 0 ? null : ((PathFocusListener)self).path;
    }
}
