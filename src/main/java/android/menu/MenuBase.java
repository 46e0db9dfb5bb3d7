/*
 * Implements the Menu interface over a per-instance list of MenuItemImpl entries. The add and
 * addSubMenu overloads hand this menu and their arguments, or zero defaults, to static helpers;
 * only the add taking a CharSequence title builds an item and appends it to the list itself.
 * Lookups by id, shortcut scans and the group setters all walk that list by index. They reach the
 * fields through the static accessors at the top of the class, which return a field only when a
 * stateValue check passes and otherwise return null, false or 0.
 */
package android.menu;

import L.Mx.AppUtils;
import L.Mx.CompatHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketHelper;

import android.app.ResourceDecoder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.ext.AddressGate;
import android.ext.CastHelper;
import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.ext.ExtHelper;
import android.internal.AppHelperUtils;
import android.internal.InternalHelper;
import android.lang.CharSeqGate;
import android.lang.HandlerTools;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.List;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.GuardedCalls;
import luaj.compiler.LuaSupport;
import luaj.lib.LuaHelpers;

import app.crypto.CompatUtils;
import app.crypto.RuntimeHelper;
import app.crypto.StringUtils;

public class MenuBase implements Menu {
    /**
     * Returns the resources field only while CodecHelpers.stateValue() is above zero, and null at
     * zero or below; the cast throws ClassCastException for anything that is not a MenuBase.
     */
    public static Resources resourcesOf(Object menu) {
        return CodecHelpers.stateValue() > 0 ? ((MenuBase) menu).resources : null;
    }

    /**
     * At a negative state value this returns false, so findShortcutItem then compares numeric
     * shortcuts even if setQwertyMode(true) was called.
     */
    public static boolean qwertyModeOf(Object menu) {
        return CompatCalls.stateValue() >= 0 ? ((MenuBase) menu).qwertyMode : false;
    }

    /**
     * The test here is inverted relative to the other accessors: a positive state value yields 0,
     * so findItem, performIdentifierAction and removeItem then act on index 0 whatever id was
     * asked for.
     */
    public static int findIndexOf(Object menu, int id) {
        return CompatUtils.stateValue() <= 0 ? ((MenuBase) menu).findItemIndex(id) : 0;
    }

    public static ArrayList itemsOf(Object menu) {
        return CompatBridge.stateValue() > 0 ? ((MenuBase) menu).items : null;
    }

    public static Context contextOf(Object menu) {
        return StringUtils.stateValue() >= 0 ? ((MenuBase) menu).context : null;
    }

    /**
     * Yields the matching item only while GuardedCalls.stateValue() is zero or below; otherwise
     * null, which isShortcutKey and performShortcut treat as no match.
     */
    public static MenuItemImpl shortcutItemOf(Object menu, int i, Object keyEvent) {
        return GuardedCalls.stateValue() <= 0 ? ((MenuBase) menu).findShortcutItem(i, (KeyEvent) keyEvent) : null;
    }

    protected Context context;
    private ArrayList<MenuItemImpl> items;
    private boolean qwertyMode;
    protected Resources resources;

    /**
     * The items list is created before resources are set, and resources are derived once here from
     * the context, so a later change to context does not update them.
     */
    public MenuBase(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.resources = MenuHelper.getResources(contextOf(this));
    }

