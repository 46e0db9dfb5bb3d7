package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.BuilderUtils;
import JaldeRel.ImageUtils;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketCompat;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.content.pm.ApplicationInfo;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.graphics.drawable.Drawable;
import android.internal.InternalUtils;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;
import android.menu.MenuCompat;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.util.SparseIntArray;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import lasm.AsmHelperA;
import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.LuaBridge;
import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CompatHelpers;
import app.crypto.CallHelpers;
import app.crypto.TextFormat;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.TextDecoder;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

/**
 * One row of a process list. It holds the process data and an app icon that is loaded lazily. The
 * natural order puts the entries that should be listed first at the front.
 */
public class AppEntry2 implements Comparable {
    // Key table the encoded strings of this class are decoded with.
    private static final short[] keyTable = {1363, 1364, 1363, 1364, 1363, 1316, 1366, 1375, 1363, 1367, 1366, 1316,
            1756, 1753, 1756, 1758, 1753, 1753, 1756, 1706, 1753, 1707, 1753, 1711, 2774, 2770, 2771, 2771, 2774, 2722,
            2771, 2722, 2774, 2771, 2771, 2722, 2944, 2944, 2944, 2944, 2944, 3062, 2949, 2948, 2949, 2948, 2944, 3060,
            2296, 2288, 2296, 2302, 2301, 2289, 2296, 2297, 2301, 2296, 2296, 2189, 1465, 1464, 1465, 1483, 1465, 1482,
            1468, 1485, 1465, 1471, 1468, 1487, 751, 745, 751, 748, 746, 666, 746, 669, 746, 748, 751, 751, 1640, 1640,
            1645, 1642, 1645, 1563, 1645, 1644, 1645, 1640, 1645, 1645, 888, 894, 888, 778, 888, 781, 888, 782, 888,
            894, 893, 777, 2498, 2498, 2503, 2485, 2498, 2510, 2503, 2502, 2498, 2499, 2498, 2484, 2130, 2132, 2135,
            2085, 2135, 2085, 2135, 2135, 2130, 2131, 2135, 2086, 1009, 1013, 1009, 1008, 1009, 1008, 1012, 898, 1009,
            1015, 1009, 896, 432, 435, 432, 433, 432, 454, 432, 451, 432, 439, 432, 452, 2037, 2045, 2037, 2038, 2037,
            1926, 2032, 1926, 2037, 2036, 2037, 1927, 2251, 2242, 2254, 2251, 2251, 2242, 2251, 2233, 2254, 2251, 2251,
            2234, 2294, 2291, 2291, 2292, 2294, 2183, 2291, 2180, 2294, 2294, 2294, 2295, 437, 444, 437, 439, 437, 449,
            437, 445, 437, 433, 437, 437, 2892, 2885, 2889, 2892, 2892, 2873, 2892, 2884, 2889, 2890, 2889, 2877, 1684,
            1683, 1681, 1680, 1681, 1764, 1681, 1760, 1681, 1687, 1681, 1763, 2459, 2451, 2459, 2538, 2459, 2458, 2459,
            2543, 2462, 2461, 2462, 2538, 503, 511, 498, 502, 503, 386, 498, 389, 498, 499, 503, 388, 2898, 2898, 2903,
            2853, 2903, 2850, 2898, 2853, 2903, 2903, 2903, 2902, 1062, 1062, 1059, 1058, 1059, 1066, 1059, 1110, 1059,
            1058, 1062, 1067, 1690, 1693, 1695, 1774, 1695, 1772, 1690, 1774, 1690, 1694, 1690, 1771, 3251, 3250, 3251,
            3253, 3251, 3258, 3254, 3258, 3251, 3266, 3251, 3264};
    /**
     * This fallback icon is shared by every entry. It is held weakly so it can be reclaimed;
     * bindIcon creates it again once the reference is empty or cleared.
     */
    private static WeakReference<Drawable> defaultIcon = null;
    /**
     * The second argument is the ARGB value the name describes. For example, -5570561 is
     * 0xFFAAFFFF, -1 is 0xFFFFFFFF (opaque white) and -5570646 is 0xFFAAFFAA.
     */
    public static final int COLOR_LIGHT_CYAN = CastHelper.decode(2131361821, -5570561);
    public static final int COLOR_WHITE = CastHelper.decode(2131361822, -1);
    public static final int COLOR_LIGHT_GREEN = CastHelper.decode(2131361823, -5570646);
    public long size;
    /**
     * Both this flag and icon are volatile, so a thread running bindIcon sees the writes made by
     * loadIcon on another thread.
     */
    private volatile boolean iconLoaded = false;
    public String processName;
    public String title;
    public String packageName;
    public String sourceDir;
    public volatile Drawable icon;
    public int pid;
    public int uid;
    public int appUid;
    public boolean mainProcess;
    public boolean enabled;
    public boolean persistent;
    public int importance;
    public boolean foreground;
    public int priority;
    /** The process runs 32-bit code, so its pointers take 4 bytes. */
    public boolean is32Bit;
    /** The entry comes from the saved processes, not from the running ones. */
    public boolean stored;
    /** Sort rank given to the entry; a higher one is listed first. */
    public int order;
    /** How many alerts the entry raised; any is marked '!'. */
    public int alerts;

