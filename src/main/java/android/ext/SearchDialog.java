/*
 * Shows the value-search dialog and turns what the user enters into searches run by the
 * MainService daemon. showDialog builds one of two layouts, depending on whether the service
 * already holds results. With no results it offers a type choice and one positive button. With
 * results it wires four buttons to this listener. Both onClick methods read the type and address
 * range from the InputPanel and hand the keyword, mask and sign to a search entry point, which
 * parses the value, narrows the type bits and dispatches to the daemon. Every small static
 * accessor checks a helper's guard value first, and otherwise returns null, false or zero, or does
 * nothing.
 */
package android.ext;

import L.Mx.AppUtils;
import L.Mx.ClickForwarder;
import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.KeyDecoder;
import JaldeRel.SearchSupport;
import JaldeRel.canvas.SearchBridge;
import JaldeRel.canvas.TextFormat;
import JaldeRel.canvas.ValueHelper;
import JaldeRel.canvas.ViewInflater;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketGuards;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.SocketUtils;

import android.app.AlertDialog;
import android.app.DialogCalls;
import android.app.ProxyHelper;
import android.app.SearchCalls;
import android.content.DialogInterface;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.fix.KeyedArray;
import android.internal.AppHelperUtils;
import android.internal.TypeNames;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuGuards;
import android.menu.MenuHelper;
import android.menu.StringDecoder;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.Writer;
import java.lang.ref.WeakReference;

import lasm.ArgPacker;
import lasm.AsmGuards;

import luaj.BufferAccess;
import luaj.compiler.BitCounter;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.CallHelpers;
import app.crypto.CompatHelpers;
import app.crypto.CompatUtils;
import app.crypto.GuardedCalls;
import app.crypto.ModeFlags;
import app.crypto.NpGuards;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.ScriptHelper;
import app.crypto.StringUtils;

/**
 * A menu item that acts as the listener for both its dialogs: clicks, list picks, show and dismiss
 * all come back to this instance.
 */
public class SearchDialog extends CodeMenuItem implements View.OnClickListener {
  // Shared key table for the encoded record strings.
  private static final short[] ENCODED_SHORTS = {802, 805, 802, 807, 807, 853, 807, 850, 807, 800, 802, 852, 3031, 3031, 3026, 2976, 3026, 2983, 3031, 2976, 3031, 3027, 3026, 2976, 2721, 2720, 2721, 2768, 2721, 2772, 2721, 2775, 2721, 2722, 2721, 2721, 798, 795, 798, 792, 795, 879, 798, 790, 798, 879, 798, 798, 1507, 1514, 1507, 1425, 1507, 1424, 1507, 1426, 1507, 1506, 1510, 1431, 2354, 2356, 2359, 2352, 2359, 2370, 2354, 2370, 2354, 2359, 2359, 2359, 698, 698, 703, 703, 698, 690, 698, 691, 698, 701, 703, 715, 963, 962, 963, 963, 966, 947, 966, 951, 963, 965, 966, 947, 1857, 1865, 1860, 1859, 1860, 1840, 1857, 1843, 1857, 1840, 1860, 1865, 2603, 2603, 2603, 2600, 2603, 2599, 2603, 2655, 2606, 2655, 2603, 2655, 1427, 1435, 1427, 1505, 1427, 1505, 1430, 1504, 1430, 1428, 1430, 1504};
  /**
   * Type choices built by newPanel from the InputPanel's typeChoices. They are offered through
   * ItemChoiceListener when the panel reports type 0.
   */
  private KeyedArray<CharSequence> keyedValues;
  /**
   * Lower address bound read from the panel in onClick. It starts at 0 and is later passed to
   * CharSeqGate.applyType through getRangeStart.
   */
  private long rangeStart = 0L;
  /**
   * Upper address bound. It defaults to -1 until onClick reads the panel, and is passed on through
   * getRangeEnd.
   */
  private long rangeEnd = -1L;

  public SearchDialog()
  {
    super(2131165441, 2130837547);
  }

