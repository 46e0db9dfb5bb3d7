/*
 * Shows a multiple-choice list dialog built from the Lua table in the first argument and returns a
 * table that maps each chosen key to its selection value. invoke fills `item`, the row labels and
 * `current` (the visible row number plus one mapped to its key in `item`), then posts the dialog
 * to the UI thread. The click handlers write into `bool` by key rather than by row, so a choice
 * survives filtering. onTextChanged rebuilds `current` for the matching rows and re-checks them
 * from `bool`. At level 1, invoke calls runScript while holding this instance's monitor, and
 * onDismiss calls TrueBridge.wake under the same monitor.
 */
package android.ext;

import L.Mx.AppUtils;
import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.LuaChecks;
import JaldeRel.canvas.CodecHelpers;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.TrueBridge;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.TableAccess;

import android.app.AlertDialog;
import android.app.AppHelperC;
import android.app.Casts;
import android.app.ProxyHelper;
import android.content.DialogInterface;
import android.fix.ByteArrayWriter;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.lang.InflaterAccess;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.regex.Pattern;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerGate;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaBridge;
import luaj.lib.LibHelpers;

import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.DecodeKeys;
import app.crypto.LuaTypes;
import app.crypto.ScriptHelper;
import app.crypto.StringUtils;
import app.crypto.TextChecks;

