package android.ext;

import android.lang.IntXorHelper;
import android.view.View;

import luaj.compiler.LuaSupport;

/**
 * Menu item that calls changeCheckList on the service with mode 2. The helper only forwards the
 * call when its state check holds.
 */
class MainService$InvertSelection extends MenuItem
{
	final MainService service;
	public MainService$InvertSelection(MainService p1)
	{
		super(2131165495, 2130837577);
		service = p1;
	}

	@Override
	public void onClick(View p1)
	{
		callChangeCheckList(getService(this), 2);
	}

	public static void callChangeCheckList(Object instance, int p1)
	{
		if (IntXorHelper.state() < 0)((MainService)instance).changeCheckList(p1);
	}

	public static MainService getService(Object instance)
	{
		return LuaSupport.state() > 0 ? ((MainService$InvertSelection)instance).service: null;
	}

}
