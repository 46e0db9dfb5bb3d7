package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.SocketDecoder;
import JaldeRel.socket.SocketResources;
import JaldeRel.socket.SocketUtils;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.ResourceDecoder;
import android.content.DialogInterface;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.view.View;

import java.io.Writer;

import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;
import luaj.lib.LibHelpers;

import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.RuntimeHelper;
import app.crypto.ValueHelper;
import app.crypto.SeedSource;

/**
 * Search dialog button. onClick hands the panel's values to the search, and onDismiss keeps them
 * so the next dialog starts from the same input.
 */
public class MaskButtonListener extends BaseDialogButton implements View.OnClickListener {
    /** The memory regions of the last mask search. */
    int lastRegions;
    // slices of this table are the keys for the encrypted record labels
    private static final short[] KEY_TABLE = {700, 702, 700, 699, 697, 719, 697, 717, 697, 701, 697, 715, 3207, 3200,
            3207, 3207, 3207, 3313, 3202, 3318, 3202, 3202, 3202, 3319, 698, 702, 698, 700, 703, 719, 703, 712, 703,
            700, 703, 718, 1472, 1479, 1477, 1473, 1472, 1456, 1477, 1476, 1472, 1478, 1472, 1463, 2139, 2142, 2139,
            2136, 2142, 2091, 2142, 2091, 2139, 2136, 2142, 2093, 643, 640, 643, 646, 643, 754, 646, 650, 643, 643, 643,
            642, 1553, 1553, 1556, 1559, 1556, 1635, 1553, 1553, 1553, 1559, 1556, 1632, 2278, 2276, 2278, 2199, 2275,
            2197, 2275, 2195, 2278, 2278, 2275, 2197, 1950, 1950, 1950, 1951, 1950, 1951, 1947, 2029, 1947, 1949, 1950,
            1943};

    public MaskButtonListener() {
        super(2131165695, 2130837557);
    }

    /**
     * Runs one search step and returns true only when nothing was searched and the results were
     * cleared instead.
     */
    public static boolean doSearch(byte baseAddr, String valueText, long maxOffset,
                                   int baseFlags, int regionFlags, long step, long maxOffsetStep, boolean keepOffset) throws NumberFormatException {
        // Only the low 7 bits of the flags are used, so higher bits in baseFlags never reach the
        // daemon.
        int flags = baseFlags & 0x7f;
        MainService service = LengthGate.getService();
        // A refine narrows to flags shared with the previous search. With last flags 0x06 and new
        // 0x03, the result is 0x02. No overlap gives 0, which clears the results instead of
        // searching.
        if (getResultCount(service) != 0L && !keepOffset) {
            flags &= getLastFlagsOrZero() & 0x7f;
        }
        boolean jumpToResult;
        if (flags == 0) {
            clearService(service, baseAddr);
            jumpToResult = true;
        } else {
            // vb[0] and vb[1] become the from/to range, so the parse must give at least two
            // values.
            long[] vb = ApiBridge.parseLongs(valueText, maxOffset);
            // If the busy dialog cannot be shown, this fails as a NumberFormatException, so
            // callers catch a single exception type.
            if (!showBusy(service)) {
                throw new NumberFormatException(SocketResources.getString(2131165731));
            }
            // With keepOffset the old results are dropped first, so the block below sees a zero
            // count and treats this as a new search.
            if (getResultCount(service) != 0L && keepOffset) {
                clearService(service, baseAddr);
            }
            // A search that starts with no results resets the fuzzy flag and the daemon state for
            // this type.
            if (getResultCount(service) == 0L) {
                service.usedFuzzy = false;
                setDaemonFlag(getDaemonManager(service), baseAddr);
            }
            lockService(service, baseAddr);
            service.showSearchHint = false;
            daemonSearch(getDaemonManager(service), baseAddr, vb[0], vb[1], flags | regionFlags, step, maxOffsetStep);
            // The flags are stored after narrowing, so the next refine intersects with what was
            // actually searched.
            saveFlags(flags, baseAddr);
            jumpToResult = false;
        }
        return jumpToResult;
    }

