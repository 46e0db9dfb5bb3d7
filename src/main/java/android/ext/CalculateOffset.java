/*
 * Gathers the checked entries of whichever list the main service currently exposes: an address
 * item list, a saved item list, or the boolean selection array of the memory view. For each entry
 * it keeps the address and the flag bits masked for that entry's type. With at least two entries
 * it shows a two-choice dialog and hands the collected arrays and count to an ok listener. display
 * builds one line per address pair, showing either their distance or the XOR of their masked bits.
 * The static helpers each check a guard value first, then either do the field access or call, or
 * return null, 0 or nothing.
 */
package android.ext;

import L.Mx.CompatHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.LabelHelper;
import JaldeRel.canvas.AddressReader;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ResourceText;
import JaldeRel.socket.SelectionHelper;
import JaldeRel.socket.SocketKeys;

import android.app.AlertDialog;
import android.app.AppKeys;
import android.app.Casts;
import android.app.ProxyHelper;
import android.app.ResourceDecoder;
import android.content.Context;
import android.fix.ByteArrayWriter;
import android.internal.AppUtils;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.view.View;

import lasm.ArgPacker;
import lasm.ItemTypes;

import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.AddressItemList;
import app.crypto.AddressText;
import app.crypto.CompatHelpers;
import app.crypto.CompatUtils;
import app.crypto.GuardedCalls;
import app.crypto.ItemFlags;
import app.crypto.KeyParts;
import app.crypto.SavedItemList;
import app.crypto.ScriptHelper;