final class MulAdapter implements DialogInterface.OnDismissListener, DialogInterface.OnClickListener, TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * Set to this instance in invoke; the dialog uses it as both the positive-button listener and
	 * the dismiss listener.
	 */
	MulAdapter the;
	/**
	 * 1-based Lua array from visible row position plus one to a key of `item`; replaced on every
	 * filter change.
	 */
	LuaTable current;
	/**
	 * Keys of `item` mapped to true, false or a nested result; this is the table invoke returns,
	 * and it keeps its contents across filter changes.
	 */
	LuaTable bool;
	/**
	 * 1 makes invoke hold the monitor and call runScript after posting the dialog; any other value
	 * lets invoke return at once.
	 */
	int level;
	ListView listView;
	ArrayAdapter adapter;
	/**
	 * The source table, taken from the first argument of invoke.
	 */
	LuaTable item;

	@Override
	public void onDismiss(DialogInterface p1){
		// Only level 1 has a thread in invoke to wake; then eye(false) reverses the eye(true) call
		// made when the dialog was shown.
		if(getLevel(this) == 1)synchronized(this){
			TrueBridge.wake(this);
		}
		callEye(LengthGate.getService(),false);
	}

	@Override
	public void onClick(DialogInterface p1, int p2){
	}

	@Override
	public void onClick(View p1){
		switch(AppHelperC.getId(p1)){
			// Select-all button: acts only on rows listed in `current`, so under a filter only the
			// visible rows are marked true.
			case R.id.ala:
				for(int i=0;i < CodecHelpers.length(getCurrent(this));i++){
					ObjectWrappers.setItemChecked(getListView(this),i,true);
					MenuCompatUtils.set(getBool(this),TableAccess.get(getCurrent(this), i + 1),BufferReverser.trueValue());
				}
				break;
			case R.id.ni:
				// Invert button: reads the checked positions before changing any row, so with A
				// checked and B unchecked, A becomes false and B becomes true.
				SparseBooleanArray mark=DispatchHelpers.getCheckedItemPositions(getListView(this));
				for(int i=0;i < CodecHelpers.length(getCurrent(this));i++){
					if(CastHelper.get(mark, i)){
						ObjectWrappers.setItemChecked(getListView(this),i,false);
						MenuCompatUtils.set(getBool(this),TableAccess.get(getCurrent(this), i + 1),CompatUtils2.falseValue());
					}
					else{
						ObjectWrappers.setItemChecked(getListView(this),i,true);
						MenuCompatUtils.set(getBool(this),TableAccess.get(getCurrent(this), i + 1),BufferReverser.trueValue());
					}
				}
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> p1, View p2, final int p3, final long p4){
		// In multiple choice mode the ListView has already toggled the clicked row before this
		// callback, so `mark` holds the new state of row p3.
		SparseBooleanArray mark=DispatchHelpers.getCheckedItemPositions(getListView(this));
		LuaValue key=TableAccess.get(getCurrent(this), p3 + 1);
		if(CastHelper.get(mark, p3)){
			ObjectWrappers.setItemChecked(getListView(this),p3,true);
			LuaValue fr=LuaBridge.get(getItem(this),key);
			// A table value opens a child dialog at level 0, which returns without waiting; its
			// result becomes the stored value instead of true.
			if(LuaTypes.isTable(fr)){
				// a nested table opens its own selection dialog
				Varargs arg=toVarargs(new LuaValue[]{fr,key});
				MulAdapter u=new MulAdapter();
				MenuCompatUtils.set(getBool(this),key,ArgPacker.arg(invokeAdapter(u,arg,0),1));
				
			}else MenuCompatUtils.set(getBool(this),key,BufferReverser.trueValue());
		}else{
			// An unchecked row stores false rather than removing the key, so the caller can tell
			// it apart from a key that was never touched.
			ObjectWrappers.setItemChecked(getListView(this),p3,false);
			MenuCompatUtils.set(getBool(this),key,CompatUtils2.falseValue());
		}
			
	}

	public static Varargs toVarargs(Object p0){
		return HandlerTools.state() > 0 ? null : LuaValue.varargsOf((LuaValue[])p0);
	}

	public static LuaTable getCurrent(Object p0){
		return CompatUtils.state() < 0 ? ((MulAdapter)p0).current : null;
	}

	public static int getLevel(Object p0){
		return (CompilerUtils.state() < 0 ? ((MulAdapter)p0).level : 0);
	}

	public static ArrayAdapter getAdapter(Object p0){
		return BufferReverser.state() > 0 ? null : ((MulAdapter)p0).adapter;
	}

	public static LuaTable getBool(Object p0){
		return LuaBridge.state() < 0 ? ((MulAdapter)p0).bool : null;
	}

	public static Varargs invokeAdapter(Object p0, Object p1, int p2){
		return ApiGateway.state() >= 0 ? ((MulAdapter)p0).invoke((Varargs)p1, p2) : null;
	}

	public static ListView getListView(Object p0){
		return CastHelper.state() > 0 ? null : ((MulAdapter)p0).listView;
	}

	public static void callEye(Object p0, boolean p1){
		if(GuardedCalls.state() <= 0)((MainService)p0).eye(p1);
	}

	public static void runScript(Object p0){
		if(LibHelpers.state() >= 0)Script.waitOn(p0);
	}

	public static LuaTable getItem(Object p0){
		return TrueBridge.state() > 0 ? null : ((MulAdapter)p0).item;
	}

	@Override
	public void afterTextChanged(Editable p1){
	}

	@Override
	public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4){
	}

	/**
	 * p1 holds the item table first and the title string second; p2 becomes `level`.
	 */
	public Varargs invoke(final Varargs p1, int p2){
		the = this;
		// Fresh tables on each call, so results from an earlier invoke on the same instance are
		// not carried over.
		current = new LuaTable();
		bool = new LuaTable();
		level = p2;
		final View inflate=CastHelper.inflate(InflaterAccess.from(ApiGateway.getContext()),DispatchHelpers.resolveId(2138624679),null);
		ListView lv=(ListView) ArgPacker.findViewById(inflate,DispatchHelpers.resolveId(2138165849));
		EditText edt=(EditText) ArgPacker.findViewById(inflate,DispatchHelpers.resolveId(2138165848));
		CompatHelpers.setOnClickListener((Button) ArgPacker.findViewById(inflate, DispatchHelpers.resolveId(2138165851)), this);
		CompatHelpers.setOnClickListener((Button) ArgPacker.findViewById(inflate, DispatchHelpers.resolveId(2138165850)), this);
		ArrayList<String> arr = new ArrayList<String>();
		LuaValue k;
		LuaTable.Iterator n;
		item = AppUtils.checkTable(p1, 1);
		// i counts entries from 1, so entry i is shown at row i-1 and stored at current[i].
		int i = 0; 
		n = CompatHelpers.iterator(item);
		while (ProxyHelper.next(n)) {
			// nested tables are listed by their key, other entries by their value
			k = AppHelperUtils.value(n); 
			i++;
			if (LuaTypes.isTable(k)) {
				ApiBridge.add(arr, CallHelpers.tojstring(SocketUtils.key(n)));
			}else ApiBridge.add(arr, AppHelperC.valueOf(IntXorHelper.toLuaString(AppHelperUtils.value(n))));
			// The key is stored for every entry, so clicks can find the key of any row.
			AndroidLuaBridge.set(getCurrent(this), i, SocketUtils.key(n));
		}
		MenuItemAdapter<String>  adapter= new MenuItemAdapter<String>(ApiGateway.getContext(), android.R.layout.simple_list_item_multiple_choice, arr); 
		android.internal.AppUtils.setAdapter(lv, adapter);
		// 2 is ListView.CHOICE_MODE_MULTIPLE, which lets the list keep several rows checked.
		ApiGateway.setChoiceMode(lv, 2);
		BufferAccess.setOnItemClickListener(lv, this);
		BufferAccess.addTextChangedListener(edt,this);
		// The full adapter is kept so onTextChanged can restore it when the filter text is
		// cleared.
		this.listView = lv;
		this.adapter = adapter;
		// The dialog is created on the UI thread; this thread then calls runScript while holding
		// the monitor that onDismiss uses.
		if (getLevel(this) == 1) {
			synchronized (this) {
				AppHelper.runOnUiThread(new Runnable(){

						@Override
						public void run() {
							// The dialog title is the second argument of invoke.
							AlertDialog.Builder builder=AppHelper.setTitle(StringUtils.setView(IntXorHelper.newBuilder(), ExtKeys.state() > 0?inflate: null),
								L.Mx.CompatHelper.argString(ExtHelper.state() > 0?p1:null,2));
							byte[]d={-43,-110,-53,-42,-97,-93};
							short[]recentName=ScriptHelper.state() >= 0?new short[]{2927,2924,2927,2927,2922,2843,2927,2845,2927,2924,2927,2927}: null;
							int key=0xd701 ^ IntXorHelper.intOf(LengthGate.keySource());
							// the positive button text is decoded at runtime
							String name=LuaTypes.decrypt(d,ArgPacker.toText(CallHelpers.decode(recentName,
								0x1aaf00 ^ IntXorHelper.intOf(ExtKeys.keySource()),
								0x1ab2d3 ^ IntXorHelper.intOf(DecodeKeys.keySource()),key)),1.553979416E09);
							// The positive button's handler does nothing itself, so pressing it
							// just closes the dialog and triggers onDismiss.
							AlertDialog dlg=BufferReverser.create(AppHelperC.setPositiveButton(builder,name,
								MenuHelper.state() <= 0?(CompilerGate.state() > 0?MulAdapter.this: null).the: null));
							ByteArrayDecoder.setOnDismissListener(dlg,MenuHelper.state() <= 0?(CompilerGate.state() > 0?MulAdapter.this: null).the: null);
							AppHelperC.show(dlg);
							// eye(true) runs once the dialog is shown; onDismiss later passes
							// false.
							Object service=LengthGate.getService();
							if(ProxyHelper.state() >= 0)((MainService)service).eye(true);
						} 
					}); 
				runScript(this);
			}
		} else {
			// Below level 1 the dialog is posted and invoke returns without waiting.
			AppHelper.runOnUiThread(new Runnable(){

					@Override
					public void run() {
						AlertDialog.Builder builder=AppHelper.setTitle(StringUtils.setView(IntXorHelper.newBuilder(), BufferReverser.state() < 0?inflate: null),
							L.Mx.CompatHelper.argString(CallHelpers.state() > 0?p1:null,2));
						byte[]d={-123,-108,-104,-47,-99,-5};
						short[]recentName=ArgPacker.state() > 0?new short[]{3039,3033,3034,3036,3034,2991,3034,2985,3034,3035,3039,3026}: null;
						int key=0x1aa52b ^ IntXorHelper.intOf(TableAccess.keySource());
						// the positive button text is decoded at runtime
						String name=LuaTypes.decrypt(d,ArgPacker.toText(ByteArrayWriter.decode(recentName,
							0x1aab1e ^ IntXorHelper.intOf(MenuHelper.keySource()),
							0x1ab9e7 ^ IntXorHelper.intOf(AppUtils.keySource()),key)),1.254337792E09);
						AlertDialog dlg=BufferReverser.create(AppHelperC.setPositiveButton(builder,name,
							JaldeRel.socket.CompatHelper.state() < 0?(ScriptHelper.state() > 0?MulAdapter.this: null).the: null));
						ByteArrayDecoder.setOnDismissListener(dlg,JaldeRel.socket.CompatHelper.state() < 0?(ScriptHelper.state() > 0?MulAdapter.this: null).the: null);
						AppHelperC.show(dlg);
						Object service=LengthGate.getService();
						if(CompatBridge.state() <= 0)((MainService)service).eye(true);
					}
				}); 
		}
		// At level 1 this runs after runScript returns; otherwise the caller gets `bool` at once,
		// and it fills as the user clicks.
		return getBool(this);
	}

	@Override
	public void onTextChanged(CharSequence p1, int p2, int p3, int p4){
		// Only the row-to-key map is rebuilt; `bool` is kept, so earlier choices persist.
		current = new LuaTable();
		String seq="";
		// Empty text restores the original adapter and re-indexes every key in iteration order,
		// matching the rows that invoke built.
		if(MenuCompatUtils.length(p1) == 0){
			android.internal.AppUtils.setAdapter(getListView(this), getAdapter(this));
			LuaTable.Iterator n = CompatHelpers.iterator(getItem(this));
			int j = 0;
			while (ProxyHelper.next(n)) {
				j++;
				AndroidLuaBridge.set(getCurrent(this), j, SocketUtils.key(n));
			}
		}else{
			// The normalized text is compiled as a regular expression and matched with find, so a
			// partial match anywhere is enough.
			seq=AndroidLuaBridge.normalize(TextChecks.asString(p1));
			Pattern pat=AppUtils.compilePattern(seq);
			ArrayList<String> arr = new ArrayList<String>();
			int j=0;
			String k,v;
			LuaTable.Iterator n;
			n = CompatHelpers.iterator(getItem(this));
			while (ProxyHelper.next(n)) {
				k=CallHelpers.tojstring(AppHelperUtils.value(n));
				v=CallHelpers.tojstring(SocketUtils.key(n));
				// match on the value, or on the key when the key is a string
				if (SocketUtils.find(CodecHelpers.matcher(pat,k)) || (TextChecks.isString(SocketUtils.key(n))?SocketUtils.find(CodecHelpers.matcher(pat,v)):false)){
					if(LuaTypes.isTable(AppHelperUtils.value(n))){
						ApiBridge.add(arr, v);
					}else ApiBridge.add(arr, AppHelperC.valueOf(IntXorHelper.toLuaString(AppHelperUtils.value(n))));
					j++;
					AndroidLuaBridge.set(getCurrent(this), j, SocketUtils.key(n));
				}
			}
			// Each filter change installs a new adapter, while the `adapter` field still holds the
			// full list.
			android.internal.AppUtils.setAdapter(getListView(this), new MenuItemAdapter<String>(ApiGateway.getContext(),android.R.layout.simple_list_item_multiple_choice,arr));
		}
		// Re-checks each visible row from `bool`: if B was checked before filtering and is now the
		// only match, row 0 shows checked; a nil entry leaves the row unchecked.
		for (int i = 0; i < CodecHelpers.length(getCurrent(this)); i++) { 
			LuaValue bool = LuaBridge.get(getBool(this), TableAccess.get(getCurrent(this), i + 1));
			ObjectWrappers.setItemChecked(getListView(this), i, LuaChecks.isNotNil(bool) && Casts.toBoolean(bool));
		}
	}
}
