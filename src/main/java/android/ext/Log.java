/*
 * A logging facade: static methods send tagged messages to helper sinks, and a file writer is
 * flushed on a time threshold. Tag and message texts are built at run time from small byte arrays
 * mixed with the shared SHORTS table, which every such site fetches through getShorts. The static
 * initializer sets TAG, label and version, the writer, the flush timestamp and syncTask before any
 * method runs. Writing, closing and cleanup are posted as task objects rather than run inline, and
 * flushIfDue reads the volatile writer through getWriter and keeps lastTime current. findLogFile
 * and stackTraceOf supply a writable directory and exception text, falling back to a default or
 * raising IOException.
 */
package android.ext;

import L.Mx.AppUtils;
import L.Mx.DispatchHelpers;
import L.Mx.MxBridge;

import JaldeRel.AppHelper;
import JaldeRel.BuilderUtils;
import JaldeRel.DustDecoder;
import JaldeRel.canvas.CanvasKeys;
import JaldeRel.canvas.CanvasTable;
import JaldeRel.canvas.CanvasUtils;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketCalls;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.StorageDirs;

import android.app.AppDispatch;
import android.app.Casts;
import android.app.ProxyHelper;
import android.app.ResourceDecoder;
import android.content.Context;
import android.fix.FileGate;
import android.fix.FixCalls;
import android.internal.ApiGateway;
import android.internal.AppHelperUtils;
import android.internal.InternalKeys;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.MenuKeys;
import android.menu.StringDecoder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

import lasm.ArgPacker;
import lasm.AsmPrinter;

import luaj.compiler.CompilerKeys;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;
import luaj.lib.StringHelper;
import luaj.lib.ValueHelper;

import app.crypto.CallHelpers;
import app.crypto.CompatHelper;
import app.crypto.CompatHelpers;
import app.crypto.CompatKeys;
import app.crypto.CompatUtils;
import app.crypto.GuardedCalls;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.ScriptHelper;
import app.crypto.StringUtils;

/**
 * Every member is static, so all callers share one writer, one flush timestamp and one disabled
 * flag.
 */
public class Log {
    /**
     * Compile-time flag; none of the shown methods reads it.
     */
    private static final boolean ENABLED = true;
    /**
     * Milliseconds between timed flushes; flushIfDue uses the same 5000 as a literal, so change
     * both together.
     */
    private static final long INTERVAL = 5000L;
    /**
     * Shared short table that every text-building site receives through getShorts. Its initializer
     * comes before the static block, so it is filled before that block first calls getShorts.
     */
    private static final short[] SHORTS = {2880, 2889, 2880, 2865, 2885, 2866, 2880, 2867, 2880, 2882, 2880, 2870, 397,
            399, 392, 396, 397, 397, 397, 508, 392, 398, 392, 510, 1347, 1351, 1347, 1347, 1347, 1328, 1350, 1334, 1350,
            1346, 1347, 1355, 2415, 2414, 2415, 2415, 2415, 2331, 2410, 2332, 2410, 2415, 2410, 2334, 994, 992, 994,
            992, 999, 916, 994, 916, 994, 993, 999, 915, 2083, 2087, 2086, 2082, 2083, 2091, 2083, 2091, 2083, 2087,
            2083, 2090, 353, 353, 356, 353, 353, 275, 356, 360, 356, 357, 353, 275, 3056, 3058, 3056, 3056, 3061, 3060,
            3056, 2951, 3061, 3062, 3056, 2947, 3243, 3246, 3246, 3245, 3243, 3234, 3243, 3289, 3243, 3245, 3243, 3288,
            2679, 2679, 2679, 2679, 2679, 2683, 2679, 2683, 2674, 2672, 2674, 2566, 1176, 1181, 1181, 1176, 1176, 1258,
            1176, 1168, 1181, 1183, 1176, 1169, 1602, 1605, 1607, 1605, 1602, 1588, 1607, 1606, 1607, 1604, 1607, 1606,
            832, 832, 837, 838, 837, 817, 832, 822, 832, 834, 832, 841, 2045, 2043, 2040, 2043, 2045, 1932, 2045, 1928,
            2040, 2042, 2045, 1931, 2677, 2674, 2677, 2678, 2677, 2563, 2677, 2676, 2677, 2679, 2672, 2563, 1883, 1834,
            2079, 2070, 2079, 2078, 2079, 2158, 2074, 2070, 2079, 2073, 2079, 2071, 1117, 1115, 1112, 1119, 1117, 1105,
            1117, 1065, 1117, 1113, 1112, 1113, 810, 814, 815, 813, 815, 856, 810, 811, 810, 813, 810, 859, 2523, 2525,
            2523, 2474, 2523, 2474, 2523, 2472, 2523, 2522, 2523, 2473, 895, 892, 895, 892, 895, 895, 895, 781, 895,
            891, 890, 779, 3094, 3088, 3094, 3093, 3094, 3103, 3094, 3103, 3091, 3095, 3091, 3175, 1414, 1422, 1411,
            1411, 1414, 1520, 1414, 1525, 1414, 1410, 1411, 1520, 3078, 3074, 3075, 3073, 3075, 3087, 3078, 3191, 3078,
            3077, 3078, 3188, 2375, 2370, 2375, 2375, 2370, 2355, 2375, 2375, 2375, 2375, 2370, 2357, 1833, 1838, 1836,
            1832, 1833, 1881, 1833, 1887, 1833, 1839, 1833, 1828, 2696, 2689, 2696, 2701, 2701, 2809, 2696, 2810, 2701,
            2696, 2696, 2814, 3087, 3080, 3082, 3082, 3082, 3192, 3087, 3075, 3082, 3081, 3082, 3196, 1086, 1079, 1086,
            1085, 1086, 1087, 1083, 1099, 1086, 1081, 1083, 1096, 837, 833, 832, 835, 837, 837, 837, 823, 837, 834, 832,
            823, 2309, 2309, 2309, 2311, 2304, 2304, 2309, 2419, 2304, 2304, 2304, 2420};
    /**
     * Set once in the static block from a byte array and SHORTS, so it cannot be read as a
     * compile-time constant.
     */
    public static final String TAG;
    /**
     * Volatile so a change made on one thread is seen by the next enqueue check on another. It
     * starts false, so enqueue posts writes unless isDisabled overrides this.
     */
    static volatile boolean disabled;
    /**
     * Shared file writer, null until something assigns it; flushIfDue does nothing while getWriter
     * yields null.
     */
    static volatile BufferedWriter writer;
    /**
     * Time of the last flush, in the units CharSeqGate.nowMillis returns. It is only written by
     * flushIfDue and is not volatile, so threads other than the flushing one may see an older
     * value.
     */
    private static long lastTime;
    /**
     * One Runnable made at class load and shared by all users of the field.
     */
    static final Runnable syncTask;
    static String label;
    public static String version;
    /**
     * Starts null and is not assigned by any method in this class.
     */
    static StringBuilder buffer;

