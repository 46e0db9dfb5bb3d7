package android.ext;

import L.Mx.CompatHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.canvas.CanvasBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketChecks;
import JaldeRel.socket.SocketHelper;

import android.app.Casts;
import android.app.ProxyHelper;
import android.fix.KeyedArray;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.MenuHelper;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;
import luaj.lib.LuaHelpers;

import app.crypto.AddressItemList;
import app.crypto.CompatUtils2;
import app.crypto.ObjectBridge;
import app.crypto.SavedItemList;
import app.crypto.StringUtils;

/**
 * Menu item that gathers the checked rows of the current list into address items and hands them to
 * doItems. Subclasses reuse this gathering and replace doItems.
 */
class MainService$ExportSelected extends MenuItem
{
	final MainService service;
	/**
	 * Flags chosen in the type dialog; zero means none have been chosen yet. It is reset on every
	 * start and again after the flags are applied, so each run asks again.
	 */
	int memoryFlags = 0;
	public MainService$ExportSelected(MainService p1)
	{
		super(2131165689, 2130837534);
		service = p1;
	}

	MainService$ExportSelected(MainService p1, int textId, int iconId)
	{
		super(textId, iconId);
		service=p1;
	}

	@Override
	public void onClick(View p1)
	{
		callStart(this);
	}

	/**
	 * Each run from the menu begins with no chosen flags.
	 */
	void start()
	{
		memoryFlags = 0;
		callGetItems(this);
	}

	void getItems()
	{ 
		Object checkList = getCheckList(getService(this));
		// When nothing is checked, a message is shown and no items are collected.
		if (CompatUtils2.countChecked(checkList) == 0)
		{
			SocketHelper.showMessage(2131165500);
		}
		else
		{
			List<AddressItem> items = new ArrayList<>();
			if (checkList instanceof boolean[])
			{
				if (getMemoryFlags(this) == 0)
				{
					// no flags chosen yet: ask for them first, the listener continues from there
					SparseIntArray types=new SparseIntArray();
					KeyedArray savedItems = android.ext.CastHelper.forTypes(queryPossibleTypes(getMemListAdapter(getService(this)), (boolean[]) checkList, types));
					short[] chunk = getEncodedChunk2();
					int seed = 0x1ac678 ^ IntXorHelper.hashOf(LuaSupport.seed());
					new ItemChoiceListener(savedItems, types, ObfuscatedHelpers.decode(new byte[]{86},ArgPacker.toText(LuaHelpers.extract(chunk,0xdc00 ^ IntXorHelper.hashOf(CodecHelpers.seed()),0xdc91 ^ IntXorHelper.hashOf(IntXorHelper.seed()),seed)),false,true),ApiBridge.getString(2131165423),new ExportSelectedClickListener(this));
					return;
				}
				else
				{
					MemoryContentAdapter pkghookAdapter =getMemListAdapter(getService(this));
					boolean[] cl = (boolean[]) checkList;
					int len=cl.length;
					// The first and last positions of the check array are never read. For example,
					// a length of 5 reads indices 1 to 3, and a length of 2 or less gives no
					// items.
					for (int ii=1;ii < len - 1;ii++)
					{
						if (cl[ii])
						{
							Object pi =getAdapterItem(pkghookAdapter, ii);
							if (pi instanceof AddressItem)
							{
								AddressItem item=(AddressItem) pi;
								// Every checked item gets the same chosen flags, which replace its
								// own.
								item.mode=getMemoryFlags(this);
								// Items that fail this check are left out of the list.
								if (IntXorHelper.isValid(item))android.ext.CastHelper.add(items, item);
							}
						}
					}
					// Cleared so the next run asks for flags again.
					memoryFlags = 0;
				}
			}
			else if (checkList instanceof AddressItemList)
			{
				AddressItemList list = (AddressItemList) checkList;
				int count=ArgPacker.count(list);
				for (int ii=0;ii < count;ii++)
				{
					if (SocketChecks.isChecked(list, ii))android.ext.CastHelper.add(items, ProxyHelper.getItem(list, ii, null));
				}
			}
			else if (checkList instanceof SavedItemList)
			{
				SavedItemList list=(SavedItemList) checkList;
				int count=MenuHelper.count(list);
				for (int ii=0;ii < count;ii++)
				{
					if (ExtHelper.isChecked(list, ii))
					{
						// A null entry passes the cast but fails the instanceof test, so it is
						// skipped.
						CoordinateAddressItem sil=(CoordinateAddressItem) Casts.getItem(list, ii);
						if (sil instanceof CoordinateAddressItem)android.ext.CastHelper.add(items, sil);
					}
				}
			}
			// A check list of any other type reaches here with an empty item list.
			callDoItems(this,items, checkList);
		}
	}

	void doItems(List<AddressItem> p1, Object p2)
	{
		// The array keeps list order. Coordinate items are kept as they are, and any other item is
		// wrapped in a new one.
		CoordinateAddressItem[] items = new CoordinateAddressItem[AppHelperUtils.size(p1)];
		for (int ii=0;ii < items.length;ii++)
		{
			AddressItem it=(AddressItem) StringUtils.get(p1, ii);
			items[ii] = it instanceof CoordinateAddressItem ?(CoordinateAddressItem) it: new CoordinateAddressItem(it);
		}
		// The dialog is built from the converted array, and only the export flag is set on it
		// afterwards.
		new RecordEditDialog2(LuaBridge.getContext(getService(this)), items).exportMode = true;

	}

	/**
	 * Each static helper below acts only when its state() check holds. Otherwise it returns null,
	 * zero or false, or does nothing.
	 */
	public static short[] getEncodedChunk2()
	{
		return IntToString.state() < 0 ? encodedChunk2: null;
	}

	public static MemoryContentAdapter getMemListAdapter(Object instance)
	{
		return GuardedCalls.state() <= 0 ? ((MainService)instance).mMemListAdapter: null;
	}

	public static MainService getService(Object instance)
	{
		return LengthGate.state() <= 0 ? ((MainService$ExportSelected)instance).service: null;
	}

	public static int getMemoryFlags(Object instance)
	{
		return ObjectBridge.state() >= 0 ? ((MainService$ExportSelected)instance).memoryFlags: 0;
	}

	public static Object getCheckList(Object instance)
	{
		return CompatHelper.state() > 0 ? ((MainService)instance).getCheckList(): null;
	}

	public static void callDoItems(Object instance, Object p1, Object p2)
	{
		if (SocketChecks.state() < 0)((MainService$ExportSelected)instance).doItems((List) p1, p2);
	}

	public static void callStart(Object instance)
	{
		if (DispatchHelpers.state() <= 0)((MainService$ExportSelected)instance).start();
	}

	public static Object getAdapterItem(Object instance, int ii)
	{
		return CanvasBridge.state() <= 0 ? ((MemoryContentAdapter)instance).getItem(ii): null;
	}

	public static void callGetItems(Object instance)
	{
		if (CompatHelpers.state() >= 0)((MainService$ExportSelected)instance).getItems();
	}

	public static int queryPossibleTypes(Object instance, Object p1, Object p2)
	{
		return ObjectWrappers.state() < 0 ? ((MemoryContentAdapter)instance).getPossibleTypes((boolean[]) p1, (SparseIntArray) p2): 0;
	}

	private static final short[] encodedChunk2 = {1128,1130,1128,1132,1133,1133,1133,1054,1128,1133,1133,1048};
}
