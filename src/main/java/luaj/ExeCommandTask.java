/*
 * Runs as a Runnable that drains the text reader held by an ExeCommand, appending each line plus a
 * computed suffix to that command's StringBuffer while holding a lock obtained from the command's
 * ReadWriteLock. Static accessors fetch the reader, buffer, lock and command, and each returns
 * null when its helper's probe value has the wrong sign. Control leaves the read loop through one
 * of two labeled blocks: end of input closes the reader and logs, while an Exception during
 * reading is logged first and then leads to a separate close-and-log step. A Throwable the inner
 * handler does not catch closes the reader, logs, and is rethrown. Every log tag and message is
 * produced at runtime from a byte array together with the shared encodedShorts table.
 */
package luaj;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.StringBuilderHelper;
import JaldeRel.LockGate;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTable;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketCompat;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.GuardedCalls;
import android.fix.ByteArrayWriter;
import android.internal.InternalKeys;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import java.io.BufferedReader;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

import lasm.BufferAppender;
import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerUtils;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.LogHelper;
import app.crypto.RangeDecoder;
import app.crypto.KeyTable;
import app.crypto.SeedSource;
import app.crypto.OffsetTable;
import app.crypto.ByteDecoder;
import app.crypto.StreamCloser;
import app.crypto.StringCodec;

/**
 * The task holds only a reference to its command; the reader, buffer and lock all live on that
 * ExeCommand and are reached through the static accessors, so run depends on the command exposing
 * them.
 */
class ExeCommandTask implements Runnable {
    /**
     * Set once in the constructor; commandOf is the only route run uses to read it.
     */
    final ExeCommand command;
    ExeCommandTask(ExeCommand command) { this.command = command; }

    // Accessors guarded by the runtime checks of the helper classes.
    public static StringBuffer outputOf(Object command) { return LockGate.probe() < 0 ? ExeCommand.outputBuffer((ExeCommand) command) : null; }
    /**
     * Same guard pattern as outputOf: a negative AppHelper.probe() yields the command's input
     * reader, any other value yields null, which run then passes straight to readLine and close.
     */
    public static BufferedReader readerOf(Object command) { return AppHelper.probe() < 0 ? ExeCommand.inputReader((ExeCommand) command) : null; }
    /**
     * Unlike its neighbours this guard also accepts zero: the lock is returned when
     * SocketCompat.probe() is zero or negative.
     */
    public static ReadWriteLock lockOf(Object command) { return SocketCompat.probe() <= 0 ? ((ExeCommand) command).lock : null; }
    /**
     * Here the check is reversed: the command is returned only for a positive CompatCalls.probe(),
     * and every other accessor in run is given this result as its argument.
     */
    public static ExeCommand commandOf(Object task) { return CompatCalls.probe() > 0 ? ((ExeCommandTask) task).command : null; }
    /**
     * Gives every decode call in run the same table, the static encodedShorts; each call passes
     * its own pair of derived integers and a key alongside it.
     */
    public static short[] shorts() {
        return LockGate.probe() < 0 ? encodedShorts : null;
    }