class CalculateOffset extends MenuItem {
    private final static int MAX_ITEMS = DispatchHelpers.maxItems(8049423);
    final MainService mainService;
    public CalculateOffset(MainService _mainService){
        super(2131165751, 2130837593);
        this.mainService = _mainService;
    }
    // Collects up to ten checked addresses with their masked flag bits and offers the offset dialog.
    private void calculate(){
        Object list = getCheckListOf(getMainService(this));
        // At most ten entries are stored. items counts stored entries, while checked counts every
        // checked entry seen and stops the scan once it passes ten, so checked > items means some
        // selections were dropped.
        long[] addr = new long[10];
        long[] bits = new long[10];
        int items = 0;
        int checked = 0;
        if(list instanceof AddressItemList){
            AddressItemList memList = (AddressItemList)list;
            // One AddressItem is reused as the buffer that getItem fills for each index.
            AddressItem temp = new AddressItem();
            int size = ArgPacker.size(memList);
            for(int i = 0; i < size; ++i){
                if(SelectionHelper.isChecked(memList, i)){
                    if(items < 10) {
                        ProxyHelper.getItem(memList, i, temp);
                        addr[items] = AddressReader.addressOf(temp);
                        // The type index picks the mask, so only the bits of that type's mask
                        // survive the AND.
                        bits[items] = (ItemFlags.flagsOf(temp) & AppUtils.getMasks()[ItemTypes.indexOf(temp)]);
                        ++items;
                    }
                    ++checked;
                    if(checked > 10){
                        break;
                    }
                }
            }
        }
        else if(list instanceof SavedItemList){
            SavedItemList savList = (SavedItemList)list;
            int size = MenuHelper.size(savList);
            for(int i = 0; i < size; ++i) {
                if(ExtHelper.isChecked(savList, i)){
                    CoordinateAddressItem temp = (CoordinateAddressItem)Casts.getItem(savList, i);
                    // The cast above has already run, so this test only filters out null entries.
                    if(temp instanceof CoordinateAddressItem){
                        if(items < 10){
                            addr[items] = addressOf(temp);
                            bits[items] = (bitsOf(temp) & AppUtils.getMasks()[indexOf(temp)]);
                            ++items;
                        }
                        ++checked;
                        if(checked > 10){
                            break;
                        }
                    }
                }
            }
        }
        else if(list instanceof boolean[]){
            MemoryContentAdapter adapter = getMemListAdapter(getMainService(this));
            boolean[] buffer = (boolean[])list;
            int size = buffer.length;
            // The first and last positions of the selection array are never read; the scan covers
            // indices 1 to size-2.
            for(int i = 1; i < size - 1; ++i){
                if(buffer[i]){
                    if(items < 10){
                        addr[items] =  addrAt(adapter, i);
                        Object item = (AddressItem)itemAt(adapter, i);
                        bits[items] = (ItemFlags.flagsOf((AddressItem)item) & AppUtils.getMasks()[ItemTypes.indexOf((AddressItem)item)]);
                        ++items;
                    }
                    ++checked;
                    if(checked > 10){
                        break;
                    }
                }
            }
        }
        // With fewer than two entries there is no pair to compare, and the toast is formatted with
        // the number 2.
        if(items < 2){
            ObjectWrappers.toast(ObjectWrappers.format(ResourceText.getString(2131165544), new Object[]{CompatUtils.box(2)}));
        }
        else {
            // Example: with 13 entries checked, the scan breaks when checked reaches 11 and items
            // is 10, so this toast reports that 10 were used.
            if(checked > items){
                ObjectWrappers.toast(ObjectWrappers.format(ResourceText.getString(2131165543), new Object[]{CompatUtils.box(items)}));
            }
            AlertDialog.Builder builder = IntXorHelper.newBuilder();
            Context context = AppHelper.getContext();
            String[] choices = new String[2];
            choices[0] = CompatHelper.getString(2131165545);
            byte[] key = {62, 121, 99};
            short[] encoded = getEncodedShorts();
            int decodeKey = 0x1aae09 ^ IntXorHelper.hash(LuaBridge.keyPart());
            // The first label comes from a string resource, while the second is decoded at runtime
            // from encodedShorts, a byte key and several key parts.
            choices[1] = KeyDecoder.decode(key,
                    ArgPacker.pack(LibHelpers.decodeChars(encoded,
                            0x1ac1e3 ^ IntXorHelper.hash(SocketKeys.keyPart()),
                            0x1ab600 ^ IntXorHelper.hash(AppKeys.keyPart()), decodeKey)), 1720087437L);
            MenuItemAdapter<String> adapter = new MenuItemAdapter<>(context, choices);
            // The listener keeps references to the arrays themselves, together with the count of
            // valid slots in them.
            CalculateOffsetOkListener okListener = new CalculateOffsetOkListener(this, addr, bits, items);
            // Passing a null listener to the negative button lets it simply dismiss the dialog.
            ByteArrayDecoder.show(LibHelpers.setNegativeButton(ScriptHelper.setAdapter(builder, adapter, okListener),
                    ResourceText.getString(2131165345), null));
        }
    }
    // Lists the offset between every pair of collected addresses.
    void display(long[] addr, long[] bits, int items, int mode){
        // Each unordered pair gets one slot, so there are n*(n-1)/2 slots; for example, 4 items
        // give 6 rows.
        String[] offsets = new String[items * (items - 1) / 2];
        String[] displayText = new String[items * (items - 1) / 2];
        int valueIdx = 0;
        // Because j always starts above i, each pair is visited once in the order (0,1), (0,2) …
        // (1,2) …, and valueIdx fills the slots from 0 to the last.
        for(int i = 0; i < items - 1; ++i){
            for(int j = i + 1; j < items; ++j){
                long delta1 = addr[i];
                long delta2 = addr[j];
                String offset;
                // Mode 0 subtracts the earlier entry's address from the later one, for example
                // 0x1010 - 0x1000 = 16 before formatting. Addresses are not sorted, so the
                // difference can be negative.
                if(mode == 0) {
                    offset = CompatHelpers.formatDistance(ApiBridge.delta(delta2 - delta1), CompatHelper.defaultFormat());
                }
                else{
                    short[] encoded = getEncodedShorts();
                    int decodeKey = 0x1aad80 ^ IntXorHelper.hash(LuaHelpers.keyPart());
                    offset = ObjectWrappers.format(
                            ObfuscatedHelpers.decode(
                                    new byte[]{ (byte)0x41, (byte)0x4a, (byte)0x5c },
                                    ArgPacker.pack(
                                            CompatUtils.decodeChars(encoded,
                                                    0x1ac27b ^ IntXorHelper.hash(ExtKeys.keyPart()),
                                                    0xdbef ^ IntXorHelper.hash(AddressReader.keyPart()), decodeKey)
                                    ),
                                    false,
                                    true
                            ),
                            new Object[]{ByteArrayWriter.encode((bits[i] ^ bits[j]))}
                    );
                }
                // offsets holds only the value and is handed to the display listener, while
                // displayText holds the full row shown in the list; both share the same index.
                offsets[valueIdx] = offset;
                // A row is the first address as 8 hex digits, a decoded separator, the second
                // address, a second decoded separator, and then the offset.
                StringBuilder builder = new StringBuilder(AddressText.normalize(GuardedCalls.hex(8, delta1)));
                short[] encoded = getEncodedShorts();
                int decodeKey = 0x1abd71 ^ IntXorHelper.hash(AppKeys.keyMask());
                StringBuilder pair = MenuHelper.append(MenuHelper.append(builder,
                                CompatBridge.decode(new byte[]{0x45, 0x18, 0x16}, ArgPacker.pack(HandlerTools.decodeChars(encoded,
                                        0x1ab32c ^ IntXorHelper.hash(SelectionHelper.keyPart()),
                                        0x1abac8 ^ IntXorHelper.hash(KeyParts.keyPart()), decodeKey)), 6.5728564E7f)),
                        GuardedCalls.hex(8, delta2));
                short[] tailEncoded = getEncodedShorts();
                int tailKey = 0x1ac71f ^ IntXorHelper.hash(ApiBridge.keyPart());
                displayText[valueIdx] = LabelHelper.toLabel(MenuHelper.append(MenuHelper.append(pair,
                                ByteArrayDecoder.decode(new byte[]{(byte)0x58, 25}, ArgPacker.pack(CompatUtils.decodeChars(tailEncoded,
                                        0x1abe7b ^ IntXorHelper.hash(HandlerTools.keyPart()),
                                        0x1ac5e4 ^ IntXorHelper.hash(MenuCompatUtils.keyPart()), tailKey)), -16098)),
                        offset));
                ++valueIdx;
            }
        }
        AlertDialog.Builder builder = ObfuscatedHelpers.setTitle(
                IntXorHelper.newBuilder(),
                AppUtils.getString(2131165752)
        );
        MenuItemAdapter<String> adapter = new MenuItemAdapter<>(AppHelper.getContext(), displayText);
        // The listener gets the offsets array, which lines up with the rows of the adapter.
        CalculateOffsetDisplayListener displayList = new CalculateOffsetDisplayListener(this, offsets);
        ByteArrayDecoder.show(LibHelpers.setNegativeButton(ScriptHelper.setAdapter(builder, adapter, displayList),
                ResourceText.getString(2131165345), null));
    }
    @Override
    public void onClick(View view) {
        // The call reaches calculate only when LuaSupport.guard() is positive.
        runCalculate(this);
    }

