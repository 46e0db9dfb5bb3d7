package android.ext;

import L.Mx.CompatHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.AppHelpers;

import android.app.AppHelperC;
import android.internal.AppHelperUtils;
import android.internal.AppUtils;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.StringDecoder;
import android.view.View;
import android.widget.TabHost;

import java.util.List;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.CompilerUtils;
import luaj.lib.LibHelpers;

import app.crypto.AddressItemList;
import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.ObjectBridge;
import app.crypto.SavedItemList;
import app.crypto.StringUtils;
import app.crypto.TextDecoder;

/**
 * Loads the gathered items as the current results instead of exporting them. Gathering still goes
 * through the inherited start and getItems.
 */
class MainService$LoadSelectedAsResults extends MainService$ExportSelected
{
	final MainService service;
	public MainService$LoadSelectedAsResults(MainService p1)
	{
		super(p1, 2131165887, 2130837575);
        service = p1;
	}

	MainService$LoadSelectedAsResults(MainService p1, int textId, int iconId)
	{
		super(p1, textId, iconId);
		service = p1;
	}

	@Override
	public void onClick(View p1)
	{
		// With no results yet it starts at once. Otherwise start runs only from the confirm
		// dialog's positive button, and the negative button has no listener.
		if (getResultCount(getService(this)) == 0L)
		{
			callStart(this);
		}
		else
		{
			// results already exist: confirm before starting
			ByteArrayDecoder.show(LibHelpers.setNegativeButton(AppHelperC.setPositiveButton(CompatUtils2.createDialog(IntXorHelper.getContext(), ApiBridge.getString(2131165888)), ApiBridge.getString(2131165339), new MainService$LoadSelectedAsResults$1(this)), ApiBridge.getString(2131165340), null));
		}
	}

	@Override
	void doItems(List<AddressItem> items, Object p2)
	{
		// An empty item list only clears the results.
		if (AppHelperUtils.size(items) == 0)
		{
			callClear(getService(this), (byte)0);
		}
		else
		{
			// If the busy dialog is not shown, the load stops with an exception before any results
			// are cleared or loaded.
			if (!callShowBusyDialog(getService(this)))
			{
				throw new NumberFormatException(ApiBridge.getString(2131165731));
			}
			// Existing results are cleared before the new ones are loaded.
			if (getResultCount(getService(this)) != 0L)callClear(getService(this), (byte)0);
			getService(this).usedFuzzy = false;

			// The daemon is prepared and the app locked before loadResults receives the items.
			callDaemon(getDaemonManager(getService(this)), (byte)0);
			callLockApp(getService(this), (byte)0);
			getService(this).showSearchHint = false;
			callDaemonItems(getDaemonManager(getService(this)), (byte)0, items);
			// After loading starts, the second tab of the main screen is selected.
			StringDecoder.setCurrentTab(getMainScreen(getService(this)), 1);
			// Record text is built only when the items came from an address list or a saved list.
			// A check array or a null check list skips it.
			if (p2 instanceof AddressItemList || p2 instanceof SavedItemList)
			{
				CrashLogWriter rec=getCurrentRecord(getService(this));
				// With no current record, nothing is marked or collected.
				if (rec != null)
				{
					// the collected text is not used any further
					StringBuilder details=new StringBuilder();
					short[] chunk=getEncodedChunk3();
					int seed=0x1aac51 ^ IntXorHelper.hashOf(CharSeqGate.seed());
					MenuHelper.append(details,CodecHelpers.decode(new byte[]{107, 95, 90, 91, 81, 95, 65, 71, 21, 5, 16},ArgPacker.toText(HandlerTools.extract(chunk,0x1ac600 ^ IntXorHelper.hashOf(AddressGate.seed()),0x1aabb2 ^ IntXorHelper.hashOf(CallHelpers.seed()),seed)),1013694993L));
					if (p2 instanceof AddressItemList)
					{
						// Only address lists mark the record. Saved lists add one more piece of
						// text instead.
						AddressGate.mark(rec, true);
					}
					else
					{
						short[] chunk1=getEncodedChunk3();
						int seed1=0x1abc4b ^ IntXorHelper.hashOf(SeedSource.seed());
						MenuHelper.append(details,TextDecoder.decode(new byte[]{2, 82, 23, 83, 81, 68, 41, 92, 74, 64, 125, 68, 0, 88, 74, 28, 29, 58},ArgPacker.toText(MenuHelper.extract(chunk1,0xdc25 ^ IntXorHelper.hashOf(IntToString.seed()),0x1abd84 ^ IntXorHelper.hashOf(AppHelperC.seed()),seed1)),1.737498209E9));
					}
					short[] chunk2=getEncodedChunk3();
					int seed2=0x1ab649 ^ IntXorHelper.hashOf(AppHelpers.seed());
					MenuHelper.append(details,TextDecoder.decode(new byte[]{85, 82, 31, 15, 94, 88, 86, 103, 84, 16, 68, 85, 70, 70, 25, 23, 24, 51},ArgPacker.toText(CompatUtils.extract(chunk2,0x1ac628 ^ IntXorHelper.hashOf(AppUtils.seed()),0x1aaf48 ^ IntXorHelper.hashOf(CompilerUtils.seed()),seed2)),1.332026726E9));
					short[] chunk3=getEncodedChunk3();
					int seed3=0x1aa516 ^ IntXorHelper.hashOf(BufferAccess.seed());
					MenuHelper.append(details,ByteArrayDecoder.decode(new byte[]{18, 21, 15, 70, 88, 80, 10, 63},ArgPacker.toText(MenuHelper.extract(chunk3,0x1abebc ^ IntXorHelper.hashOf(ObjectBridge.seed()),0x1aaacc ^ IntXorHelper.hashOf(CompilerUtils.nextSeed()),seed3)),8069));
				}
			}
		}
	}

