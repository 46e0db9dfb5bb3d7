/*
 * Lists a window of 64 four-byte memory rows for a memory editor, with a leading and a trailing
 * row that page the window back or forward by half its span. goToAddress, updateShowMask and
 * clicks on the end rows change the window start or the shown types, rebuild the filtered row
 * list, and then ask the daemon service to read every shown type at every row of the window.
 * onValues stores the answers under a lock and posts a refresh to the UI thread. The filter
 * pattern is matched against each row's built text, including its read values, so rows whose
 * values are still unread match only on their address and "?". The nested FilterMenuItem runs the
 * filter dialog, stores the entered pattern in the adapter, and keeps two checkboxes in step with
 * whether the text holds a caret or a dollar sign.
 */
package android.ext;

import android.app.ProxyHelper;
import L.Mx.DispatchHelpers;
import L.Mx.MxStrings;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.DialogViews;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.DialogFactory;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.SocketKeys;
import JaldeRel.socket.TipViews;

import android.app.AlertDialog;
import android.app.AppDecoders;
import android.app.AppDialogs;
import android.app.AppTexts;
import android.content.DialogInterface;
import android.fix.ByteArrayWriter;
import android.fix.DialogFix;
import android.fix.FileGate;
import android.fix.KeyedArray;
import android.internal.ApiGateway;
import android.internal.AppHelperUtils;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.MenuStrings;
import android.menu.StringDecoder;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import lasm.ArgPacker;
import lasm.AsmHelper;

import luaj.BufferAccess;
import luaj.compiler.CompilerHooks;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.BuilderCalls;
import app.crypto.DecoyStrings;
import app.crypto.DialogBuilders;
import app.crypto.KeySources;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.StringOps;
import app.crypto.TextSearch;
import app.crypto.ViewCalls;

/**
 * The memory editor's rows: the memory around an address, one aligned word a row, between a first
 * and a last row that move the window back and forth. A row shows its address and its value in
 * each type of the show mask; the daemon reads the values, and they show once its answer arrives.
 * While a filter is set, only the rows whose text it finds are listed.
 */