    static {
        // Each text below is built the same way: a byte array, the SHORTS table from getShorts,
        // and three ints from XOR-masked keys are passed through a helper chain, then a final
        // literal argument.
        byte[] byArray = new byte[]{122, 88, 7, 20, 89, 91, 72, 85, 6, 89, 85, 88, 76, 88, 23, 93, 95, 88};
        // Safe to call here because SHORTS was assigned by its field initializer, which runs
        // before this block.
        short[] sArray = Log.getShorts();
        int n = 0x1ac2f9 ^ IntXorHelper.xor(DustDecoder.seed());
        TAG = CodecHelpers.decodeBytes(byArray,
                ArgPacker.pack(CanvasTable.decodeShorts(sArray,
                0x1aabbe ^ IntXorHelper.xor(CallHelpers.key()),
                0xdd0c ^ IntXorHelper.xor(CompatKeys.key()), n)), 1042775152L);
        // These assignments run after TAG is built, so the writer and timestamp are reset to their
        // starting values before any logging method can be called.
        disabled = false;
        writer = null;
        lastTime = 0L;
        // Created once here; later code reuses this instance rather than making a new task each
        // time.
        syncTask = new SyncTask();
        // label uses the same recipe as TAG, with different masks and a different helper pair.
        byte[] byArray2 = new byte[]{28, 14, 89, 65, 21, 58, 65, 23, 86, 28, 13, 10, 84};
        short[] sArray2 = Log.getShorts();
        int n2 = 0x1ac4db ^ IntXorHelper.xor(FileGate.keyMask());
        label = ByteArrayDecoder.decodeBytes(byArray2,
                ArgPacker.pack(DustDecoder.mixShorts(sArray2, 0x1ac5cf ^ IntXorHelper.xor(CompilerUtils.key()),
                0x1ac920 ^ IntXorHelper.xor(Casts.key()), n2)), -25504);
        // version is built last; it comes from an eight-byte array with its own masks.
        byte[] byArray3 = new byte[]{24, 19, 90, 9, 13, 84, 21, 30};
        short[] sArray3 = Log.getShorts();
        int n3 = 0x1accb6 ^ IntXorHelper.xor(CallHelpers.mask());
        version = GuardedCalls.decodeText(byArray3,
                ArgPacker.pack(ApiGateway.shortsOf(sArray3, 0x1aba30 ^ IntXorHelper.xor(ArgPacker.key()),
                0x1aab4f ^ IntXorHelper.xor(StringHelper.key()), n3)), -1.058872804E09);
        // Cleared explicitly, like writer and lastTime, so the whole starting state is set in this
        // one block.
        buffer = null;
    }

    /**
     * Reports the throwable under the tag returned by CanvasTable.tag() and returns the helper's
     * int result unchanged.
     */
    public static int e(Throwable throwable) {
        return ValueHelper.report(CanvasTable.tag(), throwable);
    }

    /**
     * Hands a new LogCloseTask to AppHelpers.post and returns without waiting for it, so the
     * writer may still be open when this method returns.
     */
    public static void close() {
        AppHelpers.post(new LogCloseTask());
    }

    /**
     * Like close, this only posts a new CleanupTask; it does not wait for the task to finish.
     */
    public static void cleanup() {
        AppHelpers.post(new CleanupTask());
    }

