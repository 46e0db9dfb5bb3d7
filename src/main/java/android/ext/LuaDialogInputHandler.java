package android.ext;

import android.app.ScriptSlicer;
import android.content.DialogInterface;
import android.fix.StringDecoder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.IdDecoder;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class LuaDialogInputHandler extends Dialog_input implements DialogInterface.OnDismissListener,
		DialogInterface.OnClickListener, View.OnFocusChangeListener {

	final Script script;

	LuaDialogInputHandler(Script sc) {
		super();
		script = sc;
	}

	private volatile int result = 0;
	private volatile LuaTable resultTable = null;
	volatile ArrayList<TextView> fields = null;

	final void hideView(View v) {
		v.setVisibility(View.GONE);
		Tools.resetView(v);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button (-1) collects values; result becomes 1, so invoke returns the
		// table instead of nil.
		if (which == -1) {
			result = -which;
			final List list = fields;
			final LuaTable table = resultTable;
			// Both are null once invoke has returned, so a late click stores nothing.
			if ((list != null) && (table != null)) {
				for (@SuppressWarnings("unchecked")
				Iterator<TextView> iterator = list.iterator(); iterator.hasNext();) {
					final TextView tv = iterator.next();
					if (tv != null) {
						final LuaValue key = (LuaValue) ((tv).getTag());
						// Views without a tag key are left out of the result table.
						if (key != null) {
							// EditText and CheckBox are both TextViews, so they must be tested
							// before the plain TextView branch.
							if (tv instanceof EditText) {
								String s = tv.getText().toString();
								int defType;
								if (tv instanceof IntValueHolder) {
									defType = ((IntValueHolder) tv)
											.getValue();
								} else {
									defType = -1;
								}
								// Only types 1, 8 and 16 pass through Script.process before being
								// stored and recorded.
								if ((defType == 1) || (defType == 8)
										|| (defType == 16)) {
									s = Script.process(s);
								}
								table.rawset(key, LuaValue.valueOf(s));
								History.record(s, defType);
							} else if (tv instanceof CheckBox) {
								table.rawset(key,
										LuaValue.valueOf(((CheckBox) tv)
												.isChecked()));
							} else if (tv instanceof TextView) {
								final String s = tv.getText().toString();
								table.rawset(key, LuaValue.valueOf(s));
								History.record(s, 1);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// wakes the thread waiting in invoke()
		synchronized (this) {
			// Must run under the monitor; invoke holds it until it waits, so the wake-up cannot
			// come too early.
			this.notify();
		}
		MainService.instance.eye(false);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Acts only when bit 0 of configClient is set and the view gains focus.
		if (((Config.configClient & 1) != 0)
				&& (hasFocus)) {
			InternalKeyboard ike = (InternalKeyboard) v.getRootView()
					.findViewById(IdDecoder.decode(2138166063));
			if ((ike != null) && (v instanceof IntValueHolder)) {
				final int defType = ((IntValueHolder) v).getValue();
				boolean needExt;
				// Types 4 and 2 use the external keyboard; other types refresh the view instead.
				if ((defType == 4) || (defType == 2)) {
					needExt = true;
				} else {
					needExt = false;
				}
				ike.needExternal(v, needExt);
				if (!needExt) {
					Tools.refresh(v);
				}
			}
		}
	}

	@Override
	protected int numArgs() {
		// The arguments are fields, self and title.
		return 3;
	}

	@Override
	public Varargs invoke(Varargs args) {
		final LuaTable fields = args.checktable(1);
		final LuaTable self = args.opttable(2, null);
		final LuaTable title = args.opttable(3, null);
		// Reset so that a dismissal without the positive button yields nil.
		result = 0;
		// Filled by the dialog task and read back in onClick.
		final ArrayList mfields = this.fields = new ArrayList();
		this.resultTable = new LuaTable();
		synchronized (this) {
			ThreadManager.run(new SettingsDialogTask(this, fields, self, title, mfields));
			Script.waitOn(this);
		}
		// Cleared so the handler keeps no views or table between calls.
		this.fields = null;
		final LuaValue tres = this.resultTable;
		this.resultTable = null;
		return (result == 0) ? LuaValue.NIL : tres;
	}

	@Override
	String describe() {
		final int last = 0x1ac797 ^ StringDecoder.mix("\u06e6\u06e8\u06e8");
		return XorDecoder.decode(new byte[] { (byte) 85, (byte) 86,
				(byte) 29, (byte) 73, (byte) 70, (byte) 93, (byte) 95,
				(byte) 65, (byte) 71, (byte) 17, (byte) 64, (byte) 83,
				(byte) 80, (byte) 93, (byte) 86, (byte) 25, (byte) 68,
				(byte) 64, (byte) 93, (byte) 92, (byte) 67, (byte) 77,
				(byte) 71, (byte) 18, (byte) 105, (byte) 29, (byte) 19,
				(byte) 77, (byte) 85, (byte) 80, (byte) 94, (byte) 84,
				(byte) 19, (byte) 93, (byte) 81, (byte) 84, (byte) 83,
				(byte) 68, (byte) 95, (byte) 77, (byte) 71, (byte) 18,
				(byte) 15, (byte) 17, (byte) 72, (byte) 68, (byte) 20,
				(byte) 105, (byte) 30, (byte) 17, (byte) 71, (byte) 88,
				(byte) 86, (byte) 94, (byte) 87, (byte) 17, (byte) 71,
				(byte) 64, (byte) 68, (byte) 87, (byte) 65, (byte) 17,
				(byte) 14, (byte) 25, (byte) 79, (byte) 79, (byte) 18,
				(byte) 108, (byte) 110, (byte) 16, (byte) 20, (byte) 31,
				(byte) 12, (byte) 17, (byte) 93, (byte) 80, (byte) 88,
				(byte) 18, (byte) 78, (byte) 77, (byte) 19, (byte) 77,
				(byte) 85, (byte) 80, (byte) 94, (byte) 84, (byte) 19,
				(byte) 78, (byte) 93, (byte) 70, (byte) 90, (byte) 17,
				(byte) 88, (byte) 92, (byte) 77, (byte) 65, (byte) 18,
				(byte) 87, (byte) 65, (byte) 86, (byte) 89, (byte) 18,
				(byte) 66, (byte) 67, (byte) 92, (byte) 84, (byte) 68,
				(byte) 70, (byte) 65, (byte) 17, (byte) 82, (byte) 87,
				(byte) 80, (byte) 18, (byte) 68, (byte) 80, (byte) 95,
				(byte) 76, (byte) 81, (byte) 65, (byte) 18, (byte) 87,
				(byte) 65, (byte) 86, (byte) 89, (byte) 18, (byte) 91,
				(byte) 95, (byte) 67, (byte) 76, (byte) 64, (byte) 65 },
				StringTable.get(
						ScriptSlicer.slice(ENCODED,
								(0x1ab648 ^ StringDecoder
										.mix("\u06e3\u06e1\u06e6")),
								(0x1ac146 ^ StringDecoder
										.mix("\u06e6\u06df\u06e3")),
								last)),
				(int) 31251);
	}

	private static final short[] ENCODED = new short[] { 1473, 1474, 1473,
			1475, 1473, 1459, 1473, 1472, 1473, 1479, 1473, 1459 };
}
