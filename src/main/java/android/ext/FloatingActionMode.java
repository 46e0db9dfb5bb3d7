/*
 * Provides an ActionMode whose bar is its own window, pinned to the top of the screen, built with
 * WindowManager layout parameters. The constructor creates a MenuBase and an opaque LinearLayout
 * bar. invalidate() passes the menu to the callback and then rebuilds the bar with one button per
 * menu item plus any custom view. show() and hide() attach and detach that bar and record the
 * result in shown. Button clicks come back through onClick() to the callback, and finish()
 * releases the mode once and notifies the callback. Fields are read through static accessors that
 * return them only when a helper's level test passes.
 */
package android.ext;

import L.Mx.AppUtils;

import JaldeRel.AppHelper;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.AppHelpers;

import android.annotation.TargetApi;
import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.content.Context;
import android.fix.Button;
import android.fix.FileGate;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.internal.InternalGate;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.menu.MenuBase;
import android.menu.MenuItemImpl;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuHelper;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import lasm.AsmHelperA;
import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;

import app.crypto.ObjectBridge;
import app.crypto.CallHelpers;
import app.crypto.ViewStyler;
import app.crypto.MenuItems;
import app.crypto.RuntimeHelper;

@TargetApi(11)
public class FloatingActionMode extends ActionMode implements View.OnClickListener
{
	/**
	 * Constant short table passed, with keys derived from several keySource() helpers, into the
	 * unpack calls that build the log messages below.
	 */
	private static final short[] ENCODED_SHORTS = {474, 474, 479, 475, 479, 428, 474, 430, 474, 475, 474, 429, 2575, 2575, 2575,
			2568, 2570, 2682, 2570, 2686, 2570, 2575, 2570, 2684, 2210, 2208, 2210, 2259, 2210, 2262, 2210, 2260, 2215,
			2211, 2210, 2257, 3263, 3263, 3258, 3256, 3258, 3272, 3258, 3259, 3258, 3272, 3263, 3273};
	private CharSequence title = null;
	private CharSequence subtitle = null;
	private View customView = null;
	private LinearLayout actionBar = null;
	/**
	 * Holds the menu items that invalidate() turns into buttons on the bar.
	 */
	private MenuBase menu = null;
	/**
	 * True only after attach in show() returned normally; hide() clears it even if detach threw.
	 */
	private boolean shown = false;
	/**
	 * Set once by finish() and never cleared, so a finished mode stays finished.
	 */
	private boolean finished = false;
	private Context context;
	/**
	 * Window parameters built in the constructor and passed to the attach call in show().
	 */
	private WindowManager.LayoutParams layoutParams;
	private ActionMode.Callback callback;
	
	/**
	 * Order matters: context is assigned first, because the menu and the bar are built with
	 * contextOf(this).
	 */
	public FloatingActionMode(ActionMode.Callback callback)
	{
		context = AppHelper.defaultContext();
		menu = new MenuBase(contextOf(this));
		actionBar = new android.fix.LinearLayout(contextOf(this));
		ApiBridge.setWeight(actionBarOf(this), 1.0f);
		Drawable background = SocketHelper.getBackground(actionBarOf(this));
		int color = 0;
		if(background instanceof ColorDrawable)
			color = StringDecoder.colorOf((ColorDrawable)background);
		// Forces full alpha on the bar colour: a background of 0x00336699 becomes 0xff336699, and
		// a background that is not a ColorDrawable leaves color at 0, giving opaque black
		// 0xff000000.
		SocketUtils.setBackgroundColor(actionBarOf(this), color | 0xff000000);
		layoutParams = new WindowManager.LayoutParams();
		layoutParamsOf(this).type = AppHelpers.getWindowType();
		layoutParamsOf(this).width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParamsOf(this).height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParamsOf(this).format = PixelFormat.TRANSPARENT;
		layoutParamsOf(this).flags = ArgPacker.getFlags();
		// The window is pinned to the top edge at full width.
		layoutParamsOf(this).gravity = Gravity.TOP | Gravity.FILL_HORIZONTAL;
		layoutParamsOf(this).y = 0;
		layoutParamsOf(this).alpha = 1.0f;
		this.callback = callback;
	}
	
	/**
	 * Each static accessor from here to layoutParamsOf casts its argument to FloatingActionMode
	 * and returns the field only when its helper's level() passes the stated comparison; otherwise
	 * it returns null or false. The cast is reached only on that path.
	 */
	public static CharSequence subtitleOf(Object o)
	{
		return StringDecoder.level() <= 0 ? ((FloatingActionMode)o).subtitle : null;
	}
	
	public static Context contextOf(Object o)
	{
		return AppHelperUtils.level() > 0 ? ((FloatingActionMode)o).context : null;
	}
	