  /**
   * Returns true when nothing was searched because the combined type mask was empty and the
   * service was cleared instead. Returns false after a search has been dispatched. Throws
   * NumberFormatException for an unsupported range sign, for unparsable input, or when the service
   * refuses.
   */
  public static boolean search(byte type, String keyword, int resultMask, int inputMask, int encType, long rangeStart, long rangeEnd) throws NumberFormatException {
    // Keeps bits 26 to 29, which hold the four sign values the dialog buttons use (0x20000000,
    // 0x10000000, 0x08000000 and 0x04000000). All other input bits are dropped.
    int sign = inputMask & 0x3c000000;
    MainService service = LengthGate.getService();
    // Only types allowed both by the caller and by the last saved flags survive. For example,
    // resultMask 0x0F and last flags 0x06 give 0x06. A caller mask of 0x30 with last flags 0x06
    // gives 0, so the service is cleared instead of searched.
    int mask = resultMask & 0x7f & (getLastFlags() & 0x7f);
    boolean cleared;
    if (mask == 0) {
      clearService(service, type);
      cleared = true;
    } else {
      long rightFlags = 0L;
      // A '~' in the keyword marks a range search.
      boolean regExp = CompatUtils.indexOf(keyword, 126) != -1;
      StateSnapshot state = new StateSnapshot();
      long leftFlags;
      int foundTypes;
      if (regExp) {
        // A range is accepted only with sign 0x20000000 or 0x10000000. Any other sign, including
        // 0, throws with a message naming that sign's type.
        if (sign != 536870912 && sign != 268435456) {
          throw new NumberFormatException(TextFormat.format(ApiBridge.getString(2131165581), new Object[] { ApiBridge.getString(2131165579), TypeNames.typeName(CompatBridge.getContext(), sign) }));
        }
        // The parsed range supplies both bounds and the types to search, and replaces sign with
        // the range's own value type.
        ParsedValue range = SearchSupport.parseRange(state, keyword, mask, sign);
        leftFlags = AppHelper.rangeLow(range);
        rightFlags = DialogCalls.rangeHigh(range);
        foundTypes = LuaBridge.rangeTypes(range);
        sign = LengthGate.valueType(range);
      } else {
        // A single value yields only a left bound. rightFlags stays 0, and the types the parse
        // found are intersected with mask.
        leftFlags = AppUtils.parseValue(state, keyword, mask);
        foundTypes = ApiCallHelper.getTypes(state) & mask;
      }
      // Narrowing runs only when more than one type bit is set. It is applied once per nonzero
      // bound, so a range whose high bound is 0 is filtered by the low bound alone.
      if (BitCounter.bitCount(foundTypes) > 1) {
        foundTypes = ProxyHelper.filterTypes(foundTypes, leftFlags, AddressGate.getFlags(state));
        if (rightFlags != 0L) {
          foundTypes = ProxyHelper.filterTypes(foundTypes, rightFlags, AddressGate.getFlags(state));
        }
      }
      // The check happens before lockService, so a refused search leaves the service unlocked and
      // the last flags untouched.
      if (!isServiceReady(service)) {
        throw new NumberFormatException(ApiBridge.getString(2131165731));
      }
      lockService(service, type);
      service.showSearchHint = false;
      // Range searches add bit 0x800000 to the types. daemonSearch then ORs the sign into the same
      // int, so types 0x4 in a range search with sign 0x10000000 reach the daemon as 0x10800004.
      daemonSearch(getDaemon(service), type, leftFlags, rightFlags, regExp ? foundTypes | 0x800000 : foundTypes, sign, encType, rangeStart, rangeEnd);
      // Saves the narrowed types without the range bit, so the next search's mask is built from
      // them.
      saveLastFlags(foundTypes, type);
      cleared = false;
    }
    return cleared;
  }

