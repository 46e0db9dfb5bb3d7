/*
 * An abstract menu item that opens an input dialog built around an InputPanel, and then routes the
 * dialog's button presses back through its own listener methods. onClick(View) builds and shows
 * the dialog when the view's tag is a MenuItem and the daemon reports ready. When called with null
 * from a positive or neutral button, it reads the panel's selected system and either shows an item
 * choice list or forwards to onClick(DialogInterface,int). Nonzero systems reach the subclass
 * through onDialogButton, and NumberFormatExceptions from there or from processInput are shown by
 * showError. The panel, the last button index and a weak reference to the current dialog are the
 * state shared across these callbacks.
 */
package android.ext;

import L.Mx.StringDecoder;

import JaldeRel.canvas.HexDecryptorD;
import JaldeRel.socket.HexStringDecoder2;

import android.app.AlertDialog;
import android.app.HexDecoderB;
import android.app.ShortArrayDecoder;
import android.app.StringDecryptor;
import android.content.DialogInterface;
import android.fix.DecoderKeys;
import android.fix.KeyedArray;
import android.view.View;

import java.lang.ref.WeakReference;

import lasm.ShortDecoder;

import luaj.LuaShortDecoder;
import luaj.compiler.StringDecoder2;
import luaj.lib.HexStringDecoder;

import app.crypto.HexPairDecoder;
import app.crypto.StringTable;
import app.crypto.XorDecoder;
import app.crypto.XorHexDecoder1;
import app.crypto.XorHexDecoder3;

public abstract class CodeMenuItem extends MenuItem
	implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener
{
	// Encoded string data, sliced by the decoders below.
	private static final short[] SHORT_DATA = {1690, 1691, 1690, 1690, 1690, 1772, 1690, 1691, 1690, 1688, 1695, 1774,
			2616, 2621, 2616, 2618, 2621, 2639, 2621, 2635, 2616, 2618, 2621, 2613, 1195, 1198, 1195, 1199, 1198, 1242,
			1198, 1242, 1195, 1192, 1198, 1247, 1741, 1739, 1741, 1737, 1736, 1724, 1741, 1720, 1736, 1738, 1741, 1726,
			2467, 2467, 2467, 2469, 2467, 2517, 2470, 2519, 2467, 2469, 2467, 2466, 392, 394, 397, 511, 392, 510, 392,
			388, 397, 511, 397, 511, 1359, 1354, 1354, 1353, 1354, 1355, 1354, 1347, 1359, 1357, 1359, 1342, 3219, 3219,
			3222, 3223, 3222, 3222, 3219, 3298, 3222, 3223, 3219, 3230, 3024, 3029, 3029, 3031, 3024, 3024, 3024, 2982,
			3029, 3024, 3024, 2982, 501, 503, 496, 498, 501, 389, 501, 389, 496, 496, 501, 388, 2351, 2349, 2346, 2344,
			2351, 2393, 2351, 2351, 2351, 2349, 2346, 2398, 831, 824, 831, 824, 831, 846, 831, 841, 831, 830, 826, 827,
			1319, 1312, 1319, 1319, 1314, 1363, 1314, 1323, 1319, 1317, 1314, 1366, 780, 776, 780, 777, 780, 888, 777,
			894, 780, 783, 780, 781, 2859, 2858, 2862, 2908, 2859, 2855, 2862, 2855, 2859, 2862, 2862, 2862};
	public static final char CHAR_1 = '\072';

	public static final char CHAR_2 = '\150';
	public static final char CHAR_3 = '\121';

	public static final char CHAR_4 = '\042';
	public static final char CHAR_5 = '\047';

	public static final char CHAR_6 = '\073';
	/**
	 * One of the characters whose presence in the processed input makes onClick(View) replace the
	 * choice dialog's message with a decoded string.
	 */
	public static final char CHAR_7 = '\u007e';

	public static final char CHAR_8 = '\u003b';
	public static final char CHAR_9 = '\072';

	public static final char CHAR_10 = '\u0058';
	public static final char CHAR_11 = '\170';
	/**
	 * Text handed to the panel's setupText each time the dialog is built.
	 */
	protected String text = StringTable.intern("");
	/**
	 * Input type handed to the panel's setInputType each time the dialog is built.
	 */
	protected int flags = 536870912;

