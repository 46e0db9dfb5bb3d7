package android.ext;

import android.menu.MenuCompatUtils;

class CheckedThread extends DaemonThread
{
	CheckedThread(String name)
	{
		super(name);
	}

	/**
	 * afterRun runs only if super.run returns normally. An exception skips it.
	 */
	public void run()
	{
		super.run();
		MenuCompatUtils.afterRun();
	}
}