  /**
   * Runs the search through SearchBridge with type 0 and returns its result. If the service has a
   * current record, it then appends the search to that record. Each field is written as a label,
   * decoded from a byte array and ENCODED_SHORTS, followed by its value.
   */
  public static boolean writeSearchRecord(String keyword, int resultMask, int inputMask, int encType, long rangeStart, long rangeEnd) throws NumberFormatException {
    // The keyword goes through processInput. The same processed text is both searched and written
    // to the record.
    String text = asString(keyword);
    boolean bool = SearchBridge.search((byte) 0, text, resultMask, inputMask, encType, rangeStart, rangeEnd);
    CrashLogWriter record = getCurrentRecord(LengthGate.getService());
    // With no current record the search still runs and its result is returned, but nothing is
    // written.
    if (record != null) {
      byte[] labelBytes = {4, 4, 29, 69, 80, 4, 17, 0, 91, 112, 64, 31, 25, 26, 27};
      short[] labelTable = getEncodedShorts();
      int labelKey = 0x1ab19f ^ IntXorHelper.hash(ObjectBridge.guard());
      CompatHelpers.write(record, ObfuscatedHelpers.decode(labelBytes, ArgPacker.pack(RuntimeHelper.decodeKey(labelTable, 0x1ab2df ^ IntXorHelper.hash(CompatHelpers.guard()), 0x1ac26a ^ IntXorHelper.hash(BufferAccess.guard()), labelKey)), true, false));
      writeName(record, text);
      labelBytes = new byte[] { 72, 24 };
      labelTable = getEncodedShorts();
      labelKey = 0xd75c ^ IntXorHelper.hash(TypeNames.guard());
      CompatHelpers.write(record, GuardedCalls.decode(labelBytes, ArgPacker.pack(CallHelpers.decodeKey(labelTable, 0x1aba89 ^ IntXorHelper.hash(CompatHelpers.check()), 0x1aba4e ^ IntXorHelper.hash(SocketGuards.guard()), labelKey)), 1.377296416E09));
      // The sign mask is written against the record formatter's sign name-index pairs.
      writeRecords(record, getOtherPairs(getLuaWriter(record)), inputMask);
      labelBytes = new byte[] { 28, 25 };
      labelTable = getEncodedShorts();
      labelKey = 0x1accb0 ^ IntXorHelper.hash(ByteArrayWriter.guard());
      CompatHelpers.write(record, GuardedCalls.decode(labelBytes, ArgPacker.pack(KeyDecoder.decodeKey(labelTable, 0x1ac5ff ^ IntXorHelper.hash(LuaBridge.guard()), 0x1abe06 ^ IntXorHelper.hash(StringDecoder.guard()), labelKey)), 1.514985808E09));
      // The type mask is written against the ordinary name-index pairs, which keeps it distinct
      // from the sign mask written above.
      writeRecords(record, getPairs(getLuaWriter(record)), resultMask);
      labelBytes = new byte[] { 24, 21 };
      labelTable = getEncodedShorts();
      labelKey = 0x1aca87 ^ IntXorHelper.hash(LengthGate.guard());
      CompatHelpers.write(record, GuardedCalls.decode(labelBytes, ArgPacker.pack(LuaHelpers.decodeKey(labelTable, 0x1ac90f ^ IntXorHelper.hash(AsmGuards.guard()), 0x1ab712 ^ IntXorHelper.hash(FileGate.guard()), labelKey)), -1.35144656E09));
      writeLong(record, rangeStart);
      labelBytes = new byte[] { 20, 24 };
      labelTable = getEncodedShorts();
      labelKey = 0x1aae4d ^ IntXorHelper.hash(CompatUtils.guard());
      CompatHelpers.write(record, CodecHelpers.decode(labelBytes, ArgPacker.pack(HandlerTools.decodeKey(labelTable, 0x1abdfc ^ IntXorHelper.hash(NpGuards.guard()), 0x1aa7d3 ^ IntXorHelper.hash(MenuGuards.guard()), labelKey)), 1026064512L));
      writeLong(record, rangeEnd);
      labelBytes = new byte[] { 75, 62 };
      labelTable = getEncodedShorts();
      labelKey = 0x1ac860 ^ IntXorHelper.hash(BufferReverser.guard());
      CompatHelpers.write(record, ObfuscatedHelpers.decode(labelBytes, ArgPacker.pack(ExtHelper.decodeKey(labelTable, 0xdc79 ^ IntXorHelper.hash(ClickForwarder.guard()), 0x1ac9cd ^ IntXorHelper.hash(MenuHelper.guard()), labelKey)), false, false));
    }
    return bool;
  }

  /**
   * Starts a search for values not yet known, over the given address range. It returns true when
   * the low seven bits of encType are empty and the service was only cleared, and false once the
   * daemon has been asked to search.
   */
  public static boolean runFuzzySearch(byte type, int encType, long rangeStart, long rangeEnd) throws NumberFormatException {
    boolean cleared = true;
    int mask = encType & 0x7f;
    MainService service = LengthGate.getService();
    if (mask == 0) {
      clearService(service, type);
    } else {
      if (!isServiceReady(service)) {
        throw new NumberFormatException(ApiBridge.getString(2131165731));
      }
      // Any existing results are cleared first, so the search always starts from an empty result
      // set.
      if (getResultCount(service) != 0L) clearService(service, type);
      service.usedFuzzy = true;
      // The daemon is reset for this type before the service is locked and the search is issued.
      // The search relies on that order.
      setDaemonMode(getDaemon(service), type);
      lockService(service, type);
      service.showSearchHint = false;
      callDaemonSearch(getDaemon(service), type, mask, rangeStart, rangeEnd);
      saveLastFlags(mask, type);
      cleared = false;
    }
    return cleared;
  }