    public static boolean doSearch(String valueText, long maxOffset,
                                   int baseFlags, int regionFlags, long step, long maxOffsetStep, boolean keepOffset) throws NumberFormatException {
        // The value is normalized once, so the search and the record hold the same text.
        valueText = encodeName(valueText);
        boolean wasEmpty = getResultCount(LengthGate.getService()) == 0L;
        boolean did = ScriptHelper.call((byte) 0, valueText, maxOffset, baseFlags, regionFlags, step, maxOffsetStep, keepOffset);
        // The call is recorded only while a record is open. The search has already run either way.
        CrashLogWriter mRecord = getCurrentRecord(LengthGate.getService());
        if (mRecord != null) {
            // keepOffset adds one extra label ahead of the call name.
            if (keepOffset) {
                byte[] label = {108, 6, 80, 27, 85, 94, 3, 0, 69, 103, 83, 65, 19, 13, 67, 70, 30, 27, 108};
                short[] keys = getKeyTable();
                int seed = 0x1aa841 ^ IntXorHelper.toInt(RuntimeHelper.seed());
                CallHelpers.write(mRecord,
                        ValueHelper.decrypt(label,
                        ArgPacker.pack(AppUtils.decode(keys,
                        0x1aba67 ^ IntXorHelper.toInt(HandlerTools.seed()),
                        0x1aaaec ^ IntXorHelper.toInt(LuaBridge.seed()), seed)), -2.101670587E09));
            }
            // The count is read before the search ran. A fresh search, or one that started with no
            // results, is written in the first form and a refine in the second.
            if (keepOffset || wasEmpty) {
                byte[] label = {4, 1, 74, 70, 87, 86, 17, 5, 12, 116, 86, 83, 17, 3, 23, 70, 26};
                short[] keys = getKeyTable();
                int seed = 0x1ab6f6 ^ IntXorHelper.toInt(RuntimeHelper.salt());
                CallHelpers.write(mRecord,
                        SocketDecoder.decrypt(label,
                        ArgPacker.pack(DispatchHelpers.decode(keys,
                        0x1ac8e3 ^ IntXorHelper.toInt(AppHelper.seed()),
                        0x1ab308 ^ IntXorHelper.toInt(AppUtils.seed()), seed)), true, true));
            } else {
                byte[] label = {86, 85, 23, 22, 4, 86, 88, 92, 92, 37, 5, 84, 67, 87, 74, 23, 73};
                short[] keys = getKeyTable();
                int seed = 0x1ab50f ^ IntXorHelper.toInt(ApiBridge.seed());
                CallHelpers.write(mRecord,
                        FloatDecoder.decrypt(label,
                        ArgPacker.pack(SocketUtils.decode(keys,
                        0x1ab201 ^ IntXorHelper.toInt(SocketHelper.seed()),
                        0x1ac949 ^ IntXorHelper.toInt(GuardedCalls.seed()), seed)), 9.026293E08F));
            }
            // The arguments are written in parameter order, each after its own label. Changing the
            // order changes the written call.
            writeString(mRecord, valueText);
            byte[] offsetLabel = {25, 21};
            short[] offsetKeys = getKeyTable();
            int offsetSeed = 0x1ab834 ^ IntXorHelper.toInt(ApiCallHelper.seed());
            CallHelpers.write(mRecord,
                    ByteArrayDecoder.decrypt(offsetLabel,
                    ArgPacker.pack(MenuCompatUtils.decode(offsetKeys,
                    0x1aba99 ^ IntXorHelper.toInt(AppHelperUtils.seed()),
                    0x1ac520 ^ IntXorHelper.toInt(ResourceDecoder.seed()), offsetSeed)), 20417));
            writeLong(mRecord, maxOffset);
            byte[] baseFlagsLabel = {79, 23};
            short[] baseFlagsKeys = getKeyTable();
            int baseFlagsSeed = 0x1ab6d5 ^ IntXorHelper.toInt(SocketUtils.seed());
            CallHelpers.write(mRecord,
                    SocketDecoder.decrypt(baseFlagsLabel,
                    ArgPacker.pack(MenuHelper.decode(baseFlagsKeys,
                    0x1aafbc ^ IntXorHelper.toInt(LibHelpers.seed()),
                    0xdc8c ^ IntXorHelper.toInt(SeedSource.seed()), baseFlagsSeed)), true, false));
            // baseFlags is written as names from the formatter's main name table.
            writeFields(mRecord, getNameIndexPairs(getFormatter(mRecord)), baseFlags);
            byte[] regionFlagsLabel = {77, 69};
            short[] regionFlagsKeys = getKeyTable();
            int regionFlagsSeed = 0x1aaf6b ^ IntXorHelper.toInt(ApiCallHelper.salt());
            CallHelpers.write(mRecord,
                    MenuCompatUtils.decrypt(regionFlagsLabel,
                    ArgPacker.pack(StringDecoder3.decode(regionFlagsKeys,
                    0x1aabab ^ IntXorHelper.toInt(DispatchHelpers.seed()),
                    0x1ac60d ^ IntXorHelper.toInt(ShortDecoder.seed()), regionFlagsSeed)), false));
            // regionFlags uses the separate flag-name table, so the two masks are not confused.
            writeFields(mRecord, getFlagNameIndexPairs(getFormatter(mRecord)), regionFlags);
            byte[] stepLabel = {30, 22};
            short[] stepKeys = getKeyTable();
            int stepSeed = 0x1ab591 ^ IntXorHelper.toInt(CompatHelpers.seed());
            CallHelpers.write(mRecord,
                    LongDecoder.decrypt(stepLabel,
                    ArgPacker.pack(ProxyHelper.decode(stepKeys,
                    0x1ab2c2 ^ IntXorHelper.toInt(SeedSource.salt()),
                    0xdc97 ^ IntXorHelper.toInt(CompatHelper.seed()), stepSeed)), 1411090033L));
            writeLong(mRecord, step);
            byte[] maxStepLabel = {29, 69};
            short[] maxStepKeys = getKeyTable();
            int maxStepSeed = 0xdae3 ^ IntXorHelper.toInt(StringUtils.seed());
            CallHelpers.write(mRecord,
                    FloatDecoder.decrypt(maxStepLabel,
                    ArgPacker.pack(StringUtils.decode(maxStepKeys,
                    0x1ab757 ^ IntXorHelper.toInt(Casts.seed()),
                    0x1aa7b7 ^ IntXorHelper.toInt(CompatUtils.seed()), maxStepSeed)), 9.6811117E08F));
            writeLong(mRecord, maxOffsetStep);
            byte[] endLabel = {26, 51};
            short[] endKeys = getKeyTable();
            int endSeed = 0x1aa3d4 ^ IntXorHelper.toInt(ScriptHelper.seed());
            CallHelpers.write(mRecord,
                    MenuCompatUtils.decrypt(endLabel,
                    ArgPacker.pack(ShortDecoder.decode(endKeys,
                    0xdc53 ^ IntXorHelper.toInt(FloatDecoder.seed()),
                    0xdc71 ^ IntXorHelper.toInt(ApiCallHelper.mask()), endSeed)), false));
        }
        return did;
    }