    /**
     * The one-argument form builds its own tag text from a fixed byte array, then passes that tag
     * and the message to AppHelperUtils.i. The int result comes back unchanged.
     */
    public static int i(String string) {
        byte[] byArray = new byte[]{36, 8, 6, 69, 88, 93, 1, 53, 7, 69, 65, 93, 6, 3};
        short[] sArray = Log.getShorts();
        int n = 0x1acc14 ^ IntXorHelper.xor(GuardedCalls.key());
        return AppHelperUtils.i(GuardedCalls.decodeText(byArray,
                ArgPacker.pack(MenuCompatUtils.shortsToText(sArray, 0x1aba03 ^ IntXorHelper.xor(CompilerUtils.mask()),
                0x1ab648 ^ IntXorHelper.xor(IntXorHelper.key()), n)), -1.105156333E09), string);
    }

    /**
     * Passes the caller's tag and message straight through with no text of its own; the return
     * value is the helper's.
     */
    public static int i(String string, String string2) {
        return AppDispatch.i(string, string2);
    }

    /**
     * Passes tag, message and throwable to DispatchHelpers.log unchanged.
     */
    public static int i(String string, String string2, Throwable throwable) {
        return DispatchHelpers.log(string, string2, throwable);
    }

    /**
     * Same shape as i(String), but the tag is built with another helper chain and the two trailing
     * false flags. The message and throwable are then given to LuaBridge.i.
     */
    public static int i(String string, Throwable throwable) {
        byte[] byArray = new byte[]{39, 10, 80, 22, 11, 93, 2, 55, 81, 22, 18, 93, 5, 1};
        short[] sArray = Log.getShorts();
        int n = 0x1aa857 ^ IntXorHelper.xor(HandlerTools.key());
        return LuaBridge.i(SocketCalls.decodeText(byArray,
                ArgPacker.pack(CompatUtils.decodeShorts(sArray, 0xdcce ^ IntXorHelper.xor(PrintHelper.key()),
                0x1abe68 ^ IntXorHelper.xor(CompatHelpers.key()), n)), false, false), string, throwable);
    }

    /**
     * Builds the debug tag from its own byte array and masks, then forwards the tag and the
     * message to MxBridge.d.
     */
    public static int d(String string) {
        byte[] byArray = new byte[]{116, 12, 84, 66, 89, 89, 81, 49, 85, 66, 64, 89, 86, 7};
        short[] sArray = Log.getShorts();
        int n = 0x1ab1f4 ^ IntXorHelper.xor(CharSeqGate.key());
        return MxBridge.d(CodecHelpers.decodeBytes(byArray,
                ArgPacker.pack(StringDecoder.decodeShorts(sArray,
                0x1ac551 ^ IntXorHelper.xor(ApiBridge.key()),
                0x1aab76 ^ IntXorHelper.xor(ListHelper.key()), n)), -1254801128L), string);
    }

    /**
     * Plain pass-through of tag and message to AppUtils.d.
     */
    public static int d(String string, String string2) {
        return AppUtils.d(string, string2);
    }

    /**
     * Plain pass-through to SocketCalls.d with all three arguments.
     */
    public static int d(String string, String string2, Throwable throwable) {
        return SocketCalls.d(string, string2, throwable);
    }

    /**
     * Builds a tag with another chain, then sends it with the caller's message and throwable to
     * AppHelperUtils.d.
     */
    public static int d(String string, Throwable throwable) {
        byte[] byArray = new byte[]{112, 13, 87, 19, 9, 91, 85, 48, 86, 19, 16, 91, 82, 6};
        short[] sArray = Log.getShorts();
        int n = 0xddf3 ^ IntXorHelper.xor(MenuCompatUtils.key());
        return AppHelperUtils.d(CodecHelpers.decodeBytes(byArray,
                ArgPacker.pack(CallHelpers.decodeShorts(sArray,
                0x1ac5e1 ^ IntXorHelper.xor(ScriptHelper.key()),
                0x1aa733 ^ IntXorHelper.xor(CanvasTable.key()), n)), -1073201395L), string, throwable);
    }