	public static boolean isFinished(Object o)
	{
		return ExtCodec.level() >= 0 ? ((FloatingActionMode)o).finished : false;
	}
	
	public static boolean isShowing(Object o)
	{
		return ObjectBridge.level() >= 0 ? ((FloatingActionMode)o).shown : false;
	}
	
	public static View customViewOf(Object o)
	{
		return ApiCallHelper.level() <= 0 ? ((FloatingActionMode)o).customView : null;
	}
	
	/**
	 * Hands out the shared array itself, not a copy, when the level test passes.
	 */
	public static short[] getEncodedShorts()
	{
		return AppHelperC.level() <= 0 ? ENCODED_SHORTS : null;
	}
	
	public static ActionMode.Callback callbackOf(Object o)
	{
		return LuaBridge.level() <= 0 ? ((FloatingActionMode)o).callback : null;
	}
	
	public static CharSequence titleOf(Object o)
	{
		return GuardedCalls.level() < 0 ? ((FloatingActionMode)o).title : null;
	}
	
	public static MenuBase menuOf(Object o)
	{
		return GuardedCalls.level() < 0 ? ((FloatingActionMode)o).menu : null;
	}
	
	public static LinearLayout actionBarOf(Object o)
	{
		return InternalGate.level() > 0 ? ((FloatingActionMode)o).actionBar : null;
	}
	
	public static WindowManager.LayoutParams layoutParamsOf(Object o)
	{
		return RuntimeHelper.level() < 0 ? ((FloatingActionMode)o).layoutParams : null;
	}
	
	@Override
	public void finish()
	{
		// only finish once.
		if(!isFinished(this))
		{
			// mark as finished.
			finished = true;
			ExtHelper.release(this);
			// notify the implementation code.
			ObjectBridge.notifyDestroyed(callbackOf(this), this);
		}
	}
	
	@Override
	public View getCustomView()
	{
		return customViewOf(this);
	}
	
	@Override
	public Menu getMenu()
	{
		return menuOf(this);
	}
	
	@Override
	public MenuInflater getMenuInflater()
	{
		// A new inflater bound to this mode's context is created on every call.
		return new MenuInflater(contextOf(this));
	}
	
	@Override
	public CharSequence getSubtitle()
	{
		return subtitleOf(this);
	}
	
	@Override
	public CharSequence getTitle()
	{
		return titleOf(this);
	}
	
	public void hide()
	{
		// Does nothing if the bar was never shown.
		if(isShowing(this))
		{
			try
			{
				AddressGate.detach(actionBarOf(this));
			}
			catch(Throwable ex)
			{
				// On a detach failure the error is logged with a message built from the byte
				// literal and the unpacked shorts, and execution then falls through to clear
				// shown.
				short[] shorts = getEncodedShorts();
				int key = 0x1abb8f ^ IntXorHelper.keyOf(app.crypto.GuardedCalls.keySource());
				ResourceDecoder.logError(ObfuscatedHelpers.decodeBytes(new byte[]{22,82,89,13,16,7,50,94,81,21,70,4,5,94,88,7,2}, ArgPacker.pack(IntToString.unpack(shorts, 0x1aabb8 ^ IntXorHelper.keyOf(ExtKeys.keySource()), 0x1aab48 ^ IntXorHelper.keyOf(LuaBridge.keySource()), key)), true, true), ex);
			}
			shown = false;
		}
	}
	