	// Input starting with '=' is run through Script and its result is returned instead.
	public static String processInput(String input) {
		// Null is returned unchanged, as is input whose trimmed form is empty or whose first raw
		// character is not '='. The '=' test uses the untrimmed input, so " =1" is returned as
		// typed and not evaluated.
		if (input == null) {
			return input;
		}
		String charText = input.trim();
		if (charText.length() <= 0 || input.charAt(0) != '=') {
			return input;
		}
		// Drops the leading '=' from the trimmed text; for example, "=1+2 " becomes "1+2".
		charText = charText.substring(1);
		String col = charText;

		byte[] bArr = {67, 80, 67, 16, 70, 86};
		short[] sData = SHORT_DATA;
		int key = 0x1aa6d3 ^ DecoderKeys.keyOf("\u06e1\u06e5\u06e4");
		// If the expression does not contain a decoded marker substring, a decoded prefix is
		// prepended before evaluation; otherwise the expression is evaluated as typed.
		if (col.indexOf(XorDecoder.decode(bArr,
				StringTable.intern(HexPairDecoder.decode(sData,
				0x1ac9b5 ^ DecoderKeys.keyOf("\u06e8\u06e5\u06e2"),
				0x1ac920 ^ DecoderKeys.keyOf("\u06e8\u06e2\u06e6"), key)), 4.00146813E08)) < 0) {
			byte[] bArr2 = {20, 93, 16, 20, 75, 92, 70};
			short[] sData2 = SHORT_DATA;
			int key2 = 0x1ac39d ^ DecoderKeys.keyOf("\u06e6\u06e6\u06e0");
			String ___ = XorDecoder.decode(bArr2,
					StringTable.intern(HexStringDecoder.decode(sData2,
					0x1aa73d ^ DecoderKeys.keyOf("\u06df\u06df\u06e1"),
					0x1ac988 ^ DecoderKeys.keyOf("\u06e8\u06e5\u06e1"), key2)), -1.160723E09F);
			col = new StringBuilder(___).append(col).toString();
		}

		// Logs the expression wrapped in decoded text, evaluates it with Script.process, logs the
		// result the same way, and returns that result in place of the original input.
		try {
			byte[] bArr3 = {14, 94, 92, 125, 12, 10, 4, 66, 25, 120, 43, 94, 65, 23};
			short[] sData3 = SHORT_DATA;
			int key3 = 0x1aafb2 ^ DecoderKeys.keyOf("\u06e0\u06df\u06e7");
			String prefix = XorDecoder.decode(bArr3,
					StringTable.intern(StringDecoder2.decode(sData3,
					0x1aa7f2 ^ DecoderKeys.keyOf("\u06df\u06e5\u06e0"),
					0x1ac5ed ^ DecoderKeys.keyOf("\u06e7\u06e6\u06e0"), key3)), true);
			StringBuilder builder = new StringBuilder(prefix).append(col);
			byte[] bArr4 = {67};
			short[] sData4 = SHORT_DATA;
			int key4 = 0x1aa398 ^ DecoderKeys.keyOf("\u06e1\u06e5\u06e2");
			Log.d(builder.append(XorDecoder.decode(bArr4,
					StringTable.intern(DecoderKeys.decode(sData4,
					0x1ac24b ^ DecoderKeys.keyOf("\u06e6\u06e6\u06df"),
					0x1ac181 ^ DecoderKeys.keyOf("\u06e6\u06e1\u06e8"), key4)), false)).toString());
			input = Script.process(col);
			byte[] bArr5 = {91, 10, 93, 123, 11, 88, 81, 22, 24, 120, 55, 98, 14, 68, 31};
			short[] sData5 = SHORT_DATA;
			int key5 = 0xd08 ^ DecoderKeys.keyOf("\u06e8");
			String resultPrefix = XorDecoder.decode(bArr5,
					StringTable.intern(LuaShortDecoder.decode(sData5,
					0xdc26 ^ DecoderKeys.keyOf("\u06e2\u06e8"),
					0x1abe06 ^ DecoderKeys.keyOf("\u06e5\u06e3\u06e8"), key5)), -1.794979053E09);
			StringBuilder builder1 = new StringBuilder(resultPrefix).append(input);
			byte[] bArr6 = {65};
			short[] sData6 = SHORT_DATA;
			int key6 = 0x1abfe4 ^ DecoderKeys.keyOf("\u06e5\u06e4\u06e3");
			Log.d(builder1.append(XorDecoder.decode(bArr6,
					StringTable.intern(ShortDecoder.decode(sData6,
					0x1aaf2c ^ DecoderKeys.keyOf("\u06e1\u06e5\u06e4"),
					0x1aba28 ^ DecoderKeys.keyOf("\u06e4\u06e2\u06e2"), key6)), -646147011L)).toString());
			return input;
		} catch (Throwable th) {
			byte[] bArr7 = {92, 10, 82, 116, 89, 13, 86, 22, 23, 125, 98, 49, 9};
			short[] sData7 = SHORT_DATA;
			int key7 = 0x1aa27d ^ DecoderKeys.keyOf("\u06e0\u06e4\u06e6");
			Log.e(XorDecoder.decode(bArr7,
					StringTable.intern(HexStringDecoder2.decode(sData7,
					0xdc5c ^ DecoderKeys.keyOf("\u06e1\u06e5"),
					0x1ab2ae ^ DecoderKeys.keyOf("\u06e2\u06e2\u06e2"), key7)), -1.1386994E09F), th);
			NumberFormatException numberFormatException = new NumberFormatException(th.getMessage());
			numberFormatException.initCause(th);
			throw numberFormatException;
		}
	}