public class MemoryContentAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/** The first byte of the reads, by which the daemon's answer is told apart from a script's. */
	public static final byte STATE = -1;
	/** Memory rows in the window, and the bytes of one row. */
	static final int ROWS = 64;
	/**
	 * A power of two, so address & -STEP clears the low two bits: 0x1003 becomes 0x1000.
	 */
	static final int STEP = 4;
	/** The show mask's entries after the types: each row's dword as ARM and as Thumb code. */
	static final String[] CODES = {"ARM", "Thumb"};

	/** The filter's pattern, set by its tool bar item; null or empty lists every row. */
	String filterString;
	/** The tool bar item that sets the filter. */
	public final FilterMenuItem filterItem = new FilterMenuItem(this);
	/** The addresses gone to, which the back and forward items of the tool bar go through. */
	public final MemoryHistory history = new MemoryHistory();
	/** The shown types, one bit for each entry of the type list. */
	private int showMask = 1 << 2;
	/**
	 * Address of the window's first memory row. Only goToAddress and onItemClick set it, and each
	 * keeps it a multiple of STEP.
	 */
	private long start;
	/**
	 * Start of the window at the last rebuild that replaced the rows. The initial -1 differs from
	 * any start, so the first rebuild always takes its rows.
	 */
	private long builtStart = -1;
	/** The window's rows that the filter lets through, by their number in the window. */
	private int[] rows = new int[0];
	/**
	 * Indexed by list position, so slot 0 and the last slot belong to the end rows and are never
	 * toggled. The initial length of 2 matches the empty rows array until the constructor's
	 * rebuild.
	 */
	private boolean[] checked = new boolean[2];
	/** The values read so far: for each type, by address. */
	private final SparseArray<LongSparseArray<Long>> values = new SparseArray<>();

	/**
	 * Builds the 64-row list for window start 0 before any view calls getCount.
	 */
	public MemoryContentAdapter() {
		rebuild();
	}

	/** Shows the memory around the address and reads its values. */
	public void goToAddress(long address) {
		// Centres the row on the window: for 0x1003 this gives 0x1000 - 128 = 0xF80, so the row
		// shows at list position 33.
		long from = (address & -STEP) - ROWS / 2 * STEP;
		// Addresses below 128, compared unsigned, would wrap below zero, so the window starts at 0
		// instead; 0x40 gives start 0.
		start = Long.compareUnsigned(address, ROWS / 2 * STEP) < 0 ? 0 : from;
		// Rebuilds with the values already held; rows not read yet show "?" until the daemon's
		// answer comes.
		notifyDataSetChanged();
		readValues();
	}

	/** Shows the types of the mask's entries and reads their values. */
	public void updateShowMask(int mask) {
		showMask = mask;
		notifyDataSetChanged();
		readValues();
	}

	/** The check marks of the rows, the first and the last row's included. */
	public boolean[] getChecked() {
		return checked;
	}

	/** The address of a row; the first and the last row give the addresses they move to. */
	public long getAddr(int position) {
		// Position 0 is the leading end row. For start 0 this gives -4.
		if (position <= 0) {
			return start - STEP;
		}
		// Memory positions go through rows because the filter may skip rows: with rows {0, 5, 9},
		// position 2 gives start + 20. Positions past the rows give the first address after the
		// window.
		return position > rows.length ? start + ROWS * STEP : start + (long) rows[position - 1] * STEP;
	}

	/** The types that the checked rows' addresses allow, each counted in types. */
	public int getPossibleTypes(boolean[] checked, SparseIntArray types) {
		int flags = AddressItem.FLAG_NONE;
		// Skips the first and last slots, which belong to the end rows.
		for (int i = 1; i < checked.length - 1; i++) {
			if (checked[i]) {
				flags |= AddressItem.sizeOfValue(getAddr(i), false, types);
			}
		}
		return flags;
	}

	/** The values the daemon read for this editor: kept, then shown on the UI thread. */
	public void onValues(List<AddressItem> items) {
		// Held because textOf and getItem read the same map on the UI thread.
		synchronized (values) {
			for (AddressItem item : items) {
				// The low seven bits of mode are the type key, the same flags typesOf builds from
				// buildFlags(127, ...).
				LongSparseArray<Long> byAddress = values.get(item.mode & 0x7f);
				if (byAddress == null) {
					byAddress = new LongSparseArray<>();
					values.put(item.mode & 0x7f, byAddress);
				}
				// Keys by the item's value field and stores its extra field. A later answer for
				// the same type and address overwrites the earlier one, and nothing ever clears
				// the map.
				byAddress.put(item.value, item.extra);
			}
		}
		new Handler(Looper.getMainLooper()).post(new MemoryContentAdapter$1(this));
	}

	/** Asks which types to show, for this editor or, with savedList, for the saved list. */
	public void showTypesDialog(boolean savedList) {
		KeyedArray<CharSequence> types = AddressItem.buildFlags(127, false);
		// Type names come first. Only this editor's dialog appends the CODES entries, so with n
		// types, bit n is ARM and bit n+1 is Thumb.
		CharSequence[] names = new CharSequence[types.size() + (savedList ? 0 : CODES.length)];
		boolean[] checks = new boolean[names.length];
		int mask = savedList ? SavedListAdapter.showMask : showMask;
		for (int i = 0; i < names.length; i++) {
			names[i] = i < types.size() ? types.valueAt(i) : CODES[i - types.size()];
			checks[i] = (mask & 1 << i) != 0;
		}
		// The same checks array goes to both listeners, so ticks made in the list are seen by the
		// positive button.
		DialogFix.apply(new AlertDialog.Builder(Tools.getContext())
				.setMultiChoiceItems(names, checks, new MemoryContentAdapter$3(this, checks))
				.setPositiveButton(Tools.getString(2131165341), new MemoryContentAdapter$2(this, savedList, checks))
				.setNegativeButton(Tools.getString(2131165345), null).create());
	}

	/** The type flags of the mask's entries. */
	static int typesOf(int mask) {
		KeyedArray<CharSequence> types = AddressItem.buildFlags(127, false);
		int flags = AddressItem.FLAG_NONE;
		// Stops at bit 30 so that 1 << i never reaches the sign bit. Mask bits past the type
		// count, the code bits, add no flag; the default mask 1 << 2 gives keyAt(2).
		for (int i = 0; i < types.size() && i < 31; i++) {
			if ((mask & 1 << i) != 0) {
				flags |= types.keyAt(i);
			}
		}
		return flags;
	}

	/**
	 * Sends one read per shown type per row, type by type: with two types there are 128 requests,
	 * the lower type's 64 first. STATE tags them so onValues receives the answer. Without the
	 * service or its daemon manager nothing is read and the rows stay "?".
	 */
	void readValues() {
		MainService service = MainService.instance;
		if (service == null || service.mDaemonManager == null) {
			return;
		}
		int types = typesOf(showMask);
		int count = Integer.bitCount(types);
		int[] flags = new int[ROWS * count];
		long[] addresses = new long[ROWS * count];
		int n = 0;
		for (int type = 1; type <= types; type <<= 1) {
			if ((types & type) != 0) {
				for (int row = 0; row < ROWS; row++) {
					flags[n] = type;
					addresses[n++] = start + (long) row * STEP;
				}
			}
		}
		service.mDaemonManager.updateItems(STATE, flags, addresses);
	}

	/** The window's rows that the filter finds; when they change, the check marks start anew. */
	private void rebuild() {
		Pattern pattern = null;
		// An empty or null filter leaves the pattern null, which lets every row through.
		if (filterString != null && filterString.length() > 0) {
			try {
				pattern = Pattern.compile(filterString, Pattern.CASE_INSENSITIVE);
			} catch (PatternSyntaxException e) {
				// A pattern that does not compile is matched as literal text, so "[" finds a
				// literal bracket.
				pattern = Pattern.compile(Pattern.quote(filterString), Pattern.CASE_INSENSITIVE);
			}
		}
		int[] found = new int[ROWS];
		int n = 0;
		for (int row = 0; row < ROWS; row++) {
			// Matching is case-insensitive, so "1a2b" finds the upper-case hex that textOf writes.
			if (pattern == null || pattern.matcher(textOf(start + (long) row * STEP)).find()) {
				found[n++] = row;
			}
		}
		found = Arrays.copyOf(found, n);
		// Check marks reset only when the window has moved or the filtered rows differ. A refresh
		// that keeps the same rows also keeps the marks.
		if (builtStart != start || !Arrays.equals(found, rows)) {
			builtStart = start;
			rows = found;
			checked = new boolean[n + 2];
		}
	}

	/**
	 * A row's text: its address, then its value in each shown type (? while not read yet), the
	 * dword followed by its ARM and Thumb code when those are shown.
	 */
	private String textOf(long address) {
		// At least eight upper-case hex digits; a wider address prints in full.
		StringBuilder text = new StringBuilder(String.format(Locale.US, "%08X", address));
		int types = typesOf(showMask);
		// Drops the type bits, leaving bit 0 for ARM and bit 1 for Thumb, the order of CODES.
		int codes = showMask >>> AddressItem.buildFlags(127, false).size();
		synchronized (values) {
			for (int type = 1; type <= types; type <<= 1) {
				if ((types & type) != 0) {
					LongSparseArray<Long> byAddress = values.get(type);
					Long value = byAddress == null ? null : byAddress.get(address);
					text.append("  ").append(value == null ? "?" : new AddressItem(address, value, type).getFormatted());
					// Code columns follow only a dword that has been read.
					for (int i = 0; value != null && type == AddressItem.FLAG_4 && i < CODES.length; i++) {
						if ((codes & 1 << i) != 0) {
							// Thumb code is told by the address's low bit, as ARM's branches tell it.
							text.append("  ").append(ThumbDisassembler.disassemble(new int[]{value.intValue()}, address | i, 1, new StringBuilder()));
						}
					}
				}
			}
		}
		return text.toString();
	}

	@Override
	public void notifyDataSetChanged() {
		// Every refresh re-filters first, so getCount and getView see rows and checked arrays that
		// match the current window.
		rebuild();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The memory rows that passed the filter, plus the two end rows.
		return rows.length + 2;
	}

	/** The row's address with its value in the first shown type, or null for the end rows. */
	@Override
	public AddressItem getItem(int position) {
		if (position <= 0 || position > rows.length) {
			return null;
		}
		long address = getAddr(position);
		// Uses the lowest shown type flag. With no type shown this is 0, which finds no values and
		// yields value 0.
		int type = Integer.lowestOneBit(typesOf(showMask));
		synchronized (values) {
			LongSparseArray<Long> byAddress = values.get(type);
			Long value = byAddress == null ? null : byAddress.get(address);
			// An address not read yet gives value 0, not null.
			return new AddressItem(address, value == null ? 0 : value, type);
		}
	}

	@Override
	public long getItemId(int position) {
		return getAddr(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled view only when it is a CheckedTextView.
		CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
				: (CheckedTextView) LayoutInflater.from(parent.getContext())
						.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		boolean end = position <= 0 || position > rows.length;
		view.setText(end ? "\u2026" : textOf(getAddr(position)));
		// End rows are never shown checked, whatever their slots hold.
		view.setChecked(!end && checked[position]);
		return view;
	}

	/** The first and the last row move the window half of it back or on; a memory row is checked. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position <= 0 || position > rows.length) {
			long half = ROWS / 2 * STEP;
			// Half is 128 bytes, or 32 rows: from start 0x1000 the leading row goes to 0xF80 and
			// the trailing row to 0x1080. Going back from 0x40 stops at 0; going forward has no
			// clamp.
			start = position > 0 ? start + half : Long.compareUnsigned(start, half) < 0 ? 0 : start - half;
			notifyDataSetChanged();
			readValues();
		} else {
			checked[position] = !checked[position];
			// Calls the base notify, so toggling a mark does not re-filter all 64 rows.
			super.notifyDataSetChanged();
		}
	}

	/** A memory row's menu: go to, edit, the types shown, copy. */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		AddressItem item = getItem(position);
		if (item != null) {
			new ItemContextMenu(item);
		}
		// Reports the click as consumed only for memory rows; end rows fall through.
		return item != null;
	}

