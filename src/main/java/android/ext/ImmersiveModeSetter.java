/*
 * Runnable that switches a dialog's window to a full-screen look. It edits the window's layout
 * params, adds visibility settings that depend on the platform level and hides the action bar. It
 * then writes the params back with IntToString.setParams, so none of the edits take effect before
 * that last call.
 */
package android.ext;

import android.app.ProxyHelper;
import JaldeRel.canvas.CanvasCompat;
import JaldeRel.canvas.IntToString;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ResourceDecoder;
import android.menu.ViewHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lasm.ArgPacker;

import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;
import luaj.lib.ValueHelper;

class ImmersiveModeSetter implements Runnable
{
	private final Dialog dialog;
	ImmersiveModeSetter(Dialog dialog)
	{
		this.dialog = dialog;
	}
	@Override
	public void run()
	{
		Window window = UiHelpers.getWindow(getDialog(this));
		WindowManager.LayoutParams lp = ResourceDecoder.getAttributes(window);
		// set FLAG_FULLSCREEN, clear FLAG_FORCE_NOT_FULLSCREEN
		lp.flags = ProxyHelper.windowFlags(lp) | 0x400;
		lp.flags = ProxyHelper.windowFlags(lp) & ~0x800;
		// Below API 11 only the flag changes apply; from API 16 the visibility value is replaced
		// and the decor view is updated too.
		if (CompatBridge.getLevel() >= 11)
		{
			lp.systemUiVisibility = 1;
			if (CompatBridge.getLevel() >= 16)
			{
				View view = ArgPacker.findView(window);
				if (view != null)
				{
					try
					{
						ViewHelper.setFlags(view, 4);
					}
					catch (Throwable error)
					{
						// A failure while setting the view flags is logged, and the remaining
						// steps still run.
						ValueHelper.log(error);
					}
				}
				lp.systemUiVisibility = 4;
				ActionBar actionBar = CanvasCompat.getActionBar(getDialog(this));
				if (actionBar != null)
				{
					LuaSupport.hide(actionBar);
				}
			}
		}
		IntToString.setParams(window, lp);
	}
	public static Dialog getDialog(Object runner)
	{
		if (CompilerUtils.getLevel() < 0)
		{
			return ((ImmersiveModeSetter)runner).dialog;
		}
		return null;
	}
}