    /**
     * Flushes the writer when more than 5000 units have passed since lastTimeOrZero, or at once
     * when bl is true. It returns true only when a flush was attempted and lastTime was moved
     * forward.
     */
    public static boolean flushIfDue(boolean bl) {
        // Stays false on every path that does not reach the flush, including a null writer.
        boolean bl2 = false;
        // With no writer, the method returns false without reading the clock or touching lastTime.
        if (Log.getWriter() != null) {
            try {
                // An IOException from this block or from the flush skips the timestamp update, so
                // the next call tries to flush again.
                long l = CharSeqGate.nowMillis();
                // Example: lastTime 10000 and now 16000 gives 6000 > 5000, so it flushes. At now
                // 14000 the gap is 4000, so it flushes only if bl is true. When lastTimeOrZero
                // returns 0 the gap is the whole clock value.
                if (l - Log.lastTimeOrZero() > 5000L || bl) {
                    try {
                        // The writer is fetched again here instead of reusing the earlier read,
                        // because another thread may have changed it. A NullPointerException from
                        // that race is swallowed, and the attempt still counts as a flush.
                        FileGate.flush(Log.getWriter());
                    } catch (NullPointerException nullPointerException) {
                    }
                    // Recording the time makes the next unforced call wait a full interval.
                    lastTime = l;
                    bl2 = true;
                }
            } catch (IOException iOException) {
                // On I/O failure, a tag and a message are built and reported with the exception.
                // The method then returns false, and lastTime stays unchanged.
                byte[] byArray = new byte[]{39, 8, 93, 17, 94, 15, 2, 53, 92, 17, 71, 15, 5, 3};
                short[] sArray = Log.getShorts();
                int n = 0x1ab59a ^ IntXorHelper.xor(CompatUtils.key());
                String string = FileCodec.decodeString(byArray,
                        ArgPacker.pack(StringHelper.decodeShorts(sArray,
                        0x1ac657 ^ IntXorHelper.xor(ObjectWrappers.key()),
                        0x1aba6d ^ IntXorHelper.xor(AppHelpers.key()), n)), 1.914707E09F);
                byte[] byArray2 = new byte[]{120, 10, 86, 19, 67, 71, 93, 17, 84, 9, 20, 124, 27, 42};
                short[] sArray2 = Log.getShorts();
                int n2 = 0x1ac5fd ^ IntXorHelper.xor(AppHelperUtils.key());
                DispatchHelpers.log(string,
                        MenuCompatUtils.decodeBytes(byArray2,
                        ArgPacker.pack(RuntimeHelper.shortsToStr(sArray2,
                        0x1ab2a0 ^ IntXorHelper.xor(ExtKeys.key()),
                        0x1ac947 ^ IntXorHelper.xor(ExtKeys.mask()), n2)), false), iOException);
            }
        }
        return bl2;
    }

    /**
     * Returns the first candidate directory in which a probe file can be created. It throws
     * IOException when none qualifies.
     */
    static File findLogFile() throws IOException {
        // Candidates are added in order of preference: external dir, files dir,
        // ApiCallHelper.fallbackDir(), then CanvasUtils.defaultDir().
        ArrayList<File> arrayList = new ArrayList<File>();
        Context context = ApiGateway.context();
        // Any Throwable while getting the external directory is reported and skipped, so the
        // search goes on with the remaining candidates.
        try {
            ListHelper.add(arrayList, StorageDirs.externalDir(context, null));
        } catch (Throwable throwable) {
            byte[] byArray = new byte[]{114, 2, 90, 92, 0, 84, 20, 4, 86, 68, 32, 72, 64, 6, 65, 94, 4, 92, 114, 10,
                    95, 85, 22, 116, 93, 17};
            short[] sArray = Log.getShorts();
            int n = 0x1ab78a ^ IntXorHelper.xor(ObjectWrappers.mask());
            ValueHelper.report(FileCodec.decodeString(byArray,
                    ArgPacker.pack(StringDecoder.decodeShorts(sArray,
                    0x1aaa9c ^ IntXorHelper.xor(CompilerUtils.seed()),
                    0xdc2b ^ IntXorHelper.xor(BufferReverser.key()), n)), 8.209297E08F), throwable);
        }
        // The files directory gets the same guard, so a failure here does not stop the two fixed
        // fallbacks from being tried.
        try {
            ListHelper.add(arrayList, ApiBridge.filesDir(context));
        } catch (Throwable throwable) {
            byte[] byArray = new byte[]{37, 80, 13, 85, 84, 92, 67, 86, 1, 77, 116, 64, 23, 84, 22, 87, 80, 84, 32,
                    80, 7, 81, 84, 124, 10, 67};
            short[] sArray = Log.getShorts();
            int n = 0x1ab4b6 ^ IntXorHelper.xor(AppHelper.key());
            ValueHelper.report(SocketCalls.decodeText(byArray,
                    ArgPacker.pack(StringHelper.shortsToText(sArray,
                    0x1ac2ba ^ IntXorHelper.xor(FileGate.key()),
                    0x1aaf0d ^ IntXorHelper.xor(LuaSupport.key()), n)), true, true), throwable);
        }
        // The last two candidates are added with no guard; an exception from either leaves this
        // method.
        ListHelper.add(arrayList, ApiCallHelper.fallbackDir());
        ListHelper.add(arrayList, CanvasUtils.defaultDir());
        Iterator iterator = AppDispatch.iterator(arrayList);
        while (ListHelper.hasNext(iterator)) {
            File file = (File) ApiBridge.next(iterator);
            // A null candidate, such as a directory a helper could not supply, is skipped.
            if (file == null) continue;
            try {
                // The directory is made first so the probe file below has a parent to be created
                // in.
                StringDecoder.makeDirs(file);
                byte[] byArray = new byte[]{70, 23, 11, 67, 85, 30, 69, 8, 18};
                short[] sArray = Log.getShorts();
                int n = 0x1abe99 ^ IntXorHelper.xor(AsmPrinter.key());
                String string = MenuCompatUtils.decodeBytes(byArray,
                        ArgPacker.pack(SocketHelper.decodeShorts(sArray,
                        0xdcec ^ IntXorHelper.xor(CodecHelpers.key()),
                        0x1ac9ce ^ IntXorHelper.xor(ShortsGate.key()), n)), true);
                // The probe file has a fixed name built at run time inside the candidate
                // directory.
                File file2 = new File(file, string);
                // Any leftover probe is deleted first. If it still exists after that, the
                // directory is treated as not writable and skipped.
                CompatHelpers.delete(file2);
                if (ProxyHelper.exists(file2)) continue;
                // Creating and then checking for the probe shows the directory accepts new files.
                // The probe is deleted again before the directory is returned.
                FileCodec.create(file2);
                if (!ProxyHelper.exists(file2)) continue;
                CompatHelpers.delete(file2);
                return file;
            } catch (IOException iOException) {
                byte[] byArray = new byte[]{84, 13, 87, 85, 14, 22};
                short[] sArray = Log.getShorts();
                int n = 0x1aa0c9 ^ IntXorHelper.xor(AsmPrinter.mask());
                String string = SocketCalls.decodeText(byArray,
                        ArgPacker.pack(ScriptHelper.shortsToStr(sArray,
                        0x1ab23b ^ IntXorHelper.xor(AppUtils.key()),
                        0x1ac54a ^ IntXorHelper.xor(Casts.mask()), n)), false, true);
                ValueHelper.report(BuilderUtils.asString(ByteArrayDecoder.append(new StringBuilder(string), file)),
                        iOException);
            }
        }
        // Reached only after every candidate was skipped or failed; the caller receives an
        // IOException carrying a fixed message.
        byte[] byArray = new byte[]{34, 7, 8, 13, 85, 80, 68, 0, 8, 15, 84, 20, 20, 7, 21, 9};
        short[] sArray = Log.getShorts();
        int n = 0x1acf2e ^ IntXorHelper.xor(CodecHelpers.mask());
        String string = MenuCompatUtils.decodeBytes(byArray,
                ArgPacker.pack(MenuHelper.shortsToStr(sArray,
                0x1aaaa5 ^ IntXorHelper.xor(BuilderUtils.key()),
                0x1ac1a4 ^ IntXorHelper.xor(MenuKeys.key()), n)), false);
        throw new IOException(string);
    }