	/**
	 * Set by every constructor from a decoded string; it is used as the panel's hint text only
	 * when this item is a MaskButtonListener.
	 */
	protected String label;
	/**
	 * Created on the first dialog build and reused afterwards. onClick(View) with a null view
	 * reads it, so a dialog must have been built before the buttons fire.
	 */
	protected InputPanel inputPanel;
	/**
	 * Last pressed button: -1 or -3 from the dialog buttons, or an Integer view tag. It is reset
	 * to -1 whenever a new dialog is built.
	 */
	protected int buttonIndex = -1;
	/**
	 * Held weakly so this item does not keep a closed dialog alive. It starts empty, is replaced
	 * on each build, and is used to hide the keyboard and dismiss the dialog.
	 */
	protected WeakReference<AlertDialog> dialogRef = new WeakReference<>(null);

	/**
	 * Every constructor forwards to the matching MenuItem constructor, then sets label by
	 * XOR-decoding a fixed byte array with a string decoded from a slice of SHORT_DATA. The four
	 * constructors differ only in their super arguments and decoder inputs.
	 */
	public CodeMenuItem(String codeText)
	{
		super(codeText);
		byte MType[] = {39, 36, 115, 115, 34, 117, 39, 36, 115, 115, 34, 117, 39, 36, 115, 115};
		short[] sData = SHORT_DATA;
		int key = 0x1ab2b7 ^ DecoderKeys.keyOf("\u06e3\u06e0\u06e6");
		String sValue = StringTable.intern(StringDecryptor.decode(sData,
				0x1ac536 ^ DecoderKeys.keyOf("\u06e7\u06e0\u06e7"),
				0x1aabcc ^ DecoderKeys.keyOf("\u06e0\u06e7\u06e7"), key));
		this.label = XorDecoder.decode(MType, sValue, 1.6476154E09F);
	}

	public CodeMenuItem(String codeText, int id)
	{
		super(codeText, id);
		byte MType[] = {113, 113, 36, 112, 35, 115, 113, 113, 36, 112, 35, 115, 113, 113, 36, 112};
		short[] sData = SHORT_DATA;
		int key = 0x1aa83b ^ DecoderKeys.keyOf("\u06e1\u06e1\u06e6");
		String sValue = StringTable.intern(XorHexDecoder1.decode(sData,
				0x1ab699 ^ DecoderKeys.keyOf("\u06e3\u06e5\u06df"),
				0x1ac9ed ^ DecoderKeys.keyOf("\u06e8\u06e8\u06e1"), key));
		this.label = XorDecoder.decode(MType, sValue, -651544038L);
	}

	public CodeMenuItem(int id)
	{
		super(id);
		byte MType[] = {118, 117, 113, 127, 118, 34, 118, 117, 113, 127, 118, 34, 118, 117, 113, 127};
		short[] sData = SHORT_DATA;
		int key = 0xdbaa ^ DecoderKeys.keyOf("\u06e8\u06e8");
		String sValue = StringTable.intern(StringDecoder.decode(sData,
				0x1aa6ff ^ DecoderKeys.keyOf("\u06df\u06df\u06df"),
				0x1aaac9 ^ DecoderKeys.keyOf("\u06e0\u06df\u06e4"), key));
		this.label = XorDecoder.decode(MType, sValue, 9.53749237E08);
	}

	public CodeMenuItem(int id, int id1)
	{
		super(id, id1);
		byte MType[] = {39, 34, 117, 113, 35, 119, 39, 34, 117, 113, 35, 119, 39, 34, 117, 113};
		short[] sData = SHORT_DATA;
		int key = 0x1aa1d6 ^ DecoderKeys.keyOf("\u06e0\u06e8\u06e3");
		String sValue = StringTable.intern(ShortArrayDecoder.decode(sData,
				0x1aa752 ^ DecoderKeys.keyOf("\u06df\u06e2\u06e1"),
				0x1aaeab ^ DecoderKeys.keyOf("\u06e1\u06e0\u06e6"), key));
		this.label = XorDecoder.decode(MType, sValue, -12533);
	}