    /**
     * The process values are copied from the arguments. The app values are read once from the
     * given app and are not refreshed afterwards, except sourceDir, which resolveAppInfo may
     * replace.
     */
    public AppEntry2(LabeledEntry2 app, int pid, int uid, String processName, int importance, boolean foreground,
            int priority) {
        this.processName = processName;
        title = HandlerTools.getTitle(app);
        packageName = IntToString.getPackageName(app);
        // A null source directory is replaced by the default value from ProxyHelper.getDefault.
        sourceDir = AppHelperC.getSourceDir(app) == null ? ArgPacker.toStr(ProxyHelper.getDefault())
                : AppHelperC.getSourceDir(app);
        icon = null;
        this.pid = pid;
        this.uid = uid;
        // For system apps the app uid is the process uid, so the two only differ for other apps.
        appUid = !Casts.isSystem(app) ? ObjectWrappers.getUid(app) : uid;
        mainProcess = RuntimeHelper.matches(processName, IntToString.getPackageName(app));
        enabled = FileGate.isEnabled(app);
        persistent = ApiBridge.isPersistent(app);
        this.importance = importance;
        this.foreground = foreground;
        this.priority = priority;
        // System apps count as loaded from the start, so loadIcon never fetches an icon for them
        // and they keep the default one.
        if (Casts.isSystem(app)) {
            iconLoaded = true;
        }
    }

    /**
     * When the entry is stored, the default value is returned. Otherwise the result is a decoded
     * prefix followed by the process name, the package name plus ':' and a closing ')'.
     */
    private String buildName() {
        String s;
        if (ResourceDecoder.isStored(this)) {
            s = ArgPacker.toStr(ProxyHelper.getDefault());
        } else {
            byte[] bs = {67, 73};
            short[] ss = getKeyTable();
            int i = 0x1abc8d ^ IntXorHelper.getKey(AppUtils.getSeed());
            String s1 = StringCodec.decode(bs,
                    ArgPacker.toStr(MenuCompat.slice(ss,
                    0x1abdc7 ^ IntXorHelper.getKey(DispatchHelpers.getSeed()),
                    0x1ab9c8 ^ IntXorHelper.getKey(SocketBridge.getSeed()), i)), 574477090L);
            StringBuilder builder = new StringBuilder(s1);
            String s2 = EntryAccess.getProcessName(this);
            String s3 = TextFormat.valueOf(LibHelpers.getPackageName(this));
            s = BuilderUtils.asString(SocketCompat.appendChar(MenuHelper.append(builder,
                    DispatchHelpers.replace(s2,
                    BuilderUtils.asString(SocketCompat.appendChar(new StringBuilder(s3), ':')),
                    ArgPacker.toStr(ProxyHelper.getDefault()))), ')'));
        }
        return s;
    }

    /**
     * Returns null while GuardedCalls.getCount() is positive, so callers must accept a null name.
     */
    public static String getName(Object o) {
        return GuardedCalls.getCount() <= 0 ? ((AppEntry2) o).buildName() : null;
    }

    /**
     * Reports false unless InternalUtils.getCount() is zero or more, so in that case bindIcon
     * always posts an update.
     */
    public static boolean isIconLoaded(Object o) {
        return InternalUtils.getCount() >= 0 ? ((AppEntry2) o).iconLoaded : false;
    }

    /**
     * Returns null unless StringDecoder.getCount() is negative.
     */
    public static ProcessList getProcessList() {
        return StringDecoder.getCount() < 0 ? ProcessList.getInstance() : null;
    }

