/*
 * Builds and runs the dialog where a time jump value is typed. onClick(View) either routes clicks
 * from the dialog's own buttons or, for a null view or one tagged with a MenuItem, inflates the
 * layout, fills the input from the saved TimeJump.timeText or the current time in seconds, and
 * shows the AlertDialog. Each edit refreshes the title through updateTitle. The positive path
 * parses the text as a long, passes it to LibHelpers.timeJump, records history and dismisses, and
 * onDismiss writes the trimmed text back to TimeJump.timeText. The static accessors return a field
 * only when their guard() check passes, otherwise null.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.CanvasCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ResourceStrings;
import JaldeRel.socket.SocketHelper;

import android.app.AlertDialog;
import android.app.AppCalls;
import android.app.Casts;
import android.app.ProxyHelper;
import android.content.DialogInterface;
import android.fix.FileGate;
import android.internal.AppHelperUtils;
import android.internal.AppUtils;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.StringDecoder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.GuardedCalls;
import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.CallHelpers;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.StringUtils;
import app.crypto.TextCodec;

class TimeJumpDialog
    implements 
         View.OnClickListener,
         DialogInterface.OnClickListener,
         DialogInterface.OnShowListener,
         DialogInterface.OnDismissListener,
         TextWatcher {

    /**
     * Shared table that onClick(View) and updateTitle slice and decode; it is handed out through
     * getEncoded.
     */
    private static final short[] ENCODED = {2768, 2769, 2773, 2769, 2773, 2725, 2773, 2777, 2768, 2772, 2768, 2769, 615, 613, 610, 613, 610, 532, 610, 611, 610, 611, 610, 529, 2346, 2350, 2346, 2351, 2346, 2398, 2351, 2393, 2346, 2395, 2346, 2339};

    final TimeJump timeJump;

    /**
     * dialog, okButton, title and input stay null until the build branch of onClick(View) has run,
     * which is why updateTitle checks input and title for null.
     */
    AlertDialog dialog;
    TextView okButton;
    TextView title;
    EditText input;

    TimeJumpDialog(TimeJump timeJump) {
        this.timeJump = timeJump;
    }

                  /*        static methods:      */

    public static void dispatchClick(Object dialog, Object dialog_i, int i) {
        // Lets onClick(View) forward to onClick(DialogInterface, int) with which = -1, the
        // DialogInterface value for the positive button.
        if (ObfuscatedHelpers.guard() >= 0)
            ((TimeJumpDialog) dialog).onClick((DialogInterface) dialog_i, i);
    }
    
    public static AlertDialog getDialog(Object dialog) {
        return CodecHelpers.guard() > 0 ? ((TimeJumpDialog) dialog).dialog : null;
    }

    public static TextView getOkButton(Object dialog) {
        return Casts.guard() < 0 ? ((TimeJumpDialog) dialog).okButton : null;
    }

    public static TextView getTitle(Object dialog) {
        return ObfuscatedHelpers.guard() > 0 ? ((TimeJumpDialog) dialog).title : null;
    }

    public static EditText getInput(Object dialog) {
        return CheckHelper.guard() < 0 ? ((TimeJumpDialog) dialog).input : null;
    }

    public static short[] getEncoded() {
        return CompatHelper.guard() < 0 ? ENCODED : null;
    }

    /**
     * Both afterTextChanged and onTextChanged call this, so the title is recomputed twice per
     * edit.
     */
    public static void refreshTitle(Object dialog) {
        if (Casts.guard() <= 0)
            ((TimeJumpDialog) dialog).updateTitle();
    }

    public static String getTimeText() {
        return AppUtils.guard() > 0 ? TimeJump.timeText : null;
    }

    public static void applyTime(long time) {
        if (AppHelperUtils.guard() >= 0)
            TimeJump.onTimeJump(time);
    }

    /**
     * TimeJumpOptionListener later calls the same binding with a null listener to detach itself
     * after one change.
     */
    public static void bindListener(Object option, Object listener) {
        if (MenuCompatUtils.guard() <= 0)
            ((Config.Option) option).setOnChangedListner(
            (Config.Option.OnChangedListener) listener);
    }

    /*        TextWatcher callbacks:      */

    @Override
    public void afterTextChanged(Editable s) {
        refreshTitle(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onClick(DialogInterface di, int which) {
    	// Only NumberFormatException is caught: the error is shown against the input and the
    	// dialog stays open, so nothing reaches history.
    	try {
    		String text = StringDecoder.normalize(
    		        RuntimeHelper.trim(
    		        ObjectBridge.asString(
    		        LuaHelpers.getText(getInput(this)))));

    		// Parsing comes before addHistory and dismiss, so text such as "abc" throws here and
    		// skips both.
    		LibHelpers.timeJump(StringDecoder.parseLong(text));

    		ApiCallHelper.addHistory(text, 1);

    		ObjectBridge.dismiss(di);
    	} catch (NumberFormatException e) {
    		CompatHelper.showError(e, getInput(this));
    	}
    }

    @Override
    public void onClick(View v) {
        // A null view or a view tagged with a MenuItem takes the build branch below; any other
        // view is treated as a click on a button inside the dialog layout.
        if (v != null && !(ByteArrayDecoder.getTag(v) instanceof MenuItem)) {
            switch (AppCalls.getId(v)) {
                // The button_cancel id opens the help URI rather than closing the dialog.
                case R.id.button_cancel:
                    CompatBridge.open(ResourceStrings.getString(R.string.uri_help));
                    break;
                case R.id.button_options: {
                    // Attaches a one-shot listener so the okButton label follows the value picked
                    // in the chooser.
                    Config.Option option = ByteArrayDecoder.getOption(R.id.button_options);
                    bindListener(option, new TimeJumpOptionListener(this, option));
                    LibHelpers.showChooser(option);
                    break;
                }
                // Any other id is handled as the positive button.
                default:
                    dispatchClick(this, getDialog(this), -1);
                    break;
            }
        } else {
            View layout = CanvasCalls.inflate(R.layout.time_jump, null);

            Casts.setOnClickListener(
                    CompatHelpers.asView((ImageView) ArgPacker.findViewById(layout,
                            DispatchHelpers.decodeId(2138166036))),
                    this);

            title = (TextView) ArgPacker.findViewById(layout, DispatchHelpers.decodeId(2138166057));

            // okButton is the button_options view, not the dialog's positive button, and its text
            // shows the option's current description.
            okButton = (TextView) ArgPacker.findViewById(layout, R.id.button_options);

            IntXorHelper.setOnClickListener(getOkButton(this), this);

            ProxyHelper.setText(getOkButton(this),
                    app.crypto.CompatHelper.describe(ByteArrayDecoder.getOption(R.id.button_options)));

            input = (EditText) ArgPacker.findViewById(layout, DispatchHelpers.decodeId(2138165824));

            // Uses the saved timeText unless it is reported as zero length or matches the decoded
            // pattern; in either case the current time in seconds is used, e.g. 5000 ms gives 5.0
            // before formatting.
            String text = getTimeText();

            if (LengthGate.length(text) != 0) {
                byte[] key = {0};
                short[] encoded = getEncoded();
                int offset = 0x1aa19a ^ IntXorHelper.mix(CastHelper.key());

                String pattern = ApiBridge.slice(encoded,
                        0x1ab9ea ^ IntXorHelper.mix(ArgPacker.key()),
                        0x1ac9ef ^ IntXorHelper.mix(CallHelpers.key()),
                        offset);

                String expected = TextCodec.decode(key, ArgPacker.pack(pattern), -1.439583065E09);

                if (RuntimeHelper.matches(expected, text)) {
                    text = BufferReverser.format(StringDecoder.currentTimeMillis() / 1000.0);
                }
            } else {
                text = BufferReverser.format(StringDecoder.currentTimeMillis() / 1000.0);
            }

            // The text is set before the watcher is attached, so filling the field triggers no
            // refresh; the explicit refreshTitle call below sets the first title.
            StringDecoder.setText(getInput(this), text);

            GuardedCalls.addTextChangedListener(getInput(this), this);
            BufferAccess.setDataType(getInput(this), 1);

            refreshTitle(this);

            // The positive button gets the set_time_jump label with this as its listener, and the
            // negative button gets a null listener; either way onDismiss still saves the text.
            dialog = BufferReverser.create(
                    LibHelpers.setNegativeButton(
                            AppCalls.setPositiveButton(
                                    StringUtils.createBuilder(IntXorHelper.getContext(), IntToString.wrap(layout)),
                                    ResourceStrings.getString(R.string.set_time_jump), this),
                            ResourceStrings.getString(R.string.button_cancel), null));

            // The show and dismiss listeners are set before show, so onShow runs on the first
            // display.
            SocketHelper.setOnShowListener(getDialog(this), this);

            ByteArrayDecoder.setOnDismissListener(getDialog(this), this);

            AppCalls.show(getDialog(this), getInput(this));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Saves the typed text on every dismiss, cancel included; only the positive button
        // applies it.
        TimeJump.timeText = RuntimeHelper.trim(
                ObjectBridge.asString(LuaHelpers.getText(getInput(this))));
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs once the dialog is showing, when its buttons exist, and registers this object for
        // button -1.
        LuaSupport.setButtonListener(dialog, -1, null, this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshTitle(this);
    }

    /**
     * The title shows the parsed input divided by 1000000000 using integer division, so 2500000000
     * becomes 2 and anything under 1000000000 becomes 0 before formatting. A missing input or
     * unparsable text shows a decoded fixed string instead.
     */
    public void updateTitle() {
        EditText m = getInput(this);
        TextView t = getTitle(this);

        String text;

        // input is null before the build branch of onClick(View) has run.
        if (m == null) {
            byte[] key = {89};

            short[] encoded = getEncoded();
            int pos = 0x1ab88f ^ IntXorHelper.mix(app.crypto.CompatHelpers.key());

            String pattern = TextCodec.slice(encoded,
                    0x1ab9c7 ^ IntXorHelper.mix(FileGate.key()),
                    0x1ab6cd ^ IntXorHelper.mix(LuaBridge.key()),
                    pos);

            text = CodecHelpers.decode(key, ArgPacker.pack(pattern), -741319502L);
        } else {
            try {
                text = app.crypto.CompatHelper.format(
                        StringDecoder.parseLong(
                        RuntimeHelper.trim(
                        ObjectBridge.asString(
                        LuaHelpers.getText(m)))) / 1000000000L);
            } catch (NumberFormatException e) {
                byte[] key = {10, 9, 10};

                short[] encoded = getEncoded();
                int pos = 0x1aa61b ^ IntXorHelper.mix(LuaSupport.key());

                String pattern = ArgPacker.pack(MenuHelper.slice(encoded,
                        0xdc3c ^ IntXorHelper.mix(StateHelper.key()),
                        0x1ac92a ^ IntXorHelper.mix(CompatHelper.key()),
                        pos));

                text = TextCodec.decode(key, pattern, 1.057095128E09);
            }
        }

        // title can still be null, in which case the computed text is dropped.
        if (t != null) {
            ProxyHelper.setText(t, text);
        } 
    }
}