  /**
   * Runs the search through DispatchHelpers with type 0 and returns its result. When a current
   * record exists, it writes the labeled type mask and both range bounds, followed by a closing
   * label.
   */
  public static boolean writeFuzzyRecord(int encType, long rangeStart, long rangeEnd) throws NumberFormatException {
    boolean bool = DispatchHelpers.fuzzySearch((byte) 0, encType, rangeStart, rangeEnd);
    CrashLogWriter readRecord = getCurrentRecord(LengthGate.getService());
    if (readRecord != null) {
      byte[] labelBytes = {59, 1, 87, 31, 70, 23, 80, 20, 68, 119, 64, 25, 75, 31, 24};
      short[] labelTable = getEncodedShorts();
      int labelKey = 0x1aa9f1 ^ IntXorHelper.hash(StringUtils.guard());
      CompatHelpers.write(readRecord, ObfuscatedHelpers.decode(labelBytes, ArgPacker.pack(CastHelper.decodeKey(labelTable, 0x1aa74a ^ IntXorHelper.hash(BufferReverser.check()), 0x1ac8fc ^ IntXorHelper.hash(CodecHelpers.guard()), labelKey)), false, true));
      writeRecords(readRecord, getPairs(getLuaWriter(readRecord)), encType);
      labelBytes = new byte[] { 73, 70 };
      labelTable = getEncodedShorts();
      labelKey = 0x1ac27f ^ IntXorHelper.hash(GuardValues.guard());
      CompatHelpers.write(readRecord, ByteArrayDecoder.decode(labelBytes, ArgPacker.pack(CompilerUtils.decodeKey(labelTable, 0x1ac256 ^ IntXorHelper.hash(AppHelper.guard()), 0x1aaf09 ^ IntXorHelper.hash(LuaBridge.check()), labelKey)), -16435));
      writeLong(readRecord, rangeStart);
      labelBytes = new byte[] { 21, 65 };
      labelTable = getEncodedShorts();
      labelKey = 0x1ab430 ^ IntXorHelper.hash(HandlerTools.guard());
      CompatHelpers.write(readRecord, ObfuscatedHelpers.decode(labelBytes, ArgPacker.pack(DispatchHelpers.decodeKey(labelTable, 0xdc98 ^ IntXorHelper.hash(TextFormat.guard()), 0xdbeb ^ IntXorHelper.hash(SearchSupport.guard()), labelKey)), false, true));
      writeLong(readRecord, rangeEnd);
      labelBytes = new byte[] { 77, 111 };
      labelTable = getEncodedShorts();
      labelKey = 0x1ab080 ^ IntXorHelper.hash(LengthGate.check());
      CompatHelpers.write(readRecord, ObfuscatedHelpers.decode(labelBytes, ArgPacker.pack(CallHelpers.unpackKey(labelTable, 0x1ac881 ^ IntXorHelper.hash(ObfuscatedHelpers.guard()), 0x1ac945 ^ IntXorHelper.hash(SearchCalls.guard()), labelKey)), false, true));
    }
    return bool;
  }

  /**
   * Builds a dialog around an inflated panel. Moving its seek bar updates the panel's text view.
   * The positive button hands the seek bar to SeekBarListener, and the negative button has no
   * handler.
   */
  private void showSearchPanel()
  {
    View panel = ViewInflater.inflate(2130968608, null);
    SeekBar seekBar = (SeekBar) ArgPacker.findView(panel, DispatchHelpers.resolveId(2138165785));
    BufferReverser.setSeekListener(seekBar, new SeekBarProgressListener(this, (TextView) ArgPacker.findView(panel, DispatchHelpers.resolveId(2138165790))));
    ByteArrayDecoder.show(StringUtils.setView(LibHelpers.setNegativeButton(DialogCalls.setPositiveButton(ScriptHelper.setMessage(ObfuscatedHelpers.setCustomTitle(IntXorHelper.newBuilder(), AppHelperUtils.makeTitle(2131165386)), ApiBridge.getString(2131165380)), ApiBridge.getString(2131165341), new SeekBarListener(this, seekBar)), ApiBridge.getString(2131165345), null), panel));
  }