    /**
     * Every decode in this class reads the table through this method. It returns null unless
     * GuardedCalls.getCount() is negative.
     */
    public static short[] getKeyTable() {
        return GuardedCalls.getCount() < 0 ? keyTable : null;
    }

    /**
     * Returns null while StringDecoder.getCount() is positive. findValue and getValue then receive
     * null.
     */
    public static SparseIntArray getSparse() {
        return StringDecoder.getCount() <= 0 ? ProcessList.sparse : null;
    }

    /**
     * Returns null unless ResourceDecoder.getCount() is negative, and bindIcon then builds a fresh
     * default icon.
     */
    public static WeakReference getDefaultIcon() {
        return ResourceDecoder.getCount() < 0 ? defaultIcon : null;
    }

    /**
     * The argument must be a ProcessList or null, otherwise the cast throws. The result is null
     * unless MenuCompatUtils.getCount() is negative.
     */
    public static String getPackageName(Object o, int i) {
        return MenuCompatUtils.getCount() < 0 ? ProcessList.getPackageName((ProcessList) o, i) : null;
    }

    // Orders by priority, persistence, system flag, order, stored flag, alerts and importance.
    public int compareTo(AppEntry2 other) {
        // -1 means this entry sorts first. Each key is only looked at when all earlier keys are
        // equal, and 0 is returned only when every key ties.
        int i = -1;
        if (AppHelperUtils.getPriority(this) != AppHelperUtils.getPriority(other)) {
            // The higher priority goes first. For example, this 5 against other 3 keeps -1, while
            // 3 against 5 gives 1.
            if (AppHelperUtils.getPriority(this) <= AppHelperUtils.getPriority(other)) {
                i = 1;
            }
        } else if (CompilerUtils.isPersistent(this) != CompilerUtils.isPersistent(other)) {
            // Persistent entries go before non-persistent ones.
            if (!CompilerUtils.isPersistent(this)) {
                i = 1;
            }
        } else if (ObfuscatedHelpers.isSystemApp(this) != ObfuscatedHelpers.isSystemApp(other)) {
            // System apps go after other apps.
            if (ObfuscatedHelpers.isSystemApp(this)) {
                i = 1;
            }
        } else if (CompatHelpers.getOrder(this) != CompatHelpers.getOrder(other)) {
            // A higher order value goes first, in the same way as priority.
            if (CompatHelpers.getOrder(this) <= CompatHelpers.getOrder(other)) {
                i = 1;
            }
        } else if (ResourceDecoder.isStored(this) != ResourceDecoder.isStored(other)) {
            // Stored entries go first.
            if (!ResourceDecoder.isStored(this)) {
                i = 1;
            }
        } else if ((Casts.getAlertCount(this) > 0 ? 1 : 0) != (Casts.getAlertCount(other) > 0 ? 1 : 0)) {
            // Only whether there are any alerts counts, not how many. Entries with alerts go after
            // those without.
            if (Casts.getAlertCount(this) > 0) {
                i = 1;
            }
        } else if (CompatUtils.getImportance(this) != CompatUtils.getImportance(other)) {
            // A higher importance goes first; this is the last key.
            if (CompatUtils.getImportance(this) <= CompatUtils.getImportance(other)) {
                i = 1;
            }
        } else {
            i = 0;
        }
        return i;
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not an AppEntry2 throws ClassCastException.
        return ApiGateway.compare(this, (AppEntry2) o);
    }

