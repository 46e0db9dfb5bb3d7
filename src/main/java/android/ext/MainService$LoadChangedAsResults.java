package android.ext;

import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.BufferReverser;

import android.app.ProxyHelper;
import android.fix.FileGate;

import java.util.List;

import app.crypto.ObjectBridge;

/**
 * Takes its items from the revert map instead of the checked rows. Only getItems is replaced, so
 * the parent's doItems does the loading.
 */
class MainService$LoadChangedAsResults extends MainService$LoadSelectedAsResults
{
	final MainService service;
	public MainService$LoadChangedAsResults(MainService p1)
	{
		super(p1, 2131166021, 2130837573);
		service = p1;
	}

	@Override
	void getItems()
	{
		AddressItemSet data=getRevertMap(getService(this));
		// An empty map shows a message and loads nothing.
		if (FileGate.size(data) == 0)
		{
			ObjectWrappers.showMessage(ApiBridge.getString(2131166022));
		}
		else callDoItems(this, ApiCallHelper.toList(data), null);
	}

	public static MainService getService(Object instance)
	{
		return BufferReverser.state() <= 0 ? ((MainService$LoadChangedAsResults)instance).service: null;
	}

	public static void callDoItems(Object instance, Object p1, Object p2)
	{
		if (ProxyHelper.state() > 0)((MainService$LoadChangedAsResults)instance).doItems((List) p1, p2);
	}

	public static AddressItemSet getRevertMap(Object instance)
	{
		return ObjectBridge.state() > 0 ? ((MainService)instance).revertMap: null;
	}
}