    public static boolean writeFields(Object record, Object pairs, int flags) {
        return ProxyHelper.state() >= 0 ? RecordFormatter.writeFlags((Writer) record, (NameIndexPair[]) pairs, flags) : false;
    }

    public static RecordFormatter getFormatter(Object record) {
        return AccessGuard.state() < 0 ? ((CrashLogWriter) record).format : null;
    }

    public static void saveFlags(int flags, int type) {
        if (StringDecoder.state() < 0) {
            MainService.setLastFlags(flags, type);
        }
    }

    public static DaemonManager getDaemonManager(Object service) {
        return AccessGuard.state() <= 0 ? ((MainService) service).mDaemonManager : null;
    }

    public static void setDaemonFlag(Object daemonManager, byte type) {
        if (IntXorHelper.state() < 0) {
            ((DaemonManager) daemonManager).reset(type);
        }
    }

    public static InputPanel getPanel(Object listener) {
        return SocketUtils.state() < 0 ? ((MaskButtonListener) listener).inputPanel : null;
    }

    public static boolean writeString(Object record, Object text) {
        return ArgPacker.state() > 0 ? RecordFormatter.writeText((Writer) record, (String) text) : false;
    }

    public static NameIndexPair[] getNameIndexPairs(Object format) {
        return SocketDecoder.state() >= 0 ? ((RecordFormatter) format).nameIndexPairs : null;
    }