    /**
     * Builds a one-line summary that ends in ']'. Each decoded piece comes right before the value
     * appended after it, in this order: process name, title, package, icon, importance, uid,
     * system flag, persistence, order, stored flag, priority, flag, memory, mark count and alert
     * count.
     */
    public String describe() {
        byte[] bs = {49, 22, 87, 7, 92, 69, 18, 45, 86, 2, 86, 22, 58, 7, 85, 0, 85, 95, 15, 1, 5};
        short[] ss = getKeyTable();
        int i = 0x1ab076 ^ IntXorHelper.getKey(KeySource.getSeed());
        String s = FloatDecoder.decode(bs,
                ArgPacker.toStr(MenuCompatUtils.slice(ss, 0x1ac22d ^ IntXorHelper.getKey(CallHelpers.getSeed()),
                0x1ac1ea ^ IntXorHelper.getKey(AppHelpers.getSeed()), i)), -1.6136228E09F);
        StringBuilder builder = MenuHelper.append(new StringBuilder(s), EntryAccess.getProcessName(this));
        byte[] bs1 = {25, 70, 91, 4, 90, 1, 8};
        short[] ss1 = getKeyTable();
        int i1 = 0x1acb62 ^ IntXorHelper.getKey(ArgPacker.getSeed());
        StringBuilder builder1 = MenuHelper.append(MenuHelper.append(builder,
                StringCodec.decode(bs1,
                ArgPacker.toStr(SocketHelper.slice(ss1,
                0x1ac9d1 ^ IntXorHelper.getKey(ByteArrayWriter.getSeed()),
                0x6e9 ^ IntXorHelper.getKey(AsmHelperA.getSeed()), i1)), 973345436L)), ProxyHelper.getTitle(this));
        byte[] bs2 = {72, 70, 20, 88, 80, 8, 5, 1, 1, 119, 82, 14, 1, 91};
        short[] ss2 = getKeyTable();
        int i2 = 0x1aa06c ^ IntXorHelper.getKey(EntryAccess.getSeed());
        StringBuilder builder2 = MenuHelper.append(MenuHelper.append(builder1,
                TextDecoder.decode(bs2,
                ArgPacker.toStr(LuaHelpers.slice(ss2,
                0x1aba6d ^ IntXorHelper.getKey(SeedSource.getSeed()),
                0x1ab644 ^ IntXorHelper.getKey(LuaSupport.getSeed()), i2)), -1.72606856E09)),
                LibHelpers.getPackageName(this));
        byte[] bs3 = {21, 21, 8, 90, 13, 89, 4};
        short[] ss3 = getKeyTable();
        int i3 = 0x1abbf5 ^ IntXorHelper.getKey(ByteArrayDecoder.getSeed());
        StringBuilder builder3 = ByteArrayDecoder.appendObject(MenuHelper.append(builder2,
                StringCodec.decode(bs3,
                ArgPacker.toStr(MenuCompat.extract(ss3,
                0x1ac1fb ^ IntXorHelper.getKey(CompatHelpers.getSeed()),
                0x1aaf29 ^ IntXorHelper.getKey(LuaSupport.getSalt()), i3)), 911251598L)), ScriptHelper.getIcon(this));
        byte[] bs4 = {28, 24, 68, 12, 80, 91};
        short[] ss4 = getKeyTable();
        int i4 = 0x1ac4cf ^ IntXorHelper.getKey(AppHelperUtils.getSeed());
        StringBuilder builder4 = IntToString.appendInt(MenuHelper.append(builder3,
                ByteArrayDecoder.decode(bs4,
                ArgPacker.toStr(SocketCompat.slice(ss4,
                0x1abe7f ^ IntXorHelper.getKey(AsmHelperA.getSalt()),
                0x1aa7ce ^ IntXorHelper.getKey(MenuCompatUtils.getSeed()), i4)), -8617)),
                CompatUtils.getImportance(this));
        byte[] bs5 = {27, 16, 19, 10, 5, 4};
        short[] ss5 = getKeyTable();
        int i5 = 0x1aadc0 ^ IntXorHelper.getKey(ObjectBridge.getSeed());
        StringBuilder builder5 = IntToString.appendInt(MenuHelper.append(builder4,
                StringCodec.decode(bs5,
                ArgPacker.toStr(FloatDecoder.slice(ss5,
                0x1abeec ^ IntXorHelper.getKey(ObjectBridge.getSalt()),
                0x1ab6ac ^ IntXorHelper.getKey(ByteArrayWriter.getSalt()), i5)), 812360584L)),
                SocketUtils.getUid(this));
        byte[] bs6 = {72, 20, 94, 74, 100, 64, 23, 64, 82, 84, 10};
        short[] ss6 = getKeyTable();
        int i6 = 0x1ac462 ^ IntXorHelper.getKey(MenuCompat.getSeed());
        StringBuilder builder6 = AppHelperUtils.appendBoolean(MenuHelper.append(builder5,
                MenuCompatUtils.decode(bs6,
                ArgPacker.toStr(MenuCompat.extract(ss6,
                0x1ab657 ^ IntXorHelper.getKey(ApiBridge.getSeed()),
                0x1aafad ^ IntXorHelper.getKey(SeedSource.getSalt()), i6)), true)),
                ObfuscatedHelpers.isSystemApp(this));
        byte[] bs7 = {27, 24, 95, 68, 115, 2, 90, 93, 11};
        short[] ss7 = getKeyTable();
        int i7 = 0x1abd0d ^ IntXorHelper.getKey(ObjectBridge.getMark());
        StringBuilder builder7 = AppHelperUtils.appendBoolean(MenuHelper.append(builder6,
                MenuCompatUtils.decode(bs7,
                ArgPacker.toStr(StringUtils.slice(ss7,
                0x1abee1 ^ IntXorHelper.getKey(ObjectBridge.getToken()),
                0x1ac8e7 ^ IntXorHelper.getKey(LuaHelpers.getSeed()), i7)), true)),
                CompilerUtils.isPersistent(this));
        byte[] bs8 = {72, 24, 22, 92, 15, 2, 12, 76, 92};
        short[] ss8 = getKeyTable();
        int i8 = 0x1aa694 ^ IntXorHelper.getKey(MenuCompatUtils.getSalt());
        StringBuilder builder8 = GuardedCalls.appendInt(MenuHelper.append(builder7,
                MenuCompatUtils.decode(bs8,
                ArgPacker.toStr(IntToString.slice(ss8, 0x1aae8b ^ IntXorHelper.getKey(LibHelpers.getSeed()),
                0x1ab6aa ^ IntXorHelper.getKey(HandlerTools.getSeed()), i8)), false)), CompatHelpers.getOrder(this));
        byte[] bs9 = {78, 24, 94, 89, 15, 93, 95};
        short[] ss9 = getKeyTable();
        int i9 = 0x1aa365 ^ IntXorHelper.getKey(StringUtils.getSeed());
        StringBuilder builder9 = AppHelperUtils.appendBoolean(MenuHelper.append(builder8,
                MenuCompatUtils.decode(bs9,
                ArgPacker.toStr(RuntimeHelper.slice(ss9, 0xdc70 ^ IntXorHelper.getKey(LuaBridge.getSeed()),
                0x1ac9ed ^ IntXorHelper.getKey(TextDecoder.getSeed()), i9)), true)), ResourceDecoder.isStored(this));
        byte[] bs10 = {25, 18, 86, 22, 80, 86, 71, 15};
        short[] ss10 = getKeyTable();
        int i10 = 0x1ac2a7 ^ IntXorHelper.getKey(StringCodec.getSeed());
        StringBuilder builder10 = IntToString.appendInt(MenuHelper.append(builder9,
                StringCodec.decode(bs10,
                ArgPacker.toStr(AppHelper.slice(ss10,
                0xdcfa ^ IntXorHelper.getKey(IntXorHelper.getSeed()),
                0xdc6d ^ IntXorHelper.getKey(StringUtils.getSalt()), i10)), -944036244L)),
                AppHelperUtils.getPriority(this));
        byte[] bs11 = {30, 18, 79, 2, 1, 9};
        short[] ss11 = getKeyTable();
        int i11 = 0xddc1 ^ IntXorHelper.getKey(BufferAccess.getSeed());
        StringBuilder builder11 = AppHelperUtils.appendBoolean(MenuHelper.append(builder10,
                StringCodec.decode(bs11,
                ArgPacker.toStr(DispatchHelpers.slice(ss11,
                0x1ab390 ^ IntXorHelper.getKey(CompatCalls.getSeed()),
                0x1ac228 ^ IntXorHelper.getKey(CharSeqGate.getSeed()), i11)), 657119770L)),
                SocketCompat.hasFlag(this));
        byte[] bs12 = {21, 16, 70, 23, 64, 15};
        short[] ss12 = getKeyTable();
        int i12 = 0x1aa0f8 ^ IntXorHelper.getKey(ApiBridge.getSalt());
        StringBuilder builder12 = IntToString.appendInt(MenuHelper.append(builder11,
                ObfuscatedHelpers.decode(bs12,
                ArgPacker.toStr(CastHelper.slice(ss12,
                0x1ab2f4 ^ IntXorHelper.getKey(MenuCompat.getSalt()),
                0x1ab2f0 ^ IntXorHelper.getKey(CastHelper.getSeed()), i12)), false, false)),
                BufferAccess.getMemory(this));
        byte[] bs13 = {20, 67, 86, 86, 22, 103, 74, 2, 82, 86, 16, 27, 17, 94};
        short[] ss13 = getKeyTable();
        int i13 = 0x1ab13c ^ IntXorHelper.getKey(CompatHelper.getSeed());
        StringBuilder builder13 = IntToString.appendInt(MenuHelper.append(builder12,
                ByteArrayDecoder.decode(bs13,
                ArgPacker.toStr(AppUtils.slice(ss13,
                0x1abea0 ^ IntXorHelper.getKey(ObjectBridge.getHint()),
                0x1aafac ^ IntXorHelper.getKey(BuilderUtils.getSeed()), i13)), -2886)),
                ByteArrayDecoder.getMarkCount(this));
        byte[] bs14 = {24, 65, 85, 6, 70, 108, 70, 0, 81, 6, 26, 17, 9};
        short[] ss14 = getKeyTable();
        int i14 = 0x1abfc5 ^ IntXorHelper.getKey(FileGate.getSeed());
        return BuilderUtils.asString(SocketCompat.appendChar(IntToString.appendInt(MenuHelper.append(builder13,
                ObfuscatedHelpers.decode(bs14,
                ArgPacker.toStr(ScriptHelper.slice(ss14,
                0x1ac132 ^ IntXorHelper.getKey(ResourceDecoder.getSeed()),
                0x1abe29 ^ IntXorHelper.getKey(ProxyHelper.getSeed()), i14)), true, true)),
                Casts.getAlertCount(this)), ']'));
    }