    /**
     * Linear scan from index 0, so with duplicate ids the earliest item wins; returns -1 when
     * nothing matches, including on an empty list.
     */
    private int findItemIndex(int id) {
        ArrayList list = itemsOf(this);
        int size = ResourceDecoder.sizeOf(list);
        for (int i = 0; i < size; i++) {
            if (ObfuscatedHelpers.getItemId((MenuItemImpl) GuardedCalls.getElement(list, i)) == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The mode is read once before the loop; in qwerty mode keyCode is compared with each item's
     * alphabetic shortcut, otherwise with its numeric one, and the first equal item is returned.
     */
    private MenuItemImpl findShortcutItem(int keyCode, KeyEvent event) {
        boolean qwertyMode = qwertyModeOf(this);
        ArrayList list = itemsOf(this);
        int size = ResourceDecoder.sizeOf(list);
        for (int i = 0; i < size; i++) {
            MenuItemImpl item = (MenuItemImpl) GuardedCalls.getElement(list, i);
            if (keyCode == (qwertyMode ? AppUtils.getAlphabeticShortcut(item) : CompatHelpers.getNumericShortcut(item))) {
                return item;
            }
        }
        return null;
    }

    @Override
    public MenuItem add(int titleRes) {
        // Group, item id and order all default to 0 before the title resource is resolved.
        return DispatchHelpers.addItem(this, 0, 0, 0, titleRes);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        // The title id is turned into a string through resourcesOf, which is null when its state
        // check fails.
        return CompatHelper.addMenuItem(this, groupId, itemId, order, ApiCallHelper.getString(resourcesOf(this), titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        // Items are appended so the list keeps insertion order; order is only stored on the item.
        MenuItemImpl item = new MenuItemImpl(contextOf(this), groupId, itemId, 0, order, title);
        // The index passed is the current count, so with 3 items the new one lands at index 3, the
        // end of the list.
        InternalHelper.insertAt(itemsOf(this), ResourceDecoder.sizeOf(itemsOf(this)), item);
        return item;
    }

    @Override
    public MenuItem add(CharSequence charSequence) {
        return CompatHelper.addMenuItem(this, 0, 0, 0, charSequence);
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        // i ends up as the number of resolved activities, or 0 when the query returns null, and is
        // both the loop bound and the return value.
        int i;
        Intent intent2 = intent;
        PackageManager pm = GuardedCalls.packageManagerOf(contextOf(this));
        List lri = ExtHelper.queryIntentActivities(pm, caller, specifics, intent, 0);
        if (lri != null) {
            i = InternalHelper.count(lri);
        } else {
            i = 0;
        }
        // When bit 0 of flags (Menu.FLAG_APPEND_TO_GROUP) is clear, StringUtils.removeGroup is
        // called with this menu and groupId before any new items are added.
        if ((flags & 1) == 0) {
            StringUtils.removeGroup(this, groupId);
        }
        for (int i2 = 0; i2 < i; i2++) {
            ResolveInfo ri = (ResolveInfo) StringUtils.getListItem(lri, i2);
            // A negative specificIndex means the entry matched the general intent; otherwise it
            // indexes into specifics, so specifics must not be null in that case.
            Intent intent3 = ArgPacker.specificIndex(ri) < 0 ? intent2 : specifics[ArgPacker.specificIndex(ri)];
            // Each item gets its own copy of the intent, so setting the component for one entry
            // leaves the source intent and the other items untouched.
            Intent dupe = new Intent(intent3);
            RuntimeHelper.setComponent(dupe, new ComponentName(BufferAccess.packageNameOf(SocketHelper.applicationInfoOf(SocketHelper.activityInfoOf(ri))), LuaSupport.classNameOf(SocketHelper.activityInfoOf(ri))));
            MenuItem it = LuaHelpers.setIntent(ObfuscatedHelpers.setIcon(CompatHelper.addMenuItem(this, groupId, itemId, order, AppHelperUtils.loadLabel(ri, pm)), HandlerTools.loadIcon(ri, pm)), dupe);
            // Only entries matched through specifics are recorded, at their specifics index, so
            // outSpecificItems must be at least as long as specifics.
            if (outSpecificItems != null && ArgPacker.specificIndex(ri) >= 0) {
                outSpecificItems[ArgPacker.specificIndex(ri)] = it;
            }
        }
        return i;
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return AppHelperUtils.addSubMenuItem(this, 0, 0, 0, ApiCallHelper.getString(resourcesOf(this), titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return AppHelperUtils.addSubMenuItem(this, groupId, itemId, order, ApiCallHelper.getString(resourcesOf(this), titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        // The sub menu wraps the item just added, linking it back to this menu and its context.
        MenuItem item = CompatHelper.addMenuItem(this, groupId, itemId, order, title);
        return new SubMenuWrapper(contextOf(this), this, item);
    }

    @Override
    public SubMenu addSubMenu(CharSequence charSequence) {
        return AppHelperUtils.addSubMenuItem(this, 0, 0, 0, charSequence);
    }

    @Override
    public void clear() {
        // Items are passed to CompatHelpers.releaseItems before the list is passed to
        // AddressGate.clearItems.
        CompatHelpers.releaseItems(itemsOf(this));
        AddressGate.clearItems(itemsOf(this));
    }

    @Override
    public void close() {
    }

    @Override
    public MenuItem findItem(int id) {
        int index = findIndexOf(this, id);
        // Returns null for an unknown id instead of throwing.
        return index < 0 ? null : (MenuItemImpl) GuardedCalls.getElement(itemsOf(this), index);
    }

    @Override
    public MenuItem getItem(int index) {
        // No range check is made here; an out-of-range index is left to GuardedCalls.getElement.
        return (MenuItem) GuardedCalls.getElement(itemsOf(this), index);
    }

    @Override
    public boolean hasVisibleItems() {
        ArrayList list = itemsOf(this);
        int size = ResourceDecoder.sizeOf(list);
        for (int i = 0; i < size; i++) {
            // Stops at the first visible item; an empty menu returns false.
            if (StringUtils.isVisible((MenuItemImpl) GuardedCalls.getElement(list, i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return shortcutItemOf(this, keyCode, event) != null;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        int index = findIndexOf(this, id);
        // Returns false for an unknown id; otherwise the result of invoking the item is passed
        // back.
        return index < 0 ? false : AppUtils.invoke((MenuItemImpl) GuardedCalls.getElement(itemsOf(this), index));
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        MenuItemImpl shortcutItem = shortcutItemOf(this, keyCode, event);
        return shortcutItem == null ? false : AppUtils.invoke(shortcutItem);
    }

    @Override
    public void removeGroup(int groupId) {
        ArrayList list = itemsOf(this);
        int size = ResourceDecoder.sizeOf(list);
        int i = 0;
        // After a removal i is not advanced because the next item shifts into slot i, and size is
        // lowered to match. Example: groups [1,1,2] removing group 1: i=0 removes, size 2, list
        // [1,2]; i=0 removes again, size 1, list [2]; i=0 does not match, i becomes 1 and the loop
        // ends.
        while (i < size) {
            if (CompatUtils.getGroupId((MenuItemImpl) GuardedCalls.getElement(list, i)) == groupId) {
                CharSeqGate.removeAt(list, i);
                size--;
                continue;
            }
            i++;
        }
    }

    @Override
    public void removeItem(int id) {
        int index = findIndexOf(this, id);
        if (index >= 0) {
            CharSeqGate.removeAt(itemsOf(this), index);
        }
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        ArrayList list = itemsOf(this);
        int size = ResourceDecoder.sizeOf(list);
        // Each item in the group gets both the checkable flag and the exclusive flag, so a later
        // call overwrites both together.
        for (int i = 0; i < size; i++) {
            MenuItemImpl item = (MenuItemImpl) GuardedCalls.getElement(list, i);
            if (CompatUtils.getGroupId(item) == group) {
                StringDecoder.setCheckable(item, checkable);
                CastHelper.setExclusiveCheckable(item, exclusive);
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        ArrayList list = itemsOf(this);
        int size = ResourceDecoder.sizeOf(list);
        for (int i = 0; i < size; i++) {
            MenuItemImpl item = (MenuItemImpl) GuardedCalls.getElement(list, i);
            if (CompatUtils.getGroupId(item) == group) {
                ResourceDecoder.setEnabled(item, enabled);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        ArrayList list = itemsOf(this);
        int size = ResourceDecoder.sizeOf(list);
        for (int i = 0; i < size; i++) {
            MenuItemImpl item = (MenuItemImpl) GuardedCalls.getElement(list, i);
            if (CompatUtils.getGroupId(item) == group) {
                CompatHelpers.setVisible(item, visible);
            }
        }
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        // Takes effect on the next shortcut lookup, which reads the mode at call time.
        this.qwertyMode = isQwerty;
    }

    @Override
    public int size() {
        // Goes through itemsOf, so the count depends on the same state check as every other list
        // access.
        return ResourceDecoder.sizeOf(itemsOf(this));
    }

    /**
     * Returns null whenever StringUtils.stateValue() is negative, even though the field is set in
     * the constructor.
     */
    public Context getContext() {
        return contextOf(this);
    }
}