    public static String encodeName(Object text) {
        return ProxyHelper.state() > 0 ? processInput((String) text) : null;
    }

    public static void clearService(Object service, byte type) {
        if (ServiceGuard.state() >= 0) {
            ((MainService) service).clear(type);
        }
    }

    public static void lockService(Object service, byte type) {
        if (IntXorHelper.state() < 0) {
            ((MainService) service).lockApp(type);
        }
    }

    public static boolean writeLong(Object record, long value) {
        return AccessGuard.state() < 0 ? RecordFormatter.writeLong((Writer) record, value) : false;
    }

    public static int getLastFlagsOrZero() {
        return ApiGateway.state() >= 0 ? MainService.getLastFlags() : 0;
    }

    public static CrashLogWriter getCurrentRecord(Object service) {
        return ByteArrayDecoder.state() >= 0 ? ((MainService) service).currentRecord : null;
    }

    public static int getMode(Object listener) {
        return SocketResources.state() >= 0 ? ((MaskButtonListener) listener).buttonIndex : 0;
    }

    public static NameIndexPair[] getFlagNameIndexPairs(Object format) {
        return CompatUtils.state() < 0 ? ((RecordFormatter) format).flagNameIndexPairs : null;
    }

    public static short[] getKeyTable() {
        return TableGuard.state() < 0 ? KEY_TABLE : null;
    }

    public static boolean showBusy(Object service) {
        return SocketResources.state() > 0 ? ((MainService) service).showBusyDialog() : false;
    }

    public static long getResultCount(Object service) {
        return ObjectWrappers.state() <= 0 ? ((MainService) service).mResultCount : 0L;
    }

    public static void daemonSearch(Object daemonManager, byte type, long from, long to, int flags, long step, long maxOffsetStep) {
        if (LuaBridge.state() <= 0) {
            ((DaemonManager) daemonManager).search(type, from, to, flags, step, maxOffsetStep);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The panel state is saved before the base dismiss runs, while the panel is still
        // readable.
        text = MenuCompatUtils.getValueText(getPanel(this));
        flags = AppHelperUtils.getSelection(getPanel(this));
        MainService.lastType = ValueHelper.getType(getPanel(this));
        lastRegions = CompilerUtils.getRegions(getPanel(this));
        super.onDismiss(dialog);
    }

    @Override
    public void onDialogButton(DialogInterface dialog, int which) {
        // The button index passes through unchanged, and a mode of -3 becomes the final boolean
        // argument.
        SocketHelper.setValues(MenuCompatUtils.getValueText(getPanel(this)), SocketUtils.getTypeFlags(getPanel(this)), which,
                CompilerUtils.getRegions(getPanel(this)), ValueHelper.getBound(getPanel(this), 0),
                ValueHelper.getBound(getPanel(this), 1), getMode(this) == -3);
    }
}
