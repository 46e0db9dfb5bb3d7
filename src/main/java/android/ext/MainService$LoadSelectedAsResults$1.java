package android.ext;

import android.app.ProxyHelper;
import android.content.DialogInterface;
import android.lang.CharSeqGate;

/**
 * Positive-button listener of the confirm dialog. It runs start on the owning item and ignores the
 * dialog and button index it receives.
 */
class MainService$LoadSelectedAsResults$1 implements DialogInterface.OnClickListener
{
	final MainService$LoadSelectedAsResults results;
	MainService$LoadSelectedAsResults$1(MainService$LoadSelectedAsResults p1)
	{
		results = p1;
	}

	@Override
	public void onClick(DialogInterface p1, int p2)
	{
		callStart(getResults(this));
	}

	public static MainService$LoadSelectedAsResults getResults(Object instance)
	{
		return ProxyHelper.state() >= 0 ? ((MainService$LoadSelectedAsResults$1)instance).results: null;
	}

	public static void callStart(Object instance)
	{
		if (CharSeqGate.state() >= 0)((MainService$LoadSelectedAsResults)instance).start();
	}

}