    /**
     * Looks up the importance in the shared table. When the key is missing, the negative index is
     * returned as is, so callers must treat any negative result as not found. A negative value
     * stored in the table cannot be told apart from that.
     */
    public int findValue() {
        int i = FileGate.indexOfKey(getSparse(), CompatUtils.getImportance(this));
        return i >= 0 ? BuilderUtils.valueAt(getSparse(), i) : i;
    }

    /**
     * Same key as findValue, but the lookup goes through LuaSupport.get.
     */
    public int getValue() {
        return LuaSupport.get(getSparse(), CompatUtils.getImportance(this));
    }

    /**
     * Does nothing once the icon counts as loaded. The icon is scaled to LuaSupport.getIconSize()
     * before it is stored.
     */
    public void loadIcon() {
        if (!isIconLoaded(this)) {
            try {
                icon = ResourceDecoder.toDrawable(ImageUtils.resize(
                        LuaHelpers.loadIcon(ObjectBridge.getApplicationInfo(LibHelpers.getPackageName(this))),
                        LuaSupport.getIconSize()));
            } catch (Throwable e) {
                // Any failure is only logged together with the package name, and icon stays as it
                // was.
                byte[] bs = {126, 80, 92, 92, 83, 93, 24, 93, 90, 81, 82, 25, 81, 82, 90, 94, 22, 95, 87, 67, 21};
                short[] ss = getKeyTable();
                int i = 0x1ac040 ^ IntXorHelper.getKey(FloatDecoder.getSeed());
                String s = ByteArrayDecoder.decode(bs,
                        ArgPacker.toStr(LibHelpers.slice(ss,
                        0x1ac2e0 ^ IntXorHelper.getKey(BufferReverser.getSeed()),
                        0x1ac1c7 ^ IntXorHelper.getKey(CompatHelpers.getSeed()), i)), 26311);
                CallHelpers.log(BuilderUtils.asString(MenuHelper.append(new StringBuilder(s),
                        LibHelpers.getPackageName(this))));
            }
            // The flag is set even after a failure, so a broken icon is not fetched again on every
            // bind, and bindIcon keeps showing the default.
            iconLoaded = true;
        }
    }