	/**
	 * Logs the exception as a warning, then shows an alert with its message. Only a ScanException
	 * with a non-null field gets an extra button that triggers a ReplaceClickListener on that
	 * field. Any other case shows a single-button alert.
	 */
	public static void showError(NumberFormatException e, android.widget.EditText editText) {
		byte[] bArr = {38, 19, 23, 11, 20};
		short[] sData = SHORT_DATA;
		int key = 0x1abe83 ^ DecoderKeys.keyOf("\u06e5\u06df\u06e3");
		Log.w(XorDecoder.decode(bArr,
				StringTable.intern(ShortArrayDecoder.decode(sData,
				0x1ac9ae ^ DecoderKeys.keyOf("\u06e8\u06e2\u06e4"),
				0x1aab8d ^ DecoderKeys.keyOf("\u06e0\u06e5\u06e6"), key)), -8.0339885E08F), e);
		if (editText != null && ((e instanceof ScanException))) {
			ScanException scanException = (ScanException) e;
			Alert.show(Alert.createBuilder().setCustomTitle(Tools.showWarningDrawable(2131165358)).setMessage(e.getMessage())
					.setPositiveButton(ResourceHelper.getString(2131165339), new ReplaceClickListener(editText, scanException))
					.setNegativeButton(ResourceHelper.getString(2131165340), null));
		} else {
			Alert.show(Alert.createBuilder().setCustomTitle(Tools.showWarningDrawable(2131165358)).setMessage(e.getMessage())
					.setPositiveButton(ResourceHelper.getString(2131165341), null));
		}
	}