	private static final short[] encodedChunk3 =  {3012,3009,3009,3009,3009,2997,3009,3009,3009,3011,3009,2992,3239,3236,3239,3233,3239,3246,3234,3285,3239,3236,3239,3239,2980,2982,2977,2983,2977,3024,2980,3028,2977,2981,2977,2977,1726,1727,1723,1725,1723,1722,1723,1736,1723,1725,1723,1714};

	public static void callDaemonItems(Object instance, byte p1, Object p2)
	{
		if (CompatHelper.state() > 0)((DaemonManager)instance).loadResults(p1, (List) p2);
	}

	public static void callDaemon(Object instance, byte p1)
	{
		if (CompatHelpers.state() >= 0)((DaemonManager)instance).reset(p1);
	}

	public static void callStart(Object instance)
	{
		if (CodecHelpers.state() > 0)((MainService$LoadSelectedAsResults)instance).start();
	}

	public static long getResultCount(Object instance)
	{
		return BufferAccess.state() < 0 ? ((MainService)instance).mResultCount: 0L;
	}

	public static short[] getEncodedChunk3()
	{
		return ApiCallHelper.state() < 0 ? encodedChunk3: null;
	}

	public static CrashLogWriter getCurrentRecord(Object instance)
	{
		return BufferAccess.state() <= 0 ? ((MainService)instance).currentRecord: null;
	}

	public static void callClear(Object instance, byte p1)
	{
		if (AppHelperC.state() < 0)((MainService)instance).clear(p1);
	}

	public static boolean callShowBusyDialog(Object instance)
	{
		return StringUtils.state() >= 0 ? ((MainService)instance).showBusyDialog(): false;
	}

	public static void callLockApp(Object instance, byte p1)
	{
		if (DispatchHelpers.state() <= 0)((MainService)instance).lockApp(p1);
	}

	public static TabHost getMainScreen(Object instance)
	{
		return AppHelperUtils.state() > 0 ? ((MainService)instance).mMainScreen: null;
	}

	public static DaemonManager getDaemonManager(Object instance)
	{
		return MenuCompatUtils.state() <= 0 ? ((MainService)instance).mDaemonManager: null;
	}

	public static MainService getService(Object instance)
	{
		return CompatHelpers.state() > 0 ? ((MainService$LoadSelectedAsResults)instance).service: null;
	}
}