    /**
     * A null view is ignored. Whatever icon is present now is shown straight away, and the real
     * one follows later if it is not loaded yet.
     */
    public void bindIcon(TextView view) {
        if (view != null) {
            // The flag is read before the icon. If loading finishes between the two reads, an
            // update is still posted. Reading them the other way round could see the flag set
            // while still holding the old null icon, and the view would never be updated.
            boolean loaded = isIconLoaded(this);
            Drawable drawable = ScriptHelper.getIcon(this);
            if (drawable == null) {
                WeakReference reference = getDefaultIcon();
                if (reference != null) {
                    drawable = (Drawable) ApiGateway.get(reference);
                }
                if (drawable == null) {
                    drawable = AppUtils.getDrawable(2130837515);
                    // The icon that was just created is cached for the following entries.
                    defaultIcon = new WeakReference<>(drawable);
                }
            }
            CompatHelpers.setIcon(view, drawable, 48);
            if (!loaded) {
                // The real icon is loaded later and set on the view
                CallHelpers.post(new TextViewUpdater(this, view));
            }
        }
    }

    public void resolveAppInfo() {
        // Only runs when the process uid differs from the app uid. Both uids are logged first.
        if (SocketUtils.getUid(this) != AsmHelperA.getAppUid(this)) {
            byte[] bs = {78, 16, 22, 81, 20, 19, 2, 67};
            short[] ss = getKeyTable();
            int i = 0x1abde3 ^ IntXorHelper.getKey(KeySource.getSeed());
            String s = StringCodec.decode(bs,
                    ArgPacker.toStr(RuntimeHelper.extract(ss,
                    0x1aaf88 ^ IntXorHelper.getKey(CompilerUtils.getSeed()),
                    0x1ab244 ^ IntXorHelper.getKey(KeySource.getSalt()), i)), -830347741L);
            StringBuilder builder = IntToString.appendInt(new StringBuilder(s), AsmHelperA.getAppUid(this));
            byte[] bs1 = {67, 19, 11, 18};
            short[] ss1 = getKeyTable();
            int i1 = 0x1ac3ed ^ IntXorHelper.getKey(FileGate.getMark());
            CallHelpers.log(BuilderUtils.asString(IntToString.appendInt(MenuHelper.append(builder,
                    FloatDecoder.decode(bs1,
                    ArgPacker.toStr(IntToString.slice(ss1,
                    0x1ab29e ^ IntXorHelper.getKey(CanvasTableC.getSeed()),
                    0x1aaef2 ^ IntXorHelper.getKey(FileGate.getToken()), i1)), 1.6397865E09F)),
                    SocketUtils.getUid(this))));
            try {
                // The package is looked up by the process uid. getProcessList may return null
                // here.
                String s1 = getPackageName(getProcessList(), SocketUtils.getUid(this));
                if (s1 != null && s1 != null) {
                    ApplicationInfo info = ObjectBridge.getApplicationInfo(s1);
                    // sourceDir is replaced only when the package resolves to an ApplicationInfo
                    // that has a non-null source directory. The old and new values are logged
                    // before the change.
                    if (info != null && BufferAccess.getSourceDir(info) != null) {
                        byte[] bs2 = {79, 74, 3, 21};
                        short[] ss2 = getKeyTable();
                        int i3 = 0x1ac140 ^ IntXorHelper.getKey(LuaHelpers.getSeed());
                        String s2 = ObfuscatedHelpers.decode(bs2,
                                ArgPacker.toStr(ProxyHelper.slice(ss2,
                                0x1aa738 ^ IntXorHelper.getKey(CompatCalls.getSalt()),
                                0x1ac9e8 ^ IntXorHelper.getKey(FileGate.getSalt()), i3)), false, true);
                        StringBuilder builder1 = MenuHelper.append(new StringBuilder(s2),
                                AppHelpers.getSourceDir(this));
                        byte[] bs3 = {25, 95, 8, 67};
                        short[] ss3 = getKeyTable();
                        int i4 = 0x1abfc2 ^ IntXorHelper.getKey(SocketCompat.getSeed());
                        CallHelpers.log(BuilderUtils.asString(MenuHelper.append(MenuHelper.append(builder1,
                                TextDecoder.decode(bs3,
                                ArgPacker.toStr(ScriptHelper.slice(ss3,
                                0x1ac518 ^ IntXorHelper.getKey(MenuCompatUtils.getMark()),
                                0x1ab336 ^ IntXorHelper.getKey(SeedSource.getMark()), i4)), 9.56284887E08)),
                                BufferAccess.getSourceDir(info))));
                        sourceDir = BufferAccess.getSourceDir(info);
                    }
                }
            } catch (Throwable e) {
                // On any failure, the error is logged with the uid and sourceDir keeps its
                // previous value.
                byte[] bs2 = {34, 89, 95, 15, 87, 92, 68, 95, 83, 23, 18, 78, 23, 24, 95, 13, 84, 87, 68, 94, 89, 17,
                        18};
                short[] ss2 = getKeyTable();
                int i3 = 0x1abdd9 ^ IntXorHelper.getKey(HandlerTools.getSalt());
                String s1 = ObfuscatedHelpers.decode(bs2,
                        ArgPacker.toStr(TextDecoder.slice(ss2, 0x1ac6db ^ IntXorHelper.getKey(ApiGateway.getSeed()),
                        0x1ab689 ^ IntXorHelper.getKey(ImageUtils.getSeed()), i3)), true, false);
                LibHelpers.logError(BuilderUtils.asString(IntToString.appendInt(new StringBuilder(s1),
                        SocketUtils.getUid(this))), e);
            }
        }
    }