    @Override
    public void run() {
        // The lock is fetched once before the loop and reused for every line, so all appends in
        // this run go through the same Lock object.
        Lock lock = LockGate.readLock(lockOf(commandOf(this)));
        // Outer label: breaking out of readFailed skips the end-of-input block and goes straight
        // to the close-and-log code at the bottom of run.
        readFailed: {
            // Inner label: breaking out of readDone means the reader reported end of input, and
            // control falls into the close-and-log block that follows, which then returns.
            readDone: {
                try {
                    try {
                        // Copy each output line into the command's buffer under the lock.
                        while (true) {
                            // The reader is looked up again on every iteration rather than kept in
                            // a local, so each pass goes through the commandOf and readerOf guards
                            // anew.
                            String line = ApiBridge.readLine(readerOf(commandOf(this)));
                            // A null line is the end-of-stream signal for a BufferedReader and the
                            // only normal way out of the loop.
                            if (line == null) {
                                break readDone;
                            }
                            // The entry is the raw line followed by a suffix; the builder is
                            // created fresh each iteration so no text carries over between lines.
                            StringBuilder builder = MenuHelper.append(new StringBuilder(), line);
                            short[] codes = shorts();
                            // The key is a fixed constant XOR the unmasked seed; changing either
                            // changes what the decode call below produces, so the suffix depends
                            // on both.
                            int key = 0x1aa92d ^ IntXorHelper.unmask(CompatHelper.seed());
                            String entry = StringBuilderHelper.buildString(MenuHelper.append(builder,
                                    ArgPacker.pack(CompatHelpers.decode(codes,
                                    0x1ac5a9 ^ IntXorHelper.unmask(OffsetTable.seed()),
                                    0x1ac602 ^ IntXorHelper.unmask(AddressGate.seed()), key))));
                            // Only the append runs between lock and unlock; reading and string
                            // building happen before it, so the lock is held just while the buffer
                            // is written.
                            ApiCallHelper.lock(lock);
                            BufferAppender.append(outputOf(commandOf(this)), entry);
                            LuaHelpers.unlock(lock);
                        }
                    } catch (Exception e) {
                        // An Exception from reading, building or appending ends the loop here; the
                        // logged message is text built from messageBytes followed by
                        // StringCodec.describe(e).
                        StringBuilder builder = new StringBuilder();
                        byte[] tagBytes = {89, 67, 65, 9};
                        short[] tagCodes = shorts();
                        int tagKey = 0x1ab13a ^ IntXorHelper.unmask(KeyTable.seed());
                        String tag = MenuCompatUtils.decodeBytes(tagBytes,
                                ArgPacker.pack(StringCodec.decode(tagCodes,
                                0xdcf9 ^ IntXorHelper.unmask(InternalKeys.seed()),
                                0x1ac9aa ^ IntXorHelper.unmask(LibHelpers.seed()), tagKey)), true);
                        // Decoded with an extra trailing double; the byte array, the two derived
                        // integers, the key and this trailing value are all inputs to the logged
                        // text, so none of them can be edited on its own without affecting it.
                        byte[] messageBytes = {71, 83, 87, 6, 18, 125, 71, 68, 89, 16, 97, 76, 71, 83, 87, 15, 18, 93, 77,
                                85, 83, 18, 70, 81, 90, 88, 12};
                        short[] messageCodes = shorts();
                        int messageKey = 0x1ababd ^ IntXorHelper.unmask(LuaKeys.seed());
                        LogHelper.log(tag,
                                StringBuilderHelper.buildString(MenuHelper.append(MenuHelper.append(builder,
                                ByteDecoder.decodeBytes(messageBytes,
                                ArgPacker.pack(LibHelpers.decode(messageCodes,
                                0x1ac987 ^ IntXorHelper.unmask(LockGate.seed()),
                                0x6e8 ^ IntXorHelper.unmask(MenuCompatUtils.seed()), messageKey)), 3.63388281E08)),
                                StringCodec.describe(e))));
                        // Jumps past the end-of-input block so the reader is closed by the code
                        // after readFailed and not by the end-of-input path as well.
                        break readFailed;
                    }
                } catch (Throwable e) {
                    // Reached for Throwables the inner handler does not catch, and for anything
                    // thrown while that handler itself logs; the reader is closed here because
                    // neither labeled exit will run.
                    try {
                        // Closing comes before logging, so a failure in close skips this message
                        // and is reported by the nested handler instead.
                        StreamCloser.close(readerOf(commandOf(this)));
                        byte[] tagBytes = {83, 66, 76, 13};
                        short[] tagCodes = shorts();
                        int tagKey = 0xdbea ^ IntXorHelper.unmask(CompatHelper.salt());
                        String tag = ObfuscatedHelpers.decodeBytes(tagBytes,
                                ArgPacker.pack(GuardedCalls.decode(tagCodes,
                                0x1aa7b8 ^ IntXorHelper.unmask(MenuCompatUtils.salt()),
                                0x1ac18a ^ IntXorHelper.unmask(ResourceDecoder.seed()), tagKey)), false, false);
                        byte[] messageBytes = {75, 92, 85, 83, 16, 32, 75, 75, 91, 69, 99, 17, 75, 92, 85, 90, 16, 10,
                                79, 92, 70};
                        short[] messageCodes = shorts();
                        int messageKey = 0x1abbef ^ IntXorHelper.unmask(AddressGate.salt());
                        LogHelper.log(tag,
                                CodecHelpers.decodeBytes(messageBytes,
                                ArgPacker.pack(AppHelper.decode(messageCodes,
                                0x1ab225 ^ IntXorHelper.unmask(ApiCallHelper.seed()),
                                0xdc70 ^ IntXorHelper.unmask(CodecHelpers.seed()), messageKey)), 2106223938L));
                    } catch (Exception closeError) {
                        byte[] tagBytes = {80, 22, 65, 14};
                        short[] tagCodes = shorts();
                        int tagKey = 0x1ab551 ^ IntXorHelper.unmask(CanvasTable.seed());
                        String tag = GuardedCalls.decodeBytes(tagBytes,
                                ArgPacker.pack(LibHelpers.decodeRange(tagCodes,
                                0x1ac879 ^ IntXorHelper.unmask(LuaHelpers.seed()),
                                0x1abaef ^ IntXorHelper.unmask(AppUtils.seed()), tagKey)), -2.1153185E09F);
                        StringBuilder builder = new StringBuilder();
                        byte[] messageBytes = {23, 80, 84, 84, 22, 117, 23, 71, 90, 66, 101, 68, 23, 80, 84, 93, 22, 85,
                                29, 86, 80, 64, 66, 89, 10, 91, 15};
                        short[] messageCodes = shorts();
                        int messageKey = 0x1abd1b ^ IntXorHelper.unmask(LuaKeys.salt());
                        LogHelper.log(tag,
                                StringBuilderHelper.buildString(MenuHelper.append(MenuHelper.append(builder,
                                ObfuscatedHelpers.decodeBytes(messageBytes,
                                ArgPacker.pack(ResourceDecoder.decode(messageCodes,
                                0x1aae59 ^ IntXorHelper.unmask(ByteArrayWriter.seed()),
                                0xdc53 ^ IntXorHelper.unmask(ResourceDecoder.salt()), messageKey)), false, true)),
                                StringCodec.describe(closeError))));
                    }
                    // The caught Throwable is rethrown whether or not the close succeeded, so the
                    // thread running this task still sees the failure.
                    throw e;
                }
            }
            // Reached when the reader has no more lines: close it and log.
            try {
                // Runs only after end of input; if close or logging throws an Exception, the
                // handler below logs it with describe(e) and run still returns normally.
                StreamCloser.close(readerOf(commandOf(this)));
                byte[] tagBytes = {3, 68, 22, 90};
                short[] tagCodes = shorts();
                int tagKey = 0x1abeb5 ^ IntXorHelper.unmask(LengthGate.seed());
                String tag = GuardedCalls.decodeBytes(tagBytes,
                        ArgPacker.pack(DispatchHelpers.decode(tagCodes,
                        0x1aab33 ^ IntXorHelper.unmask(KeyTable.salt()),
                        0xdced ^ IntXorHelper.unmask(SocketCompat.seed()), tagKey)), -9.248823E08F);
                byte[] messageBytes = {19, 86, 86, 83, 18, 35, 19, 65, 88, 69, 97, 18, 19, 86, 86, 90, 18, 9, 23, 86, 69};
                short[] messageCodes = shorts();
                int messageKey = 0x1ac72c ^ IntXorHelper.unmask(CompilerUtils.seed());
                LogHelper.log(tag,
                        ObfuscatedHelpers.decodeBytes(messageBytes,
                        ArgPacker.pack(StringCodec.decodeRange(messageCodes,
                        0x1aaeb6 ^ IntXorHelper.unmask(IntToString.seed()),
                        0x1ab30c ^ IntXorHelper.unmask(CompatCalls.seed()), messageKey)), true, false));
                // Returning here keeps control from falling through to the close-after-error block
                // at the end of run.
                return;
            } catch (Exception e) {
                byte[] tagBytes = {0, 68, 17, 93};
                short[] tagCodes = shorts();
                int tagKey = 0x1ab6cc ^ IntXorHelper.unmask(CompatHelpers.seed());
                String tag = ByteArrayDecoder.decodeBytes(tagBytes,
                        ArgPacker.pack(AppUtils.decode(tagCodes,
                        0x6af ^ IntXorHelper.unmask(BufferAppender.seed()),
                        0x1ac524 ^ IntXorHelper.unmask(SeedSource.seed()), tagKey)), 19029);
                StringBuilder builder = new StringBuilder();
                byte[] messageBytes = {69, 87, 4, 80, 67, 35, 69, 64, 10, 70, 48, 18, 69, 87, 4, 89, 67, 3, 79, 81, 0, 68,
                        23, 15, 88, 92, 95};
                short[] messageCodes = shorts();
                int messageKey = 0x1ab856 ^ IntXorHelper.unmask(ProxyHelper.seed());
                LogHelper.log(tag,
                        StringBuilderHelper.buildString(MenuHelper.append(MenuHelper.append(builder,
                        MenuCompatUtils.decodeBytes(messageBytes,
                        ArgPacker.pack(CompatBridge.decode(messageCodes,
                        0x1ac118 ^ IntXorHelper.unmask(AppHelpers.seed()),
                        0xdc48 ^ IntXorHelper.unmask(KeyTable.bias()), messageKey)), true)), StringCodec.describe(e))));
                // Also returns, so a failure while closing at end of input is reported once and
                // does not lead to a second close attempt.
                return;
            }
        }
        // Reached after a read error was logged: close the reader and log.
        try {
            // Second close path, used only after a read Exception was logged; a further Exception
            // here is logged and swallowed, so run ends without throwing on this path.
            StreamCloser.close(readerOf(commandOf(this)));
            byte[] tagBytes = {85, 65, 70, 9};
            short[] tagCodes = shorts();
            int tagKey = 0x1ac0db ^ IntXorHelper.unmask(MenuCompatUtils.bias());
            String tag = GuardedCalls.decodeBytes(tagBytes,
                    ArgPacker.pack(StringCodec.decodeSlice(tagCodes,
                    0x1aabc7 ^ IntXorHelper.unmask(MenuHelper.seed()),
                    0x1aa704 ^ IntXorHelper.unmask(ExtHelper.seed()), tagKey)), -8.681521E08F);
            byte[] messageBytes = {68, 81, 4, 6, 25, 117, 68, 70, 10, 16, 106, 68, 68, 81, 4, 15, 25, 95, 64, 81, 23};
            short[] messageCodes = shorts();
            int messageKey = 0x1ac98c ^ IntXorHelper.unmask(ResourceDecoder.bias());
            LogHelper.log(tag,
                    MenuCompatUtils.decodeBytes(messageBytes,
                    ArgPacker.pack(MenuCompatUtils.decode(messageCodes,
                    0x1aa7a4 ^ IntXorHelper.unmask(IntXorHelper.seed()),
                    0x1ac167 ^ IntXorHelper.unmask(HandlerTools.seed()), messageKey)), false));
        } catch (Exception e) {
            byte[] tagBytes = {80, 16, 64, 93};
            short[] tagCodes = shorts();
            int tagKey = 0x1aad1b ^ IntXorHelper.unmask(Casts.seed());
            String tag = GuardedCalls.decodeBytes(tagBytes,
                    ArgPacker.pack(CompatHelpers.decodeRange(tagCodes,
                    0x1ab200 ^ IntXorHelper.unmask(ObjectWrappers.seed()),
                    0x1abaac ^ IntXorHelper.unmask(CompatCalls.salt()), tagKey)), -1.0821647E09F);
            StringBuilder builder = new StringBuilder();
            byte[] messageBytes = {65, 1, 0, 82, 21, 38, 65, 22, 14, 68, 102, 23, 65, 1, 0, 91, 21, 6, 75, 7, 4, 70, 65,
                    10, 92, 10, 91};
            short[] messageCodes = shorts();
            int messageKey = 0x1aa497 ^ IntXorHelper.unmask(AddressGate.bias());
            LogHelper.log(tag,
                    StringBuilderHelper.buildString(MenuHelper.append(MenuHelper.append(builder,
                    ObfuscatedHelpers.decodeBytes(messageBytes,
                    ArgPacker.pack(RangeDecoder.decode(messageCodes,
                    0x1aa749 ^ IntXorHelper.unmask(LuaHelpers.salt()),
                    0x1ab9c9 ^ IntXorHelper.unmask(LuaBridge.seed()), messageKey)), false, true)),
                    StringCodec.describe(e))));
        }
    }