    /**
     * Turns a throwable into printable text. It falls back to a fixed text for null input, for any
     * UnknownHostException in the chain, or for a null result.
     */
    public static String stackTraceOf(Throwable throwable) {
        Throwable throwable2 = throwable;
        String string;
        if (throwable != null) {
            // Walks the whole chain via SocketHelper.cause, so an UnknownHostException nested as a
            // cause also skips the full trace.
            for (Throwable throwable3 = throwable2; throwable3 != null; throwable3 = SocketHelper.cause(throwable3)) {
                if (throwable3 instanceof UnknownHostException) {
                    return ArgPacker.pack(ProxyHelper.fallbackText());
                }
            }
            // The trace is printed into an in-memory writer and read back as one String once
            // printing is done.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            try {
                CompatHelper.printStackTrace(throwable, printWriter);
            } catch (OutOfMemoryError outOfMemoryError) {
                byte[] byArray = new byte[]{121, 69, 67, 118, 86, 43, 83, 93, 88, 75, 73, 35, 68, 66, 88, 75, 16, 87, 60};
                short[] sArray = Log.getShorts();
                int n = 0x1aa4e1 ^ IntXorHelper.xor(AppHelpers.mask());
                PrintHelper.println(printWriter,
                        FileCodec.decodeString(byArray,
                        ArgPacker.pack(ResourceDecoder.readShorts(sArray,
                        0x1ac5a1 ^ IntXorHelper.xor(AsmPrinter.seed()),
                        0x1abad3 ^ IntXorHelper.xor(FileGate.mask()), n)), 2.8820077E08F));
                while (throwable2 != null) {
                    try {
                        PrintHelper.println(printWriter, IntXorHelper.describe(throwable2));
                        short[] sArray2 = Log.getShorts();
                        int n2 = 0x1aa995 ^ IntXorHelper.xor(ScriptHelper.mask());
                        PrintHelper.println(printWriter,
                                ArgPacker.pack(ExtKeys.decodeShorts(sArray2,
                                0x1ac512 ^ IntXorHelper.xor(ShortsGate.mask()),
                                0x1aaf01 ^ IntXorHelper.xor(AppDispatch.key()), n2)));
                        throwable2 = SocketHelper.cause(throwable2);
                    } catch (OutOfMemoryError outOfMemoryError2) {
                        byte[] byArray2 = new byte[]{119, 71, 70, 46, 82, 124, 93, 95, 93, 19, 77, 116, 74, 64, 93, 19,
                                20, 3, 50};
                        short[] sArray2 = Log.getShorts();
                        int n2 = 0xd493 ^ IntXorHelper.xor(CompatUtils.mask());
                        PrintHelper.println(printWriter,
                                ByteArrayDecoder.decodeBytes(byArray2,
                                ArgPacker.pack(DispatchHelpers.decodeShorts(sArray2,
                                0x1aab90 ^ IntXorHelper.xor(CompilerUtils.offset()),
                                0x1ab664 ^ IntXorHelper.xor(CanvasKeys.key()), n2)), 18076));
                        break;
                    }
                }
            } catch (Throwable throwable4) {
                byte[] byArray = new byte[]{39, 76, 2, 7, 19, 76, 11, 91, 15, 66, 12, 86, 66, 68, 19, 11, 13, 76, 49,
                        64, 0, 1, 8, 108, 16, 85, 2, 7, 89, 24};
                short[] sArray = Log.getShorts();
                int n = 0x1ac10f ^ IntXorHelper.xor(AppHelpers.seed());
                String string2 = FileCodec.decodeString(byArray,
                        ArgPacker.pack(BufferReverser.decodeShorts(sArray,
                        0x1abe41 ^ IntXorHelper.xor(CompatUtils.seed()),
                        0x1aa74c ^ IntXorHelper.xor(AppDispatch.mask()), n)), -1.8094096E08F);
                PrintHelper.println(printWriter,
                        BuilderUtils.asString(MenuHelper.append(new StringBuilder(string2),
                        BufferReverser.classOf(throwable4))));
            }
            // Flushing the PrintWriter before reading the StringWriter makes sure buffered lines
            // are included in the result.
            HandlerTools.flush(printWriter);
            string = CompatUtils.toString(stringWriter);
            if (string == null) {
                string = ArgPacker.pack(ProxyHelper.fallbackText());
            }
            return string;
        }
        string = ArgPacker.pack(ProxyHelper.fallbackText());
        return string;
    }

    /**
     * Prints one line describing the caller: thread id, thread name, class, method, file name and
     * a description of the frame, joined by short separators built at run time.
     */
    public static void logCallerInfo() {
        Thread thread = ScriptHelper.currentThread();
        // Takes element 3 of the stack array returned for the current thread. An array with fewer
        // than four elements throws ArrayIndexOutOfBoundsException here.
        StackTraceElement stackTraceElement = CompilerUtils.stackTraceOf(thread)[3];
        byte[] byArray = new byte[]{93, 1, 17, 92, 15, 19};
        short[] sArray = Log.getShorts();
        int n = 0x1aac27 ^ IntXorHelper.xor(AppHelper.mask());
        String string = ByteArrayDecoder.decodeBytes(byArray,
                ArgPacker.pack(DustDecoder.mixShorts(sArray, 0x1ab28b ^ IntXorHelper.xor(ObjectBridge.key()),
                0x1ac5a4 ^ IntXorHelper.xor(ArgPacker.mask()), n)), -863);
        // The line starts with a built prefix followed by the thread's id.
        StringBuilder stringBuilder = MenuHelper.append(new StringBuilder(string), IntXorHelper.idOf(thread));
        byte[] byArray2 = new byte[]{23, 3, 18};
        short[] sArray2 = Log.getShorts();
        int n2 = 0x1ac88d ^ IntXorHelper.xor(CodecHelpers.seed());
        StringBuilder stringBuilder2 = CompilerUtils.append(MenuHelper.append(stringBuilder,
                FileCodec.decodeString(byArray2,
                ArgPacker.pack(CallHelpers.decodeShorts(sArray2,
                0x1ab604 ^ IntXorHelper.xor(CompilerUtils.shift()),
                0x1ac540 ^ IntXorHelper.xor(FileGate.seed()), n2)), 1.3915395E09F)),
                MenuKeys.threadName(thread));
        byte[] byArray3 = new byte[]{18, 10, 24};
        short[] sArray3 = Log.getShorts();
        int n3 = 0x1ab18e ^ IntXorHelper.xor(AppHelper.key());
        // Each later segment adds a separator first and then one part of the chosen frame, so the
        // line reads id, name, class, method, file, frame.
        StringBuilder stringBuilder3 = MenuHelper.append(MenuHelper.append(stringBuilder2,
                GuardedCalls.decodeText(byArray3,
                ArgPacker.pack(StorageDirs.decodeShorts(sArray3, 0x1abeec ^ IntXorHelper.xor(StringDecoder.key()),
                0x1ab28f ^ IntXorHelper.xor(ApiBridge.mask()), n3)), -2.40770766E08)),
                MxBridge.className(stackTraceElement));
        byte[] byArray4 = new byte[]{23, 10, 17};
        short[] sArray4 = Log.getShorts();
        int n4 = 0x1abe80 ^ IntXorHelper.xor(SocketHelper.key());
        StringBuilder stringBuilder4 = MenuHelper.append(MenuHelper.append(stringBuilder3,
                MenuCompatUtils.decodeBytes(byArray4,
                ArgPacker.pack(CompatHelper.shortsToStr(sArray4,
                0x1ac931 ^ IntXorHelper.xor(DispatchHelpers.key()),
                0x1aa72e ^ IntXorHelper.xor(MxBridge.key()), n4)), false)),
                ExtHelper.methodName(stackTraceElement));
        byte[] byArray5 = new byte[]{25, 92, 23};
        short[] sArray5 = Log.getShorts();
        int n5 = 0xd935 ^ IntXorHelper.xor(CompilerKeys.key());
        StringBuilder stringBuilder5 = MenuHelper.append(MenuHelper.append(stringBuilder4,
                SocketCalls.decodeText(byArray5,
                ArgPacker.pack(CanvasTable.decodeShorts(sArray5, 0x1ac9f6 ^ IntXorHelper.xor(CanvasUtils.key()),
                0x1ac9cf ^ IntXorHelper.xor(DispatchHelpers.key()), n5)), false, true)),
                SocketHelper.fileName(stackTraceElement));
        byte[] byArray6 = new byte[]{21, 94, 65};
        short[] sArray6 = Log.getShorts();
        int n6 = 0x1ab2b6 ^ IntXorHelper.xor(CompatHelper.key());
        // The finished builder is converted to a String once and printed through
        // SocketCalls.println; nothing is returned.
        SocketCalls.println(BuilderUtils.asString(CanvasUtils.concat(MenuHelper.append(stringBuilder5,
                MenuCompatUtils.decodeBytes(byArray6,
                ArgPacker.pack(CallHelpers.mixShorts(sArray6,
                0x1aaa4f ^ IntXorHelper.xor(CanvasTable.mask()),
                0x1ab34e ^ IntXorHelper.xor(AppHelper.offset()), n6)), true)),
                LengthGate.describe(stackTraceElement))));
    }

    /**
     * Builds the warning tag from its own byte array, then forwards the tag and message to
     * RuntimeHelper.w.
     */
    public static int w(String string) {
        byte[] byArray = new byte[]{117, 93, 1, 74, 93, 11, 80, 96, 0, 74, 68, 11, 87, 86};
        short[] sArray = Log.getShorts();
        int n = 0x1aa22a ^ IntXorHelper.xor(CallHelpers.seed());
        return RuntimeHelper.w(MenuCompatUtils.decodeBytes(byArray,
                ArgPacker.pack(GuardedCalls.decodeShorts(sArray, 0x1ab7d2 ^ IntXorHelper.xor(AppUtils.mask()),
                0x1abd86 ^ IntXorHelper.xor(StringDecoder.mask()), n)), true), string);
    }

    /**
     * Plain pass-through to RuntimeHelper.warn.
     */
    public static int w(String string, String string2) {
        return RuntimeHelper.warn(string, string2);
    }

    /**
     * Plain pass-through of all three arguments to CompatUtils.w.
     */
    public static int w(String string, String string2, Throwable throwable) {
        return CompatUtils.w(string, string2, throwable);
    }

    /**
     * Builds a tag with another chain, then forwards it with the caller's message and throwable to
     * SocketUtils.w.
     */
    public static int w(String string, Throwable throwable) {
        byte[] byArray = new byte[]{34, 89, 2, 22, 14, 8, 7, 100, 3, 22, 23, 8, 0, 82};
        short[] sArray = Log.getShorts();
        int n = 0x1ababb ^ IntXorHelper.xor(CanvasKeys.mask());
        return SocketUtils.w(GuardedCalls.decodeText(byArray,
                ArgPacker.pack(ListHelper.decodeShorts(sArray, 0x1aaa62 ^ IntXorHelper.xor(FixCalls.key()),
                0x1aa748 ^ IntXorHelper.xor(CompatKeys.mask()), n)), -2.097487155E09), string, throwable);
    }

    // Prints the text in chunks of 1003 characters.
    public static int printLong(String string) {
        // Example: a length of 2500 prints [0,1003), [1003,2006) and [2006,2500). A length of 0
        // prints nothing.
        int n = LengthGate.length(string);
        int i2;
        for (int i = 0; i < n; i = i2) {
            i2 = i + 1003;
            // The end is clamped to the length, so the last chunk may be shorter than 1003 and no
            // substring goes past the end.
            int n2 = i2 < n ? i2 : n;
            String string2 = MenuHelper.substring(string, i, n2);
            AsmPrinter.printChunk(string2);
        }
        // Always returns 0, however many chunks were printed.
        return 0;
    }

    static void noop() {
    }

    /**
     * Starts a ProcessOutputReader for the given process and stream under a fixed name built at
     * run time. A null process makes this a no-op.
     */
    public static void startWriter(Process process, InputStream inputStream) {
        if (process == null) return;
        byte[] byArray = new byte[]{74, 67, 12, 127, 13, 81, 119, 88, 50, 65, 13, 85, 93, 69, 17, 118, 16, 68, 107, 66,
                16, 86, 3, 91};
        short[] sArray = Log.getShorts();
        int n = 0x1aa1bf ^ IntXorHelper.xor(ExtKeys.seed());
        String string = SocketCalls.decodeText(byArray,
                ArgPacker.pack(ListHelper.shortsToText(sArray,
                0x1abf6c ^ IntXorHelper.xor(CodecHelpers.offset()),
                0x1aaf72 ^ IntXorHelper.xor(CanvasKeys.seed()), n)), false, true);
        // The reader holds the name, the stream and the process; startThread below is what starts
        // it.
        ProcessOutputReader processOutputReader = new ProcessOutputReader(string, inputStream, process);
        Log.startThread(processOutputReader);
    }

    /**
     * Locking on Log.class means the check and the post happen as one step with respect to other
     * enqueue callers.
     */
    public static void enqueue(String string) {
        synchronized (Log.class) {
            // The text is posted only when AppHelpers.isRunning() is false and isDisabled() is
            // false. Otherwise it is dropped with no error.
            if (!AppHelpers.isRunning() && !Log.isDisabled()) {
                AppHelpers.post(new LogWriteTask(string));
            }
        }
    }

    /**
     * Builds the verbose tag, then forwards it with the message to SocketCalls.v.
     */
    public static int v(String string) {
        byte[] byArray = new byte[]{34, 93, 87, 19, 94, 95, 7, 96, 86, 19, 71, 95, 0, 86};
        short[] sArray = Log.getShorts();
        int n = 0x1ab264 ^ IntXorHelper.xor(ListHelper.mask());
        return SocketCalls.v(GuardedCalls.decodeText(byArray,
                ArgPacker.pack(AppDispatch.decodeShorts(sArray,
                0x1abf99 ^ IntXorHelper.xor(AppHelper.seed()),
                0x1ac14a ^ IntXorHelper.xor(InternalKeys.key()), n)), 3.68970885E08), string);
    }

    /**
     * Plain pass-through to MenuCompatUtils.v.
     */
    public static int v(String string, String string2) {
        return MenuCompatUtils.v(string, string2);
    }

    /**
     * Plain pass-through of all three arguments to FixCalls.v.
     */
    public static int v(String string, String string2, Throwable throwable) {
        return FixCalls.v(string, string2, throwable);
    }

    /**
     * Builds a tag with the two trailing true flags, then forwards it with the message and
     * throwable to StorageDirs.v.
     */
    public static int v(String string, Throwable throwable) {
        byte[] byArray = new byte[]{121, 94, 93, 20, 90, 15, 92, 99, 92, 20, 67, 15, 91, 85};
        short[] sArray = Log.getShorts();
        int n = 0x1ac583 ^ IntXorHelper.xor(StringUtils.key());
        return StorageDirs.v(SocketCalls.decodeText(byArray,
                ArgPacker.pack(CanvasUtils.decodeShorts(sArray, 0x1ac84c ^ IntXorHelper.xor(SocketUtils.key()),
                0x1ac52a ^ IntXorHelper.xor(SocketUtils.mask()), n)), true, true), string, throwable);
    }

    /**
     * Builds the error tag from its own byte array and masks, then forwards it with the message to
     * AppHelpers.e.
     */
    public static int e(String string) {
        byte[] byArray = new byte[]{116, 11, 92, 65, 90, 11, 81, 54, 93, 65, 67, 11, 86, 0};
        short[] sArray = Log.getShorts();
        int n = 0x1acad3 ^ IntXorHelper.xor(ValueHelper.key());
        return AppHelpers.e(CodecHelpers.decodeBytes(byArray,
                ArgPacker.pack(PrintHelper.decodeShorts(sArray,
                0x1abcde ^ IntXorHelper.xor(ObjectBridge.mask()),
                0x1aa7f0 ^ IntXorHelper.xor(FixCalls.mask()), n)), -1257889667L), string);
    }

    /**
     * Plain pass-through to CharSeqGate.e.
     */
    public static int e(String string, String string2) {
        return CharSeqGate.e(string, string2);
    }

    /**
     * Plain pass-through of all three arguments to CompatCalls.e.
     */
    public static int e(String string, String string2, Throwable throwable) {
        return CompatCalls.e(string, string2, throwable);
    }

    /**
     * Builds a tag with its own chain, then forwards it with the message and throwable to
     * LengthGate.e.
     */
    public static int e(String string, Throwable throwable) {
        byte[] byArray = new byte[]{37, 10, 92, 22, 93, 93, 0, 55, 93, 22, 68, 93, 7, 1};
        short[] sArray = Log.getShorts();
        int n = 0x1abbd0 ^ IntXorHelper.xor(AsmPrinter.offset());
        return LengthGate.e(GuardedCalls.decodeText(byArray,
                ArgPacker.pack(DispatchHelpers.decodeShorts(sArray,
                0x1ac09c ^ IntXorHelper.xor(ShortsGate.seed()),
                0x1abe8c ^ IntXorHelper.xor(CompatHelper.key()), n)), -8.24082767E08), string, throwable);
    }

    /**
     * Forwards to DustDecoder.report with no change; unlike e(Throwable), the caller supplies the
     * tag here.
     */
    public static int report(String string, Throwable throwable) {
        return DustDecoder.report(string, throwable);
    }

    /**
     * Returns false whenever AppHelper.isDisabledCount() is positive; otherwise it returns the
     * volatile disabled flag.
     */
    public static boolean isDisabled() {
        return AppHelper.isDisabledCount() > 0 ? false : disabled;
    }

    /**
     * Returns lastTime only when AppDispatch.elapsed() is negative, otherwise 0. With 0,
     * flushIfDue compares the whole clock value against 5000.
     */
    public static long lastTimeOrZero() {
        return AppDispatch.elapsed() < 0 ? lastTime : 0L;
    }

    /**
     * Yields null whenever ExtHelper.writerCount() is positive. flushIfDue treats null as having
     * no writer.
     */
    public static BufferedWriter getWriter() {
        return ExtHelper.writerCount() > 0 ? null : writer;
    }

    /**
     * Every text-building site passes this result to its helper chain. It is null whenever
     * ShortsGate.shortsCount() is positive, and the shared SHORTS array otherwise.
     */
    public static short[] getShorts() {
        return ShortsGate.shortsCount() > 0 ? null : SHORTS;
    }

    /**
     * Starts the reader only when ApiCallHelper.threadCount() is not positive. The argument must
     * be a ProcessOutputReader, or the cast throws ClassCastException.
     */
    public static void startThread(Object object) {
        if (ApiCallHelper.threadCount() > 0) return;
        ((ProcessOutputReader) object).start();
    }
}