    /**
     * Builds three colored segments: markers, then title and name, then flag and memory. Each
     * segment has its own color, and an empty segment is still appended.
     */
    public CharSequence buildText() {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();
        StringBuilder builder1 = new StringBuilder();
        // The marker order is fixed as '#' for marks, '!' for alerts, then 'v' for a uid mismatch.
        if (ByteArrayDecoder.getMarkCount(this) > 0) {
            SocketCompat.appendChar(builder1, '#');
        }
        if (Casts.getAlertCount(this) > 0) {
            SocketCompat.appendChar(builder1, '!');
        }
        // The uid marker is left out in compact mode.
        if (!ObjectBridge.isCompact() && SocketUtils.getUid(this) != AsmHelperA.getAppUid(this)) {
            SocketCompat.appendChar(builder1, 'v');
        }
        // Importance values of 0 and 1 add no bracketed label.
        if (CompatUtils.getImportance(this) > 1) {
            SocketCompat.appendChar(builder1, '[');
            MenuHelper.append(builder1, CompatUtils.importanceLabel(CompatUtils.getImportance(this)));
            byte[] bs = {57, 18};
            short[] ss = getKeyTable();
            int i = 0x1abe30 ^ IntXorHelper.getKey(ResourceDecoder.getSalt());
            MenuHelper.append(builder1,
                    FloatDecoder.decode(bs,
                    ArgPacker.toStr(ProxyHelper.slice(ss,
                    0x1aa635 ^ IntXorHelper.getKey(ApiBridge.getSalt()),
                    0x1aaf6d ^ IntXorHelper.getKey(CompatUtils2.getSeed()), i)), 1.8383087E09F));
        }
        CompatCalls.append(builder, CharSeqGate.colorize(BuilderUtils.asString(builder1), RuntimeHelper.getColor()));
        CompatCalls.append(builder,
                CharSeqGate.colorize(BuilderUtils.asString(MenuHelper.append(
                new StringBuilder(TextFormat.valueOf(ProxyHelper.getTitle(this))),
                getName(this))), TextFormat.getColor()));
        StringBuilder builder4 = new StringBuilder();
        if (SocketCompat.hasFlag(this)) {
            byte[] bs = {67, 98, 76, 84, 87, 57};
            short[] ss = getKeyTable();
            int i = 0x1abb4b ^ IntXorHelper.getKey(MenuCompat.getMark());
            MenuHelper.append(builder4,
                    TextDecoder.decode(bs,
                    ArgPacker.toStr(DispatchHelpers.extract(ss,
                    0x1ac813 ^ IntXorHelper.getKey(AppHelperUtils.getSalt()),
                    0x1aaf96 ^ IntXorHelper.getKey(StringUtils.getMark()), i)), 5.45783084E08));
        }
        // Zero memory leaves the memory part out. The 1024L factor makes the byte count a long, so
        // large values do not overflow int. For example, 3,000,000 kilobytes give 3,072,000,000
        // bytes, which is above Integer.MAX_VALUE (2,147,483,647).
        if (BufferAccess.getMemory(this) != 0) {
            byte[] bs = {16, 110};
            short[] ss = getKeyTable();
            int i = 0x1ab2e6 ^ IntXorHelper.getKey(TextDecoder.getSalt());
            MenuHelper.append(builder4,
                    TextDecoder.decode(bs,
                    ArgPacker.toStr(CanvasTableC.slice(ss,
                    0x1aa6a2 ^ IntXorHelper.getKey(IntXorHelper.getSalt()),
                    0x1aaf09 ^ IntXorHelper.getKey(GuardedCalls.getSeed()), i)), -6.29089296E08));
            // Memory is kept in kilobytes
            MenuHelper.append(builder4,
                    GuardedCalls.formatSize(ApiGateway.getContext(), 1024L * BufferAccess.getMemory(this)));
            // This closing ']' is written only together with the memory value.
            SocketCompat.appendChar(builder4, ']');
        }
        CompatCalls.append(builder, CharSeqGate.colorize(BuilderUtils.asString(builder4), ObjectBridge.getColor()));
        return CallHelpers.build(builder);
    }

    public String formatName() {
        return TextFormat.format(ApiBridge.getValue(this));
    }
}