    /**
     * Shared table read by every decode call through shorts(); its values and their order are
     * fixed inputs to those calls, so editing any entry can change the log tags, messages and line
     * suffix derived from it.
     */
    private static final short[] encodedShorts = {679, 726, 841, 832, 841, 844, 841, 829, 844, 828, 844, 840, 844,
            833, 1829, 1825, 1829, 1824, 1829, 1872, 1824, 1876, 1829, 1829, 1829, 1828, 1325, 1320, 1325, 1322, 1325,
            1372, 1320, 1368, 1325, 1324, 1325, 1368, 2100, 2099, 2100, 2099, 2097, 2112, 2097, 2117, 2100, 2118, 2100,
            2109, 1054, 1048, 1051, 1049, 1054, 1130, 1051, 1135, 1051, 1053, 1054, 1128, 574, 571, 571, 571, 571, 589,
            571, 589, 571, 571, 574, 589, 475, 478, 478, 476, 475, 426, 478, 431, 475, 472, 478, 429, 416, 422, 416,
            417, 421, 468, 416, 467, 421, 417, 421, 470, 2026, 2026, 2031, 2028, 2026, 1945, 2026, 1947, 2026, 1947,
            2026, 1944, 794, 792, 799, 797, 799, 787, 794, 879, 794, 797, 799, 875, 1951, 1948, 1951, 1947, 1951, 1951,
            1946, 2030, 1951, 2029, 1951, 1942, 1440, 1448, 1440, 1489, 1440, 1491, 1440, 1494, 1440, 1442, 1445, 1491,
            899, 899, 902, 899, 899, 1015, 902, 906, 902, 896, 899, 907, 1867, 1866, 1870, 1864, 1870, 1850, 1870, 1862,
            1870, 1866, 1870, 1863};
}
