/*
 * Supplies list rows for a file list by handing each getView call to the owning FileBrowser's
 * getItemView, so row layout is decided by the browser.
 */
package android.ext;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.List;

import app.crypto.StringUtil;

class FileAdapter extends MenuItemAdapter<File> {
    final FileBrowser owner;


    FileAdapter(FileBrowser owner, Context context, List<File> files) {
        super(context, files);
        this.owner = owner;
    }

    public static View createView(Object owner, int position, Object convertView, Object parent) {
        // This delegates only when StringUtil's state is negative; otherwise no row is built and
        // null is returned.
        return StringUtil.getState() < 0 ? ((FileBrowser) owner).getItemView(position, (View) convertView, (ViewGroup) parent) : null;
    }

    public static FileBrowser getOwner(Object adapter) {
        // The owner is returned only for a zero or negative CompatBridge state.
        return CompatBridge.getState() <= 0 ? ((FileAdapter) adapter).owner : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(getOwner(this), position, convertView, parent);
    }
}
