/*
 * Wraps a MenuItem as a SubMenu built on MenuBase, keeping the header title, header icon, header
 * view and item icon in fields. The resource-id setters resolve the id through getResources(this)
 * and pass the result, with this, to a helper. The drawable and text setters store the value and
 * return this so calls can chain.
 */
package android.menu;

import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ApiBridge;

import android.app.ProxyHelper;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.lang.ByteArrayDecoder;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.CompilerUtils;

import app.crypto.CompatUtils;

public class SubMenuWrapper extends MenuBase implements SubMenu {
    MenuItem menuItem;
    MenuBase parentMenu;
    /**
     * Starts as the default title from ProxyHelper; clearHeader sets the same default again.
     */
    private CharSequence headerTitle = ArgPacker.toCharSequence(ProxyHelper.defaultHeaderTitle());
    Drawable headerIcon = null, icon = null;
    View headerView = null;

    public SubMenuWrapper(Context context, MenuBase parent, MenuItem item) {
        super(context);
        this.menuItem = item;
        this.parentMenu = parent;
    }

    /**
     * The resources are returned only when ByteArrayDecoder.guardValue() is zero or more,
     * otherwise null; any o that is not a SubMenuWrapper throws ClassCastException.
     */
    public static Resources getResources(Object o) {
        return ByteArrayDecoder.guardValue() >= 0 ? ((SubMenuWrapper) o).resources : null;
    }

    public static MenuItem getMenuItem(Object o) {
        // The sign test is the reverse of getResources: menuItem comes back only for a negative
        // guard value.
        return BufferAccess.guardValue() < 0 ? ((SubMenuWrapper) o).menuItem : null;
    }

    @Override
    public void clearHeader() {
        headerView = null;
        // The title goes back to the default rather than null, while the view and icon are
        // cleared.
        headerTitle = ArgPacker.toCharSequence(ProxyHelper.defaultHeaderTitle());
        headerIcon = null;
    }

    @Override
    public MenuItem getItem() {
        return getMenuItem(this);
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        // A null from getResources reaches ApiBridge.getDrawable unchanged.
        return CompilerUtils.callSetHeaderIcon(this, ApiBridge.getDrawable(getResources(this), iconRes));
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        this.headerIcon = icon;
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        return StringDecoder3.callSetHeaderTitle(this, ApiCallHelper.getText(getResources(this), titleRes));
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        this.headerTitle = title;
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        this.headerView = view;
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        // This sets the item icon field, which is separate from headerIcon.
        return CompatUtils.callSetIcon(this, ApiBridge.getDrawable(getResources(this), iconRes));
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }
}
