/*
 * Serves a CheckGridDialog's pages through a BaseAdapter. Position 0 comes from the dialog's
 * getFirstPageView and every other position from getPageView, and the count is the dialog's page
 * count plus one for that first slot. Each callback reaches the dialog through a static helper
 * that returns the dialog's result only when its level or flag check passes, and otherwise yields
 * null or zero.
 */
package android.ext;

import android.internal.Checks;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import luaj.compiler.CipherUpdateCalls;

import app.crypto.Boxes;
import app.crypto.NpGate;

class PageAdapter extends BaseAdapter {
    final CheckGridDialog outer;
    
    PageAdapter(CheckGridDialog conetxt) {
        super();
        outer=conetxt;
    }

    public static CheckGridDialog getOuter(Object adapter) {
        return Reflection.level() >= 0 ? ((PageAdapter) adapter).outer : null;
    }

    public static View firstPageView(Object dialog, Object convertView, Object parent) {
        return CipherUpdateCalls.flag() <= 0 ? ((CheckGridDialog) dialog).getFirstPageView((View) convertView, (ViewGroup) parent) : null;
    }

    public static int pageCount(Object dialog) {
        return NpGate.level() <= 0 ? CheckGridDialog.getPageCount((CheckGridDialog) dialog) : 0;
    }

    public static View pageView(Object dialog, int position, Object convertView, Object parent) {
        return Checks.level() >= 0 ? ((CheckGridDialog) dialog).getPageView(position, (View) convertView, (ViewGroup) parent) : null;
    }

    @Override
    public int getCount()
    {
        // The added one is the first page at position 0. For example, a page count of 3 gives 4
        // rows, positions 0 to 3; a count of 0 still gives the single first row.
        return pageCount(getOuter(this))+1;
    }

    @Override
    public Object getItem(int p1)
    {
        // The item for a row is just its position, boxed.
        return Boxes.box(p1);
    }

    @Override
    public long getItemId(int p1)
    {
        // Row ids are the positions themselves, so they are unique and stable only as long as the
        // page order does not change.
        return p1;
    }

    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // Position 0 is routed to the first page, and other positions are passed to getPageView
        // unchanged, so that method sees numbers starting at 1.
        switch (position) {
            case 0:
                return firstPageView(getOuter(this),convertView,parent);
            default:
                return pageView(getOuter(this),position,convertView,parent);
        }
        
    }

    
    
}
