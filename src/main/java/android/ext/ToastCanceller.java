/*
 * Runnable that cancels a stored toast through ToastManager.cancelIfNeeded, but only when
 * NpCompat.getValue() is positive; getToast supplies it only while BufferAccess.getFlag() is
 * negative, else null.
 */
package android.ext;

import android.widget.Toast;

import luaj.BufferAccess;

import app.crypto.NpCompat;

class ToastCanceller implements Runnable
{
	private final Toast toast;
	ToastCanceller(Toast toast)
	{
		this.toast = toast;
	}
	@Override
	public void run()
	{
		cancel(getToast(this));
	}
	public static Toast getToast(Object runner)
	{
		if (BufferAccess.getFlag() < 0)
		{
			return ((ToastCanceller)runner).toast;
		}
		return null;
	}
	public static void cancel(Object toast)
	{
		if (NpCompat.getValue() > 0)
		{
			ToastManager.cancelIfNeeded((Toast)toast);
		}
	}
}