/**
 * 过滤菜单
 *
 */
static class FilterMenuItem extends MenuItem implements DialogInterface.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

	// Encoded string data, sliced and decoded with runtime keys
	private static final short[] STRING_DATA = {1003, 1004, 1006, 1001, 1006, 924, 1006, 1006, 1006, 1003, 1003, 924, 485,
			482, 485, 483, 485, 485, 485, 400, 480, 484, 485, 404, 1343, 1343, 1338, 1355, 1343, 1358, 1343, 1355, 1343,
			1340, 1338, 1330, 3316, 3316, 3313, 3315, 3316, 3317, 3313, 3200, 3316, 3314, 3313, 3200, 2818, 2821, 2818,
			2822, 2823, 2823, 2823, 2933, 2823, 2820, 2823, 2929, 1349, 1346, 1349, 1351, 1344, 1334, 1344, 1334, 1344,
			1346, 1349, 1357, 2025, 2025, 2028, 2027, 2028, 2016, 2025, 2025, 2025, 2024, 2025, 1947, 2598, 2595, 2598,
			2597, 2598, 2646, 2595, 2646, 2595, 2597, 2595, 2642, 1897, 1902, 1900, 1900, 1897, 1816, 1900, 1822, 1897,
			1896, 1900, 1901, 2841, 2840, 2841, 2847, 2841, 2927, 2841, 2923, 2844, 2841, 2841, 2925};

	/**
	 * The editor whose filterString this item sets and whose rows it refreshes.
	 */
	final MemoryContentAdapter adapter;
	/**
	 * These hold the open dialog's views without keeping the dialog alive. They start empty, so
	 * every use reads them through get and checks for null.
	 */
	private WeakReference<EditText> weakEdit = new WeakReference<EditText>(null);
	private WeakReference<CheckBox> weakStarts = new WeakReference<CheckBox>(null);
	private WeakReference<CheckBox> weakEnds = new WeakReference<CheckBox>(null);
	/**
	 * State of the dialog's extra checkbox; a saved filter is added to the history with 2 when it
	 * is set and 1 when not.
	 */
	boolean ext = false;

	public FilterMenuItem(MemoryContentAdapter adapter) {
		super(2131165328, 2130837540);
		this.adapter = adapter;
	}

	public static boolean isExt(Object o) {
		// These static accessors return the field, or do the call, only when the named helper's
		// guard value passes its test; otherwise they return null or false, or do nothing.
		return AppHelperUtils.guard() >= 0 ? ((FilterMenuItem) o).ext : false;
	}

	public static void notifyChanged(Object o) {
		if (BufferAccess.guard() <= 0) {
			((MemoryContentAdapter) o).notifyDataSetChanged();
		}
	}

	public static String getFilterString(Object o) {
		return MxStrings.guard() > 0 ? ((MemoryContentAdapter) o).filterString : null;
	}

	public static WeakReference getWeakEnds(Object o) {
		return RuntimeHelper.guard() <= 0 ? ((FilterMenuItem) o).weakEnds : null;
	}

	public static MemoryContentAdapter getAdapter(Object o) {
		return FileGate.guard() >= 0 ? ((FilterMenuItem) o).adapter : null;
	}

	public static WeakReference getWeakStarts(Object o) {
		return AppHelperUtils.guard() >= 0 ? ((FilterMenuItem) o).weakStarts : null;
	}

	public static WeakReference getWeakEdit(Object o) {
		return HandlerTools.guard() <= 0 ? ((FilterMenuItem) o).weakEdit : null;
	}

	public static void callAfterTextChanged(Object o, Object editable) {
		if (CodecHelpers.guard() > 0) {
			((FilterMenuItem) o).afterTextChanged((Editable) editable);
		}
	}

	public static short[] getStringData() {
		return RuntimeHelper.guard() < 0 ? STRING_DATA : null;
	}

	public static TextView getFilter(Object o) {
		return CompatHelper.guard() <= 0 ? ((MainService) o).mFilter : null;
	}

	@Override
	public void onClick(final View v) {
		// The tip text view is wired to this same listener, so a click on it lands in the else
		// branch. Any other click builds the filter dialog.
		if (v == null || AppDialogs.getId(v) != 2131427342) {
			final View view = CanvasTableC.inflate(2130968588, null);
			TextView filterNumberTip = (TextView) ArgPacker.findViewById(view, 2131427342);
			TipViews.markLink(filterNumberTip);
			IntXorHelper.setOnClickListener(filterNumberTip, this);

			CheckBox ext = (CheckBox) ArgPacker.findViewById(view, DispatchHelpers.resolveId(2138166080));
			CompatCalls.setChecked(ext, isExt(this));
			ProxyHelper.setText(ext, ApiBridge.getString(2131165249));
			AsmHelper.setOnCheckedChangeListener(ext, this);

			CheckBox starts = (CheckBox) ArgPacker.findViewById(view, DispatchHelpers.resolveId(2138166086));
			AsmHelper.setOnCheckedChangeListener(starts, this);
			// The weak references are set before callAfterTextChanged below, so the first run
			// finds the checkboxes and sets them from the current text.
			weakStarts = new WeakReference<CheckBox>(starts);

			CheckBox ends = (CheckBox) ArgPacker.findViewById(view, DispatchHelpers.resolveId(2138166081));
			AsmHelper.setOnCheckedChangeListener(ends, this);
			weakEnds = new WeakReference<CheckBox>(ends);

			String filterString = getFilterString(getAdapter(this));
			if (filterString == null) {
				filterString = ArgPacker.valueOf(AppTexts.emptyValue());
			}
			MemoryContentAdapter$FilterMenuItem$2 listener = new MemoryContentAdapter$FilterMenuItem$2(this);
			EditText editText = (EditText) ArgPacker.findViewById(view, DispatchHelpers.resolveId(2138166084));
			MenuCompatUtils.setText(editText, filterString);
			BufferAccess.setInputMode(editText, 3);
			GuardedCalls.setOnFocusChangeListener(editText, listener);
			CompilerUtils.addTextChangedListener(editText, this);
			weakEdit = new WeakReference<EditText>(editText);
			// Syncs the checkboxes with the existing filter text before the dialog shows.
			callAfterTextChanged(this, LuaHelpers.getText(editText));
			ViewCalls.attach((HexConverter) ArgPacker.findViewById(view, DispatchHelpers.resolveId(2138166087)), editText);
			DialogBuilders.setKeyboardFlags(view, new InternalKeyboard$Flags(15));

			// The positive and neutral buttons both come back to onClick(DialogInterface, int);
			// the negative button has no listener and only closes.
			AppDialogs.show(DialogFactory.create(CompatHelper.setNeutralButton(MenuHelper.setNegativeButton(CompilerHooks.setPositiveButton(
					DialogBuilders.setView(IntXorHelper.newBuilder(), DialogViews.wrap(view)),
					2131165341, this), 2131165345, null), 2131165329, this)), editText);
		} else {
			// The tip dialog's message joins a string resource, a piece decoded from the string
			// table, and a second resource.
			final AlertDialog.Builder builder = IntXorHelper.newBuilder();
			StringBuilder message = new StringBuilder(StringOps.valueOf(ApiBridge.getString(2131165583)));
			byte[] marker = {10, 63};
			short[] data = getStringData();
			int key = 0x1abdcd ^ IntXorHelper.toInt(ByteArrayDecoder.keySeed());
			ByteArrayDecoder.show(LibHelpers.setNegativeButton(AppDialogs.setPositiveButton(BuilderCalls.setMessage(builder,
					CompatHelper.asString(MenuStrings.append(MenuStrings.append(message,
					MenuHelper.select(marker,
					ArgPacker.valueOf(RuntimeHelper.decodeShorts(data,
					0x1aae8b ^ IntXorHelper.toInt(LibHelpers.keySeed()),
					0x1ab6b2 ^ IntXorHelper.toInt(HandlerTools.keySeed()), key)), true)),
					ApiBridge.getString(2131165250)))), ApiBridge.getString(2131165483),
					new MemoryContentAdapter$FilterMenuItem$1(this)), ApiBridge.getString(2131165345), null));
		}
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final String content;
		// Only the positive button keeps the typed text; every other button clears the filter.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			final EditText editText = (EditText) ApiGateway.get(getWeakEdit(this));
			if (editText == null) {
				// Once the edit view has been collected, the filter is left unchanged.
				return;
			}
			content = ObjectBridge.asString(LuaHelpers.getText(editText));
			// Only a non-empty filter goes into the history.
			if (LengthGate.length(content) > 0) {
				BufferReverser.addHistory(content, isExt(this) ? 2 : 1);
			}
		} else {
			content = ArgPacker.valueOf(AppTexts.emptyValue());
		}
		// The filter is set before notifyChanged below, so the rebuild matches rows with the new
		// pattern.
		getAdapter(this).filterString = content;
		final TextView notification = getFilter(LengthGate.getService());
		String notificationString;
		// A non-empty filter shows a label followed by the pattern itself; an empty one shows a
		// fixed resource string.
		if (LengthGate.length(content) > 0) {
			StringBuilder builder = new StringBuilder(StringOps.valueOf(MxStrings.getString(2131165328)));
			byte[] marker = {89, 19};
			short[] data = getStringData();
			int key = 0xdb02 ^ IntXorHelper.toInt(LengthGate.keySeed());
			notificationString = CompatHelper.asString(MenuStrings.append(MenuStrings.append(builder,
					MenuHelper.select(marker,
					ArgPacker.valueOf(BufferReverser.decode(data,
					0x1ac1cb ^ IntXorHelper.toInt(AppTexts.keySeed()),
					0x1aaac8 ^ IntXorHelper.toInt(LuaSupport.keySeed()), key)), true)), content));
		} else {
			notificationString = ApiBridge.getString(2131165794);
		}
		ProxyHelper.setText(notification, notificationString);
		notifyChanged(getAdapter(this));
	}

	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean checked) {
		if (button == null) {
			return;
		}
		// Without the edit view there is no text to change, so the checkboxes have no effect.
		final EditText editText = (EditText) ApiGateway.get(getWeakEdit(this));
		if (editText == null) {
			return;
		}
		switch (ViewCalls.getId(button)) {
			// The extra box stores its state and calls the edit's focus listener as if the edit
			// had gained focus, so that listener can react to the new mode.
			case 2131427397: {
				ext = checked;
				final View.OnFocusChangeListener originFoucs = AsmHelper.getOnFocusChangeListener(editText);
				if (originFoucs != null) {
					CanvasTableC.onFocusChange(originFoucs, editText, true);
				}
				break;
			}
			case 2131427395: {
				String content = ObjectBridge.asString(LuaHelpers.getText(editText));
				byte[] marker = {61};
				short[] data = getStringData();
				int key = 0x1ab081 ^ IntXorHelper.toInt(DispatchHelpers.keySeed());
				// Tests whether the text already holds this box's decoded piece.
				final boolean endsFlag = AsmHelper.contains(content,
						ByteArrayDecoder.select(marker,
						ArgPacker.valueOf(RuntimeHelper.decode(data,
						0x1ac5e1 ^ IntXorHelper.toInt(ByteArrayWriter.keySeed()),
						0x1ac1ee ^ IntXorHelper.toInt(LuaHelpers.keySeed()), key)), -15974));
				// The text is edited only when it and the box disagree, so setting the box to what
				// the text already holds changes nothing.
				if (endsFlag != checked) {
					// 要切换状态
					if (checked) {
						Editable editable = LuaHelpers.getText(editText);
						byte[] insertMarker = {104};
						short[] insertData = getStringData();
						int insertKey = 0x1ac010 ^ IntXorHelper.toInt(CompatUtils.keySeed());
						// Checking inserts the piece at index 0.
						RuntimeHelper.replace(editable, 0, 0,
								CodecHelpers.select(insertMarker,
								ArgPacker.valueOf(AppDecoders.decode(insertData,
								0x1ac5e9 ^ IntXorHelper.toInt(DialogBuilders.keySeed()),
								0x1aa78e ^ IntXorHelper.toInt(IntXorHelper.keySeed()), insertKey)),
								1706053606L));
					} else {
						byte[] searchMarker = {58};
						short[] searchData = getStringData();
						int searchKey = 0x1ac0e8 ^ IntXorHelper.toInt(AppHelperUtils.keySeed());
						int index = StringOps.indexOf(content,
								MenuHelper.select(searchMarker,
								ArgPacker.valueOf(AppDecoders.decode(searchData,
								0x1aba11 ^ IntXorHelper.toInt(CompatCalls.keySeed()),
								0x1ab2ee ^ IntXorHelper.toInt(BuilderCalls.keySeed()), searchKey)), false));
						Editable editable = LuaHelpers.getText(editText);
						byte[] lengthMarker = {111};
						short[] lengthData = getStringData();
						int lengthKey = 0x1acacc ^ IntXorHelper.toInt(CompilerHooks.keySeed());
						int indexEnd = LengthGate.length(DecoyStrings.select(lengthMarker,
								ArgPacker.valueOf(CompatUtils.decode(lengthData,
								0x1aa7a6 ^ IntXorHelper.toInt(IntXorHelper.keySeed()),
								0x1ac567 ^ IntXorHelper.toInt(ObjectBridge.keySeed()), lengthKey)), -3.8318018E08))
								+ index;
						// Unchecking removes the first occurrence, from its index for the length
						// of the decoded piece.
						RuntimeHelper.replace(editable, index, indexEnd, ArgPacker.valueOf(AppTexts.emptyValue()));
					}
				}
				break;
			}
			case 2131427396: {
				String content = ObjectBridge.asString(LuaHelpers.getText(editText));
				byte[] marker = {71};
				short[] data = getStringData();
				int key = 0x1ab9b7 ^ IntXorHelper.toInt(MenuStrings.keySeed());
				final boolean endsFlag = AsmHelper.contains(content,
						SocketHelper.select(marker,
						ArgPacker.valueOf(StringDecoder.decode(data,
						0x1ab677 ^ IntXorHelper.toInt(IntXorHelper.altKeySeed()),
						0x1aaeb3 ^ IntXorHelper.toInt(SocketKeys.keySeed()), key)), false, false));
				if (endsFlag != checked) {
					// 要切换状态
					if (checked) {
						Editable editable = LuaHelpers.getText(editText);
						// Start and end are both the old length, so the replace appends the piece
						// to the end of the text.
						int start = LengthGate.length(content);
						int end = LengthGate.length(content);
						byte[] insertMarker = {18};
						short[] insertData = getStringData();
						int insertKey = 0x1aafaa ^ IntXorHelper.toInt(KeySources.keySeed());
						RuntimeHelper.replace(editable, start, end,
								CompatUtils.select(insertMarker,
								ArgPacker.valueOf(TipViews.decode(insertData,
								0x1aba39 ^ IntXorHelper.toInt(KeyProviders.keySeed()),
								0x1abe08 ^ IntXorHelper.toInt(Decoders.keySeed()), insertKey)),
								-1.00881184E09f));
					} else {
						byte[] searchMarker = {21};
						short[] searchData = getStringData();
						int searchKey = 0x1ac61b ^ IntXorHelper.toInt(KeyValues.keySeed());
						int index = StringOps.indexOf(content,
								CodecHelpers.select(searchMarker,
								ArgPacker.valueOf(Decoders.decode(searchData,
								0x1aaea8 ^ IntXorHelper.toInt(ObjectWrappers.keySeed()),
								0x1ac965 ^ IntXorHelper.toInt(AppHelperUtils.altKeySeed()), searchKey)), 1379929952L));
						Editable editable = LuaHelpers.getText(editText);
						byte[] lengthMarker = {69};
						short[] lengthData = getStringData();
						int lengthKey = 0x1ac3b9 ^ IntXorHelper.toInt(TipViews.keySeed());
						int indexEnd = LengthGate.length(DecoyStrings.select(lengthMarker,
								ArgPacker.valueOf(MenuHelper.decode(lengthData,
								0x1ab9b7 ^ IntXorHelper.toInt(IntXorHelper.extraKeySeed()),
								0x1ac5af ^ IntXorHelper.toInt(CanvasTableC.keySeed()), lengthKey)), 1.092306457E09))
								+ index;
						// Unchecking removes the first occurrence of this box's piece, its span
						// measured the same way as in the case above.
						RuntimeHelper.replace(editable, index, indexEnd, ArgPacker.valueOf(AppTexts.emptyValue()));
					}
				}
				break;
			}
			default: {
				break;
			}
		}
	}

	/**
	 * Only afterTextChanged is needed; the other two TextWatcher callbacks are empty.
	 */
	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void afterTextChanged(final Editable s) {
		final String str = ObjectBridge.asString(s);
		final CheckBox weakStartsTemp = (CheckBox) ApiGateway.get(getWeakStarts(this));
		if (weakStartsTemp != null) {
			// Character 94 is '^': the box is checked while the text holds a caret anywhere in it.
			CompatCalls.setChecked(weakStartsTemp, TextSearch.indexOf(str, 94) != -1);
			// The second box is updated only when the first is still reachable.
			final CheckBox weakEndsTemp = (CheckBox) ApiGateway.get(getWeakEnds(this));
			if (weakEndsTemp != null) {
				// Character 36 is '$': the box is checked while the text holds a dollar sign
				// anywhere in it.
				CompatCalls.setChecked(weakEndsTemp, TextSearch.indexOf(str, 36) != -1);
			}
		}
	}
}
}