  /**
   * Does nothing unless the daemon reports ready. When there are no results yet, it shows a
   * type-choice dialog with positive and negative buttons. Otherwise it shows a layout whose four
   * buttons route to onClick(View) and focuses the input view.
   */
  private void showDialog() {
    MainService service = LengthGate.getService();
    if (checkDaemon(getDaemon(service))) {
      int flag = getLastFlags();
      if (getResultCount(service) == 0L)
      {
        this.inputPanel = new InputPanel(1, flag);
        // Rebuilt on every open from the last saved flags, so the offered choices follow the
        // previous search.
        this.keyedValues = newPanel(getDialogContext(this), flag);
        IntXorHelper.setTitle(getDialogContext(this), ApiBridge.getString(2131165422));
        AlertDialog dialog = BufferReverser.create(LibHelpers.setNegativeButton(DialogCalls.setPositiveButton(StringUtils.setView(IntXorHelper.newBuilder(), MenuCompatUtils.getView(getDialogContext(this))), ApiBridge.getString(2131165323), this), ApiBridge.getString(2131165345), null));
        ByteArrayDecoder.setShowListener(dialog, this);
        SocketHelper.setDismissListener(dialog, this);
        // The dialog is held weakly, so this field does not keep it alive. hideInput and dismiss
        // later take whatever this reference still holds.
        this.dialogRef = new WeakReference<>(dialog);
        DialogCalls.show(dialog);
      }
      else
      {
        // Mode 2 gives the panel used to refine existing results. onClick uses the IDs of these
        // buttons to pick a sign.
        this.inputPanel = new InputPanel(2, flag);
        this.keyedValues = newPanel(getDialogContext(this), flag);
        IntXorHelper.setTitle(getDialogContext(this), ApiBridge.getString(2131165335));
        SearchBridge.setListener(getDialogContext(this), this);
        View view = MenuCompatUtils.getView(getDialogContext(this));
        MenuHelper.setClickListener((Button) ArgPacker.findView(view, DispatchHelpers.resolveId(2138165817)), this);
        MenuHelper.setClickListener((Button) ArgPacker.findView(view, DispatchHelpers.resolveId(2138165816)), this);
        MenuHelper.setClickListener((Button) ArgPacker.findView(view, DispatchHelpers.resolveId(2138165819)), this);
        MenuHelper.setClickListener((Button) ArgPacker.findView(view, DispatchHelpers.resolveId(2138165818)), this);
        AlertDialog dialog = BufferReverser.create(StringUtils.setView(IntXorHelper.newBuilder(), view));
        ByteArrayDecoder.setShowListener(dialog, this);
        SocketHelper.setDismissListener(dialog, this);
        this.dialogRef = new WeakReference<>(dialog);
        DialogCalls.showWithFocus(dialog, SocketHelper.focusView(getDialogContext(this)));
      }
    }
  }

  /**
   * Casts obj to String, so a non-string argument throws ClassCastException before processInput
   * runs.
   */
  public static String asString(Object obj) {
    return ByteArrayDecoder.guard() >= 0 ? processInput((String) obj) : null;
  }

  public static void invokeShowSearchPanel(Object obj) {
    if (RuntimeHelper.guard() <= 0) {
      ((SearchDialog) obj).showSearchPanel();
    }
  }

  public static RecordFormatter getLuaWriter(Object obj) {
    return SocketUtils.guard() > 0 ? ((CrashLogWriter) obj).format : null;
  }

  public static CrashLogWriter getCurrentRecord(Object obj) {
    return MenuHelper.check() < 0 ? ((MainService) obj).currentRecord : null;
  }

  /**
   * Forwards the search type, type mask and address bounds unchanged to the daemon's searchFuzzy.
   */
  public static void callDaemonSearch(Object obj, byte b, int i, long l, long l1) {
    if (AppUtils.guard() <= 0) {
      ((DaemonManager) obj).searchFuzzy(b, i, l, l1);
    }
  }

  public static boolean writeName(Object obj, Object obj1) {
    return CompatHelpers.probe() > 0 ? RecordFormatter.writeText((Writer) obj, (String) obj1) : false;
  }

  public static long getRangeStart(Object obj) {
    return ModeFlags.guard() <= 0 ? ((SearchDialog) obj).rangeStart : 0L;
  }