	@Override //android.content.DialogInterface.OnClickListener
	public void onClick(DialogInterface arg0, int arg1) {
		// Positive (-1) and neutral (-3) presses record the button and re-enter onClick(View) with
		// null, which reads the panel's system. Negative (-2) returns without action. Any other
		// value is a system number: it is stored in the panel and passed to onDialogButton.
		switch (arg1) {
		case -3:
		case -1:
			this.buttonIndex = arg1;
			onClick(null);
			return;
		case -2:
			return;
		default:
			try {
				this.inputPanel.setSystem(arg1);
				onDialogButton(arg0, arg1);
				Tools.hideInputMethod(this.dialogRef);
			} catch (NumberFormatException nodeCode) {
				showError(nodeCode, this.inputPanel.getEditText());
				return;
			} catch (Throwable th) {
				byte[] bArr = {38, 30, 81, 84, 21, 64, 10, 9, 92, 17, 10, 90, 67, 21, 70, 80, 23, 64, 67, 21, 87, 80,
						23, 87, 11};
				short[] sData = SHORT_DATA;
				int key = 0xd952 ^ DecoderKeys.keyOf("\u06e2\u06e2");
				Log.i(XorDecoder.decode(bArr,
						StringTable.intern(XorHexDecoder3.decode(sData,
						0x1aabaf ^ DecoderKeys.keyOf("\u06e0\u06e3\u06e2"),
						0x1ac900 ^ DecoderKeys.keyOf("\u06e8\u06e1\u06e5"), key)), 1.784475707E09), th);
			}
			Tools.safeDismiss(this.dialogRef);
			return;
		}
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		// An Integer tag overrides buttonIndex before either branch runs.
		if (view != null && view.getTag() instanceof Integer) {
			this.buttonIndex = (Integer) view.getTag();
		}
		boolean isMask = this instanceof MaskButtonListener;
		if (view != null && view.getTag() instanceof MenuItem) {
			// Nothing opens unless the daemon manager reports ready.
			if (MainService.instance.mDaemonManager.checkReady()) {
				if (this.inputPanel == null) {
					// The panel's first constructor argument is 3 for mask items and 0 otherwise.
					int i = isMask ? 3 : 0;
					this.inputPanel = new InputPanel(i, 127);
				}
				this.inputPanel.setupLabel(ResourceHelper.getString(isMask ? 2131165694 : 2131165421));

				this.inputPanel.setInputType(flags);
				this.inputPanel.setupText(text);
				if (isMask) {
					this.inputPanel.setHintText(label);
					this.inputPanel.getInputView().setTag(new InternalKeyboard$Flags(1));
				}
				this.inputPanel.setupSpinner(127);

				AlertDialog.Builder builder = Alert.createBuilder().setView(this.inputPanel.getPanelView()).setNegativeButton(ResourceHelper.getString(2131165345), null);
				// With no current results, only one action button is offered. With results,
				// positive and neutral buttons both appear, and both route back through
				// onClick(DialogInterface,int).
				if (MainService.instance.mResultCount == 0L) {
					builder.setPositiveButton(ResourceHelper.getString(2131165603), this);
				} else {
					builder.setPositiveButton(ResourceHelper.getString(2131165600), this).setNeutralButton(ResourceHelper.getString(2131165603), this);
				}
				// Reset so that an index left over from an earlier dialog is not read.
				this.buttonIndex = -1;
				AlertDialog alertDialog = builder.create();
				// Listeners are attached before show, so onShow runs for this dialog and onDismiss
				// clears the panel afterwards.
				Alert.setOnDismissListener(alertDialog, this);
				Alert.setOnShowListener(alertDialog, this);
				this.dialogRef = new WeakReference<>(alertDialog);
				Alert.show(alertDialog, this.inputPanel.getEditText());
			}
		} else {
			// System 0 builds an ItemChoiceListener with this item as its listener; any other
			// system goes straight to onClick(DialogInterface,int).
			int system = this.inputPanel.getSystem();
			if (system == 0) {
				if (isMask) {
					KeyedArray<CharSequence> sKey = AddressItem.buildFlags(127, true);
					byte[] bArr = {5};
					short[] sData = SHORT_DATA;
					int key = 0x1aca15 ^ DecoderKeys.keyOf("\u06e8\u06e2\u06e3");
					String sMessage = XorDecoder.decode(bArr,
							StringTable.intern(HexDecryptorD.decode(sData,
							0x1ac159 ^ DecoderKeys.keyOf("\u06e6\u06e3\u06e2"),
							0x1aaf91 ^ DecoderKeys.keyOf("\u06e1\u06e8\u06e4"), key)), false);
					String sTitle = ResourceHelper.getString(2131165422);
					new ItemChoiceListener(sKey, sMessage, sTitle, this);
				} else {
					String text = this.inputPanel.getText();
					String processedScript;
					try {
						// An '=' expression is evaluated here; an error shows the alert and stops
						// without building the choice list.
						processedScript = processInput(text);
					} catch (NumberFormatException ex) {
						showError(ex, this.inputPanel.getEditText());
						return;
					}
					// i is 1 when the text contains ';' (59), '~', 'X' (88) or 'x' (120). For
					// example, "1;2" gives 1 and "42" gives 0. When i is 1, the choice list's
					// message becomes a decoded string instead of the text itself.
					int i = processedScript.indexOf(59) == -1 && processedScript.indexOf(CHAR_7) == -1 && processedScript.indexOf(88) == -1 && processedScript.indexOf(120) == -1 ? 0 : 1;
					KeyedArray<CharSequence> allDesc = AddressItem.buildFlags(127, true);
					if (i != 0) {
						byte[] bArr6 = {85};
						short[] sData = SHORT_DATA;
						int key = 0x1abde3 ^ DecoderKeys.keyOf("\u06e3\u06e7\u06e1");
						processedScript = XorDecoder.decode(bArr6,
								StringTable.intern(HexDecoderB.decode(sData,
								0x1ab6cc ^ DecoderKeys.keyOf("\u06e3\u06e2\u06e3"),
								0x1abdc8 ^ DecoderKeys.keyOf("\u06e5\u06e1\u06e0"), key)), -1.04256294E09F);
					}
					String sTitle2 = ResourceHelper.getString(2131165422);
					new ItemChoiceListener(allDesc, processedScript, sTitle2, this);
				}
			} else {
				onClick(null, system);
			}
		}
	}

	/**
	 * Subclass hook called with the dialog and the chosen system. A NumberFormatException thrown
	 * here keeps the dialog open and is shown via showError; any other throwable is logged and the
	 * dialog dismissed.
	 */
	public abstract void onDialogButton(DialogInterface di, int i);

	/**
	 * Clears the reused panel on every dismissal; the panel object itself survives for the next
	 * dialog.
	 */
	@Override // android.content.DialogInterface.OnDismissListener
	public void onDismiss(DialogInterface arg0) {
		if (this.inputPanel != null) {
			this.inputPanel.clear();
		}
	}

	/**
	 * Passes the positive and neutral buttons to Tools.hideButton with this item, then refreshes
	 * the spinner now that the dialog is visible.
	 */
	@Override // android.content.DialogInterface.OnShowListener
	public void onShow(DialogInterface arg0) {
		Tools.hideButton(arg0, -1, -1, this);
		Tools.hideButton(arg0, -3, -3, this);
		if (this.inputPanel != null) {
			this.inputPanel.updateSpinner();
		}
	}
}
