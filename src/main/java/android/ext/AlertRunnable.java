/*
 * Calls GuardedCalls.probe() and shows Alert only when the result is zero or less.
 */
package android.ext;

class AlertRunnable implements Runnable
{
	@Override
	public void run()
	{
		checkAndShow();
	}
	
	public static void checkAndShow()
	{
		if(GuardedCalls.probe() <= 0)
			Alert.show();
	}
}