  public static void saveLastFlags(int i, int i1) {
    if (LibHelpers.guard() >= 0) {
      MainService.setLastFlags(i, i1);
    }
  }

  public static WeakReference getDialogRef(Object obj) {
    return LuaSupport.guard() >= 0 ? ((SearchDialog) obj).dialogRef : null;
  }

  public static boolean writeLong(Object obj, long l) {
    return ValueHelper.guard() <= 0 ? RecordFormatter.writeLong((Writer) obj, l) : false;
  }

  public static short[] getEncodedShorts() {
    return ExtHelper.guard() >= 0 ? ENCODED_SHORTS : null;
  }

  public static boolean checkDaemon(Object obj) {
    return SearchBridge.guard() <= 0 ? ((DaemonManager) obj).checkReady() : false;
  }

  public static void setDaemonMode(Object obj, byte b) {
    if (SocketGuards.check() <= 0) {
      ((DaemonManager) obj).reset(b);
    }
  }

  public static long getResultCount(Object obj) {
    // Reports zero results when the guard is not negative, which sends callers down their
    // no-results path.
    return CastHelper.guard() < 0 ? ((MainService) obj).mResultCount : 0L;
  }

  public static void clearService(Object obj, byte b) {
    if (ProxyHelper.guard() >= 0) {
      ((MainService) obj).clear(b);
    }
  }

  public static KeyedArray getKeyedValues(Object obj) {
    return AppHelpers.guard() < 0 ? ((SearchDialog) obj).keyedValues : null;
  }

  public static boolean isServiceReady(Object obj) {
    // Returns the service's showBusyDialog result. The search methods throw when it is false.
    return CastHelper.guard() < 0 ? ((MainService) obj).showBusyDialog() : false;
  }

  public static NameIndexPair[] getPairs(Object obj) {
    return SocketUtils.guard() >= 0 ? ((RecordFormatter) obj).nameIndexPairs : null;
  }

  public static boolean isProcessPaused(Object obj) {
    return ByteArrayDecoder.guard() >= 0 ? ((MainService) obj).processPaused : false;
  }

  public static KeyedArray newPanel(Object obj, int i) {
    return DispatchHelpers.guard() <= 0 ? ((InputPanel) obj).typeChoices(i) : null;
  }

  public static DaemonManager getDaemon(Object obj) {
    return MenuGuards.check() < 0 ? ((MainService) obj).mDaemonManager : null;
  }

  public static void lockService(Object obj, byte b) {
    if (CompatBridge.guard() < 0) {
      ((MainService) obj).lockApp(b);
    }
  }

  public static NameIndexPair[] getOtherPairs(Object obj) {
    return LibHelpers.guard() >= 0 ? ((RecordFormatter) obj).signNameIndexPairs : null;
  }

  public static int getLastFlags() {
    return AsmGuards.check() <= 0 ? MainService.getLastFlags() : 0;
  }

  /**
   * The types i and the sign i1 are merged into one argument. The encoding i2 and both bounds are
   * passed on separately.
   */
  public static void daemonSearch(Object obj, byte b, long l, long l1, int i, int i1, int i2, long l2, long l3) {
    if (LibHelpers.guard() > 0) {
      ((DaemonManager) obj).runRangeSearch(b, l, l1, i2, i | i1, l2, l3);
    }
  }

  public static void openDialog(Object obj) {
    if (MenuCompatUtils.guard() < 0) {
      ((SearchDialog) obj).showDialog();
    }
  }

  public static InputPanel getDialogContext(Object obj) {
    return CompatUtils.check() < 0 ? ((SearchDialog) obj).inputPanel : null;
  }

  /**
   * Writes the int i through the formatter, using the given name-index pairs.
   */
  public static boolean writeRecords(Object obj, Object obj1, int i) {
    return SearchCalls.check() < 0 ? RecordFormatter.writeFlags((Writer) obj, (NameIndexPair[]) obj1, i) : false;
  }

  public static long getRangeEnd(Object obj) {
    return StringUtils.check() > 0 ? ((SearchDialog) obj).rangeEnd : 0L;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The positive button is forwarded as a click on that button so onClick(View) handles it.
    // Other values are list picks, applied only while there are no results.
    if (which == DialogInterface.BUTTON_POSITIVE)
    {
      ClickForwarder.forwardClick(this, ApiBridge.getButton((AlertDialog) dialog, DialogInterface.BUTTON_POSITIVE));
    }
    else if (getResultCount(LengthGate.getService()) == 0L) {
      // The pick is stored as lastType before it is applied with the address range currently held
      // by this item.
      MainService.lastType = which;
      CharSeqGate.applyType(which, getRangeStart(this), getRangeEnd(this));
    }
  }