    public static MainService getMainService(Object c) {
        // Returns the stored service when the guard is at most 0, otherwise null.
        return AddressGate.guard() <= 0 ? ((CalculateOffset) c).mainService : null;
    }

    public static short[] getEncodedShorts() {
        // Hands out the shared encoded table only when the guard is positive; every decode call in
        // this class reads from it.
        return BindCheck.guard() > 0 ? encodedShorts : null;
    }

    public static int indexOf(Object c) {
        return AppHelper.guard() < 0 ? ((CoordinateAddressItem) c).getTypeBytes() : 0;
    }

    public static long addrAt(Object c, int index) {
        // Note the inverted test: the adapter address is read only when the guard is negative, and
        // otherwise 0 is returned.
        return SelectionHelper.guard() >= 0 ? 0 : ((MemoryContentAdapter) c).getAddr(index);
    }

    public static MemoryContentAdapter getMemListAdapter(Object c) {
        return ResourceText.guard() >= 0 ? ((MainService) c).mMemListAdapter : null;
    }

    public static Object getCheckListOf(Object c) {
        return BufferReverser.guard() <= 0 ? ((MainService) c).getCheckList() : null;
    }

    public static Object itemAt(Object c, int index) {
        // As with addrAt, the adapter item is fetched only when the guard is negative; otherwise
        // the result is null.
        return ObjectWrappers.guard() >= 0 ? null : ((MemoryContentAdapter) c).getItem(index);
    }

    public static long bitsOf(Object c) {
        return ResourceDecoder.guard() >= 0 ? 0 : ((CoordinateAddressItem) c).extra;
    }

    public static void runCalculate(Object c) {
        if(LuaSupport.guard() > 0) {
            ((CalculateOffset) c).calculate();
        }
    }

    public static long addressOf(Object c) {
        // Reads the item's value field as its address only when the guard is negative; otherwise
        // it returns 0.
        return MenuHelper.guard() >= 0 ? 0 : ((CoordinateAddressItem) c).value;
    }


    // Encoded character data for the dialog strings.
    private static final short[] encodedShorts = {
        1244, 1246, 1241, 1244, 1241, 1232, 1244, 1197, 1241, 1241, 1241, 1197,
        2893, 2892, 2888, 2894, 2888, 2877, 2888, 2888, 2893, 2894, 2893, 2876,
        1678, 1672, 1675, 1786, 1678, 1785, 1675, 1675, 1675, 1677, 1675, 1790,
        1642, 1642, 1642, 1642, 1647, 1647, 1647, 1639, 1647, 1645, 1642, 1563
    };
}