	@Override
	@TargetApi(16)
	public void invalidate()
	{
		try
		{
			// The callback is given the menu first, and the bar is rebuilt afterwards from
			// whatever items the menu holds at that point. If the dispatch throws, the catch block
			// still rebuilds the bar and logs, then rethrows the same exception.
			CompatCalls.dispatch(callbackOf(this), this, menuOf(this));
		}
		catch(Throwable ex)
		{
			// remove all action.
			ArgPacker.clear(actionBarOf(this));
			// Reads the item count once; every item gets its own button, in menu order.
			int count = FileGate.countItems(menuOf(this));
			for(int i = 0; i < count; i++)
			{
				MenuItem item = MenuItems.itemAt(menuOf(this), i);
				Button button = new Button(contextOf(this));
				// Weight 1.0 on each button shares the bar width equally, so three items each take
				// a third.
				ViewStyler.setWeight(button, 1.0f);
				ApiGateway.setFocusable(button, false);
				Drawable icon = CallHelpers.iconOf(item);
				ViewStyler.setIcon(button, icon, 32);
				// The label is set only for items without an icon, so an item with an icon shows
				// no text.
				if(icon == null)
					AsmHelperA.setText(button, AddressGate.labelOf(item));
				// The tag carries the MenuItem so that onClick() can recover which item was
				// pressed.
				AppUtils.setTag(button, item);
				CompatHelpers.setClickListener(button, this);
				AppHelper.addView(actionBarOf(this), button);
			}
			// Any custom view goes after all item buttons, at the end of the bar.
			if(customViewOf(this) != null)
				AppHelper.addView(actionBarOf(this), customViewOf(this));
			IntXorHelper.finishLayout(actionBarOf(this));
			short[] shorts = getEncodedShorts();
			int key = 0x1aa3ec ^ IntXorHelper.keyOf(ApiGateway.keySource());
			ObfuscatedHelpers.logCode(ExtCodec.decode(new byte[]{90,87,67,86,15,92,87,88,65,82}, ArgPacker.pack(AppHelperC.unpack(shorts, 0x1ac955 ^ IntXorHelper.keyOf(CompatHelpers.keySource()), 0x1ab350 ^ IntXorHelper.keyOf(CompatHelpers.auxKeySource()), key)), -1738466130L));
			// Rethrows after the rebuild, so callers still see the dispatch failure.
			throw ex;
		}
		
		// remove all action.
		ArgPacker.clear(actionBarOf(this));
		int count = FileGate.countItems(menuOf(this));
		for(int i = 0; i < count; i++)
		{
			MenuItem item = MenuItems.itemAt(menuOf(this), i);
			Button button = new Button(contextOf(this));
			ViewStyler.setWeight(button, 1.0f);
			ApiGateway.setFocusable(button, false);
			Drawable icon = CallHelpers.iconOf(item);
			ViewStyler.setIcon(button, icon, 32);
			if(icon == null)
				AsmHelperA.setText(button, AddressGate.labelOf(item));
			AppUtils.setTag(button, item);
			CompatHelpers.setClickListener(button, this);
			AppHelper.addView(actionBarOf(this), button);
		}
		if(customViewOf(this) != null)
			AppHelper.addView(actionBarOf(this), customViewOf(this));
		IntXorHelper.finishLayout(actionBarOf(this));
		short[] shorts = getEncodedShorts();
		int key = 0x1acc18 ^ IntXorHelper.keyOf(InternalGate.keySource());
		ObfuscatedHelpers.logCode(CompatBridge.decodeWith(new byte[]{88,90,16,3,14,12,85,85,18,7}, ArgPacker.pack(CompilerUtils.unpack(shorts, 0x1ab608 ^ IntXorHelper.keyOf(ByteArrayDecoder.keySource()), 0x1ac229 ^ IntXorHelper.keyOf(LuaSupport.keySource()), key)), 1.7555045E09F));
	}
	
	@Override
	public void onClick(View view)
	{
		MenuItem item = (MenuItem) ByteArrayDecoder.getTag(view);
		// Only a MenuItemImpl is invoked directly. The callback receives the item in every case,
		// even when the tag is null or of another MenuItem type.
		if(item instanceof MenuItemImpl)
			AppUtils.invoke(((MenuItemImpl)item));
		ByteArrayDecoder.dispatchMenuItem(callbackOf(this), this, item);
	}
	
	@Override
	public void setCustomView(View customView)
	{
		this.customView = customView;
		// Refreshes after the change; the title and subtitle setters below store their value
		// without any refresh.
		CompatCalls.refresh(this);
	}
	
	@Override
	public void setSubtitle(int subtitle)
	{
		// The resource id is resolved to text at once, so later resource changes are not picked
		// up.
		this.subtitle = JaldeRel.socket.ApiBridge.resolveText(subtitle);
	}
	
	@Override
	public void setSubtitle(CharSequence subtitle)
	{
		this.subtitle = subtitle;
	}
	
	@Override
	public void setTitle(int title)
	{
		this.title = JaldeRel.socket.ApiBridge.resolveText(title);
	}
	
	@Override
	public void setTitle(CharSequence title)
	{
		this.title = title;
	}
	
	public void show()
	{
		// Skipped when already shown, so repeated calls do not attach the bar twice.
		if(!isShowing(this))
		{
			try
			{
				CharSeqGate.attach(actionBarOf(this), layoutParamsOf(this));
				// Reached only after attach returned, so a failed attach leaves shown false and a
				// later show() tries again.
				shown = true;
			}
			catch(Throwable ex)
			{
				// The attach failure is logged and not rethrown, so show() returns normally either
				// way.
				short[] shorts = getEncodedShorts();
				int key = 0x1abf97 ^ IntXorHelper.keyOf(ApiGateway.auxKeySource());
				ResourceDecoder.logError(ObfuscatedHelpers.decodeBytes(new byte[]{5,85,87,111,80,0,19,17,85,88,80,9,1,85}, ArgPacker.pack(app.crypto.GuardedCalls.unpack(shorts, 0x1aaada ^ IntXorHelper.keyOf(MenuHelper.keySource()), 0x1ab6b3 ^ IntXorHelper.keyOf(InternalGate.auxKeySource()), key)), true, false), ex);
			}
		}
	}
}