  /**
   * A null view, or one tagged with a MenuItem, is the menu entry itself, and it opens a fresh
   * SearchDialog. Any other view comes from one of this item's dialogs.
   */
  @Override
  public void onClick(View view)
  {
    int type = 0;
    MainService service = LengthGate.getService();
    if (view != null && !(ByteArrayDecoder.getTag(view) instanceof MenuItem)) {
      // Only an Integer-tagged view, pressed while there are no results, rereads the range and
      // applies or asks for a type.
      if (ByteArrayDecoder.getTag(view) instanceof Integer && getResultCount(service) == 0L) {
        try {
          this.rangeStart = GuardedCalls.getAddress(getDialogContext(this), 0);
          this.rangeEnd = GuardedCalls.getAddress(getDialogContext(this), 1);
        }
        catch (NumberFormatException nfe) {
          SearchSupport.showError(nfe, null);
          return;
        }
        ByteArrayDecoder.hideInput(getDialogRef(this));
        int last = GuardedCalls.getType(getDialogContext(this));
        // Type 0 means no type was picked. A chooser over keyedValues is opened instead of
        // applying anything.
        if (last == 0) {
          KeyedArray values = getKeyedValues(this);
          byte[] labelBytes = {9};
          short[] labelTable = getEncodedShorts();
          int labelKey = 0x1aae1b ^ IntXorHelper.hash(CastHelper.check());
          String title = CompatBridge.decode(labelBytes, ArgPacker.pack(ByteArrayWriter.decodeKey(labelTable, 0x1abd93 ^ IntXorHelper.hash(ApiBridge.guard()), 0x1ab30d ^ IntXorHelper.hash(ProxyHelper.check()), labelKey)), 5.1614512E08F);
          String label = ApiBridge.getString(2131165422);
          new ItemChoiceListener(values, title, label, this);
        }
        else {
          CharSeqGate.applyType(last, getRangeStart(this), getRangeEnd(this));
        }
      }

      switch (DialogCalls.getId(view))
      {
      case 2131427644:
        // This button opens the seek-bar panel unless ModeFlags is enabled or the process is
        // paused, in which case it searches with sign 0x20000000. Opening the panel leaves type at
        // 0, so no search runs and the dialog is still dismissed.
        if (!ModeFlags.isEnabled() && !isProcessPaused(service)) {
          invokeShowSearchPanel(this);
          break;
        }
        type = 536870912;
        break;
      case 2131427645:
        type = 268435456;
        break;
      case 2131427646:
        type = 67108864;
        break;
      case 2131427647:
        type = 134217728;
        break;
      default:
        break;
      }

      // Only the four sign buttons start a search. Other IDs fall through and just close the
      // dialog.
      if (type != 0) {
        try {
          int last = GuardedCalls.getType(getDialogContext(this));
          // The panel's type is used only when it is nonzero and ModeFlags is enabled. Otherwise
          // the low seven bits of the last flags serve as the mask. For example, last flags 0x8C
          // give mask 0x0C.
          int mask = last == 0 || !ModeFlags.isEnabled() ? getLastFlags() & 0x7f : last;
          SearchCalls.search(MenuCompatUtils.getText(getDialogContext(this)), mask, type, 1, GuardedCalls.getAddress(getDialogContext(this), 0), GuardedCalls.getAddress(getDialogContext(this), 1));
        } catch (NumberFormatException nfe) {
          // A parse or service failure keeps the dialog open and points the error at the input
          // view.
          SearchSupport.showError(nfe, SocketHelper.focusView(getDialogContext(this)));
          return;
        }
      }
      ByteArrayDecoder.hideInput(getDialogRef(this));
      BufferReverser.dismiss(getDialogRef(this));
    }
    else {
      openDialog(new SearchDialog());
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    // Saves the panel's current type before the base class handles the dismissal, so the choice
    // carries over to the next open.
    MainService.lastType = GuardedCalls.getType(getDialogContext(this));
    super.onDismiss(dialog);
  }

  @Override
  public void onDialogButton(DialogInterface dialog, int which)
  {
  }
}
