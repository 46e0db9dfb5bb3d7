/*
 * Holds a sorted list of positive double values with one selected entry, read from shared
 * preferences when an instance is built and replaced whenever a new delimited string is parsed.
 * Each text constant is rebuilt at use: a byte array and a key, cut from the shared table by a
 * sliceKey-style helper and packed with ArgPacker.pack, go into a decode helper. The static
 * methods take an Object, cast it to ListSpeed and act only when an external helper check passes.
 * The private instance methods do the work: parseValues fills the values array, then selectNearest
 * and moveBy keep selectedIndex and currentValue pointing into it.
 */
package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.AppUtils;

import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketState;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.CharAppender;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.content.SharedPreferences;
import android.fix.ByteArrayWriter;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.internal.NumberSymbols;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuFlags;
import android.menu.MenuText;
import android.menu.MenuHelper;

import lasm.AsmState;
import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerUtils;
import luaj.compiler.CompilerState;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CompatHelpers;
import app.crypto.CallHelpers;
import app.crypto.GuardedCalls;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

public class ListSpeed {

    /**
     * Inclusive upper bound for entries accepted by parseValues; larger values are reported and
     * skipped, and format and toFraction size their output for values up to this order.
     */
    public static final double UPPER_LIMIT = 1E09;
    /**
     * Inclusive lower bound for accepted entries; smaller values, zero and negatives are reported
     * and skipped instead of being stored.
     */
    public static final double LOWER_LIMIT = 1e-09;
    /**
     * Shared key table that every decode in this class obtains through scrambled(), each time with
     * different offsets and a different seed.
     */
    private static final short[] SCRAMBLED = {3199, 3196, 3199, 3197, 3199, 3191, 3194, 3190, 3199, 3194, 3199, 3086,
            3087, 3084, 3082, 3080, 3087, 3195, 3087, 3079, 3082, 3081, 3087, 3078, 1497, 1500, 1500, 1498, 1500, 1454,
            1500, 1500, 1500, 1496, 1500, 1492, 3252, 3249, 3252, 3249, 3249, 3257, 3249, 3256, 3249, 3255, 3252, 3264,
            1933, 1930, 1928, 1930, 1933, 2042, 1933, 2041, 1928, 1930, 1933, 2041, 2758, 2754, 2755, 2753, 2755, 2738,
            2758, 2740, 2755, 2759, 2758, 2743, 1749, 1746, 1744, 1744, 1744, 1753, 1749, 1698, 1744, 1751, 1744, 1702,
            339, 346, 339, 343, 342, 346, 339, 346, 339, 341, 339, 294, 2506, 2504, 2506, 2510, 2506, 2502, 2511, 2503,
            2506, 2508, 2506, 2491, 1022, 1023, 1019, 1022, 1022, 1010, 1022, 911, 1022, 1020, 1019, 1010, 2566, 2575,
            2566, 2565, 2563, 2679, 2563, 2575, 2566, 2676, 2563, 2676, 3253, 3252, 3253, 3252, 3253, 3268, 3248, 3260,
            3248, 3254, 3253, 3253, 3077, 3075, 3077, 3074, 3072, 3189, 3072, 3189, 3072, 3078, 3077, 3187, 1272, 1279,
            1272, 1277, 1272, 1164, 1272, 1160, 1272, 1278, 1272, 1164};

    /**
     * Set once in the static block and read through prefsKeyOrNull, which the save path passes as
     * the last argument of ApiCallHelper.putValue.
     */
    private static final String PREFS_KEY;
    /**
     * Set once in the static block and read through defaultKeyOrNull, which the save path passes
     * to ApiCallHelper.putValue before the serialized list.
     */
    private static final String DEFAULT_KEY;

    /**
     * Index into values of the current selection; selectNearest and moveBy update it together with
     * currentValue so the two stay in step.
     */
    private int selectedIndex = 0;
    private double currentValue = 1.0;
    /**
     * Starts as a one-element list holding 1.0 with index 0 selected, so an instance can answer
     * before any list has been parsed.
     */
    double[] values = { 1.0 };

    static {
        byte[] prefsKeyBytes = {2, 31, 0, 81, 7, 3, 2, 1, 0, 81, 6, 8, 2, 31, 0, 81, 7, 3, 2, 1, 0, 80, 12, 3, 28, 1, 0,
                81, 7, 3, 2, 0, 11, 81, 25, 3, 2, 1, 0, 81, 6, 8, 2, 31, 0, 81, 7, 3, 3, 10, 0, 79, 7, 3, 2, 0, 11, 81,
                25, 3, 2, 0, 11, 81, 25, 3, 2, 3, 11, 81, 25, 3, 2, 4, 11, 81, 25, 3, 3, 10, 0, 79, 7, 1, 9, 1, 30, 81,
                2, 8, 2, 31, 1, 90, 7, 29, 0, 10, 0, 79, 2, 8, 2, 31, 6, 90, 7, 29, 5, 4, 11, 81, 25, 10, 9, 0, 11, 80,
                25, 1, 9, 0, 30, 82, 12, 2, 28, 4, 11, 83, 12, 0, 9, 5, 11, 84, 12, 5, 9, 8, 11, 80, 5, 8, 3, 4, 11, 83,
                7, 8, 1, 1, 11, 87, 7, 8, 3, 3, 0, 90, 6, 11, 2, 10, 3, 81, 7, 8, 4, 1, 0, 90, 6, 1, 2, 1, 11, 83, 3, 3,
                2, 10, 3, 87, 7, 3};
        // Both constants must be ready before any instance is built, because the constructor's
        // save-free parse and later saves read them through the static accessors.
        short[] prefsKeyTable = scrambled();
        int prefsKeySeed = 0x1ab62e ^ IntXorHelper.mix(AppHelpers.token());
        PREFS_KEY = CompatBridge.decode(prefsKeyBytes,
                ArgPacker.pack(SocketHelper.sliceKey(prefsKeyTable, 0x1ac202 ^ IntXorHelper.mix(AppHelper.token()),
                0x1ab330 ^ IntXorHelper.mix(AsmState.token()), prefsKeySeed)), 3.940451E08F);
        byte[] defaultKeyBytes = {94, 13, 70, 68, 73, 67, 66, 1, 80, 84, 23};
        short[] defaultKeyTable = scrambled();
        int defaultKeySeed = 0x1aca18 ^ IntXorHelper.mix(NumberSymbols.token());
        DEFAULT_KEY = CompatBridge.decode(defaultKeyBytes,
                ArgPacker.pack(RuntimeHelper.sliceKey(defaultKeyTable, 0x1ab6af ^ IntXorHelper.mix(ByteArrayDecoder.token()),
                0x1abdef ^ IntXorHelper.mix(CompatUtils.token()), defaultKeySeed)), -1.2094941E09F);
    }

    public ListSpeed() {
        // Reads a stored list under a decoded key, using a decoded default string when nothing is
        // stored, and parses it with save set to false so loading does not write the same data
        // back.
        SharedPreferences preferences = ObjectBridge.preferences();
        byte[] keyBytes = {13, 92, 64, 76, 27, 66, 17, 80, 86, 92, 69};
        short[] keyTable = scrambled();
        int keySeed = 0x1ab6d7 ^ IntXorHelper.mix(LuaBridge.token());
        String key = StringCodec.decode(keyBytes,
                ArgPacker.pack(AppUtils.sliceKey(keyTable,
                0x1aaf80 ^ IntXorHelper.mix(LibHelpers.token()),
                0x1aba44 ^ IntXorHelper.mix(ExtState.token()), keySeed)), 1662518127L);
        byte[] fallbackBytes = {81, 77, 0, 1, 4, 83, 81, 83, 0, 1, 5, 88, 81, 77, 0, 1, 4, 83, 81, 83, 0, 0, 15, 83, 79,
                83, 0, 1, 4, 83, 81, 82, 11, 1, 26, 83, 81, 83, 0, 1, 5, 88, 81, 77, 0, 1, 4, 83, 80, 88, 0, 31, 4, 83,
                81, 82, 11, 1, 26, 83, 81, 82, 11, 1, 26, 83, 81, 81, 11, 1, 26, 83, 81, 86, 11, 1, 26, 83, 80, 88, 0,
                31, 4, 81, 90, 83, 30, 1, 1, 88, 81, 77, 1, 10, 4, 77, 83, 88, 0, 31, 1, 88, 81, 77, 6, 10, 4, 77, 86,
                86, 11, 1, 26, 90, 90, 82, 11, 0, 26, 81, 90, 82, 30, 2, 15, 82, 79, 86, 11, 3, 15, 80, 90, 87, 11, 4,
                15, 85, 90, 90, 11, 0, 6, 88, 80, 86, 11, 3, 4, 88, 82, 83, 11, 7, 4, 88, 80, 81, 0, 10, 5, 91, 81, 88,
                3, 1, 4, 88, 87, 83, 0, 10, 5, 81, 81, 83, 11, 3, 0, 83, 81, 88, 3, 7, 4, 83};
        short[] fallbackTable = scrambled();
        int fallbackSeed = 0x1aba22 ^ IntXorHelper.mix(ByteArrayDecoder.token());
        parse(this,
                Casts.cast(GuardedCalls.getString(preferences, key,
                StringCodec.decode(fallbackBytes,
                ArgPacker.pack(AppHelperC.sliceKey(fallbackTable, 0xdca7 ^ IntXorHelper.mix(CompilerState.token()),
                0x1ac9aa ^ IntXorHelper.mix(LibHelpers.seed()), fallbackSeed)), -1933652371L))), false);
    }

    /**
     * Formats a value as text with a digit count that falls as the value grows. decimals is 9
     * minus the integer from CompatHelpers.log10, after that integer passes through AppHelpers.max
     * with 0 and StringDecoder3.min with 9, so it lies between 0 and 9. The count is appended to
     * the decoded layout text and followed by 'f' to build the format string for
     * ObjectWrappers.format.
     */
    public static String format(final double speed) {
        int decimals = 9 - StringDecoder3.min(AppHelpers.max((int) CompatHelpers.log10(speed), 0), 9);

        byte[] layoutBytes = {70, 29, 77};
        short[] layoutTable = scrambled();
        int layoutSeed = 0x1ac659 ^ IntXorHelper.mix(LuaBridge.seed());
        String layout = ByteArrayDecoder.decodeText(layoutBytes,
                ArgPacker.pack(MenuText.sliceKey(layoutTable, 0x1aaf0e ^ IntXorHelper.mix(IntToString.token()),
                0x1ac1a5 ^ IntXorHelper.mix(CompatUtils2.token()), layoutSeed)), -27070);
        String formatted = ObjectWrappers.format(CompatHelper.build(CharAppender.append(IntToString.append(new StringBuilder(layout),
                decimals), 'f')), new Object[]{CompatBridge.valueOf(speed)});

        // Pattern built around the locale's decimal separator; used to strip the fraction tail.
        byte[] prefixBytes = {110};
        short[] prefixTable = scrambled();
        int prefixSeed = 0x1aade8 ^ IntXorHelper.mix(MenuCompatUtils.token());
        String prefix = GuardedCalls.decode(prefixBytes,
                ArgPacker.pack(MenuText.extractKey(prefixTable,
                0x1abdfa ^ IntXorHelper.mix(ObjectBridge.token()),
                0x1aba2d ^ IntXorHelper.mix(ByteArrayWriter.token()), prefixSeed)), 2.10360003E09);
        // The separator comes from NumberSymbols at call time rather than being fixed, so the
        // pattern follows the current locale's number format.
        StringBuilder patternBuilder = CharAppender.append(new StringBuilder(prefix), NumberSymbols.decimalSeparator());
        byte[] suffixBytes = {62, 12, 1, 73, 17};
        short[] suffixTable = scrambled();
        int suffixSeed = 0x1ac4c1 ^ IntXorHelper.mix(CallHelpers.token());
        String pattern = CompatHelper.build(MenuHelper.append(patternBuilder,
                StringCodec.decode(suffixBytes,
                ArgPacker.pack(CompatUtils2.sliceKey(suffixTable,
                0x1ab662 ^ IntXorHelper.mix(MenuCompatUtils.seed()),
                0xdc33 ^ IntXorHelper.mix(CharAppender.token()), suffixSeed)), -1326976027L)));

        // With zero decimals the formatted text has no fraction part to trim, so it is returned as
        // it is; otherwise the pattern is replaced using the suffix from ProxyHelper.
        return decimals != 0 ? CompatUtils.replace(formatted, pattern, ArgPacker.pack(ProxyHelper.suffix())) : formatted;
    }

    /**
     * Returns the preferences constant through prefsKeyOrNull, so it yields null whenever that
     * accessor's gate fails.
     */
    public static String formatDefault() {
        return Casts.cast(prefsKeyOrNull());
    }

    /**
     * Turns a speed into a reduced fraction over a denominator of 2 times a power of ten. For 0.5,
     * log10 rounds up to 0, so the denominator is 2000000000 and the numerator 1000000000; dividing
     * both by their gcd gives 1/2.
     */
    public static Point2 toFraction(final double speed) {
        // With decimals capped at 9, the denominator is at most 2 times 10^9, which is 2000000000
        // and still fits below Integer.MAX_VALUE of 2147483647 after the int cast.
        int magn = (int) Math.ceil(CompatHelpers.log10(speed));
        int decimals = 9 - AppHelpers.max(0, magn);
        int denominator = (int)(2.0d * RuntimeHelper.pow(10.0, decimals));
        int numerator = (int)(speed * denominator);
        // A value smaller than one unit of the denominator truncates to 0; forcing 1 keeps the
        // fraction non-zero and gives gcd a positive first argument.
        numerator = numerator == 0 ? 1 : numerator;
        int commonDivisor = AppHelperC.gcd(numerator, denominator);
        return new Point2(numerator/commonDivisor, denominator/commonDivisor);
    }

    /**
     * Picks the list entry closest to the given value. Because only a strictly smaller difference
     * replaces the best one, ties keep the lower index: for values {0.5, 1.0, 2.0} and 1.5 the
     * differences are 1.0, 0.5 and 0.5, so index 1 (1.0) is chosen.
     */
    private void selectNearest(final double speed) {
        double smallestDiff = Double.MAX_VALUE;
        int nearestIndex = 0;

        for(int i = 0; i < valuesOf(this).length; ++i) {
            final double actualDiff = ApiBridge.abs(speed - valuesOf(this)[i]);
            if(actualDiff < smallestDiff) {
                smallestDiff = actualDiff;
                nearestIndex = i;
            }
        }

        // The chosen entry replaces currentValue, so after this call the current value is always a
        // member of the list, not the requested value.
        selectedIndex = nearestIndex;
        currentValue = valuesOf(this)[selectedIndex];
    }

    /**
     * Steps the selection and clamps it to the list bounds. For a five-entry list at index 4,
     * direction 1 gives 5, which becomes 4; at index 0, direction -1 gives -1, which becomes 0.
     */
    private void moveBy(int direction) {
        int newIndex = indexOf(this) + direction;
        newIndex = newIndex < 0 ? 0 : newIndex;
        newIndex = newIndex >= valuesOf(this).length ? valuesOf(this).length - 1 : newIndex;

        selectedIndex = newIndex;
        currentValue = valuesOf(this)[selectedIndex];
    }

    /**
     * Parsing runs only when CompilerUtils.check() is positive. Otherwise the list is left
     * unchanged.
     */
    public static void parse(Object listSpeed, Object serializedList, boolean save) {
        if(CompilerUtils.check() > 0) {
            ((ListSpeed)listSpeed).parseValues((String) serializedList, save);
        }
    }

    /**
     * Gives PREFS_KEY only while CompatHelpers.enabled() is positive and null otherwise; the other
     * static accessors below follow the same gate-or-fallback form with their own checks.
     */
    public static String prefsKeyOrNull() {
        return CompatHelpers.enabled() > 0 ? PREFS_KEY : null;
    }

    public static int indexOf(Object listSpeed) {
        return ProxyHelper.flag() > 0 ? ((ListSpeed)listSpeed).selectedIndex : 0;
    }

    public static double[] valuesOf(Object listSpeed) {
        // Returns the live array itself, not a copy, so a caller that writes into it changes this
        // instance's list.
        return LuaHelpers.signOf() < 0 ? ((ListSpeed)listSpeed).values : null;
    }

    public static void setValue(Object listSpeed, double speed) {
        if(ApiGateway.check() > 0) {
            ((ListSpeed)listSpeed).selectNearest(speed);
        }
    }

    public static double valueOf(Object listSpeed) {
        return AppHelperC.sign() < 0 ? ((ListSpeed)listSpeed).currentValue : 0.0;
    }

    public static String defaultKeyOrNull() {
        return AppHelperC.sign() < 0 ? DEFAULT_KEY : null;
    }

    /**
     * Every decode in the class gets its table here, so when SocketUtils.check() is not positive
     * each of them receives null as the table.
     */
    public static short[] scrambled() {
        return SocketUtils.check() > 0 ? SCRAMBLED : null;
    }

    /**
     * The gate here uses a non-negative test (>= 0) rather than the positive test used by parse
     * and setValue.
     */
    public static void move(Object listSpeed, int direction) {
        if(CanvasTableC.nonNegative() >= 0) {
            ((ListSpeed)listSpeed).moveBy(direction);
        }
    }

    /**
     * Parses a delimited string into the values array, then reselects and optionally saves. An
     * empty input is replaced by AppHelperUtils.defaultList() before splitting.
     */
    private void parseValues(String serializedList, boolean save) {
        String list = LengthGate.length(serializedList) == 0 ? AppHelperUtils.defaultList() : serializedList;

        byte[] separatorBytes = {3};
        short[] separatorTable = scrambled();
        int separatorSeed = 0x1aa6df ^ IntXorHelper.mix(ApiCallHelper.token());
        String[] values = SocketUtils.split(list,
                GuardedCalls.decode(separatorBytes,
                ArgPacker.pack(LibHelpers.sliceKey(separatorTable, 0x1aaaaa ^ IntXorHelper.mix(MenuHelper.token()),
                0x1aa752 ^ IntXorHelper.mix(ByteArrayDecoder.seed()), separatorSeed)), 2.34154055E08));
        // Sized one past the number of split pieces so the extra 1.0 added below always fits even
        // when every piece is valid.
        double[] validValues = new double[values.length+1];
        int validCount = 0;
        boolean hasOne = false;

        for(String value : values) {
            Double parsedValue;
            try {
                // A piece that does not parse as a double is logged with its text and skipped, so
                // one bad entry does not discard the rest of the list.
                parsedValue = CompatBridge.valueOf(RuntimeHelper.parseDouble(value));
            } catch (NumberFormatException e) {
                byte[] messageBytes = {118, 83, 91, 13, 4, 93, 16, 66, 83, 19, 18, 92, 16, 65, 66, 4, 4, 93, 10, 18, 21};
                short[] messageTable = scrambled();
                int messageSeed = 0x1ab6ac ^ IntXorHelper.mix(CompilerUtils.token());
                String message = ByteArrayDecoder.decodeText(messageBytes,
                        ArgPacker.pack(AppUtils.sliceKey(messageTable,
                        0x1ab6ec ^ IntXorHelper.mix(CompatCalls.token()),
                        0x1ac169 ^ IntXorHelper.mix(SocketState.token()), messageSeed)), 23622);
                LibHelpers.logError(CompatHelper.build(CharAppender.append(MenuHelper.append(new StringBuilder(message),
                        value), '\'')), e);
                continue;
            }
            // Values outside LOWER_LIMIT to UPPER_LIMIT produce a warning that includes the value
            // and both limits, and are skipped.
            if(CanvasTableC.unbox(parsedValue) < LOWER_LIMIT || CanvasTableC.unbox(parsedValue) > UPPER_LIMIT) {
                byte[] messageBytes = {53, 18, 4, 85, 5, 68, 9, 23, 21, 67, 8, 0, 3, 66, 19, 81, 15, 3, 3, 88, 65};
                short[] messageTable = scrambled();
                int messageSeed = 0x1aaedf ^ IntXorHelper.mix(CompatHelper.token());
                String message = ByteArrayDecoder.decodeText(messageBytes,
                        ArgPacker.pack(DispatchHelpers.sliceKey(messageTable,
                        0x1aba21 ^ IntXorHelper.mix(ByteArrayDecoder.marker()),
                        0x1aa7f3 ^ IntXorHelper.mix(IntXorHelper.seed()), messageSeed)), 7626);
                StringBuilder builder = ByteArrayDecoder.appendDouble(new StringBuilder(message), parsedValue);
                byte[] openBytes = {69, 30};
                short[] openTable = scrambled();
                int openSeed = 0x1aba0e ^ IntXorHelper.mix(LuaBridge.marker());
                StringBuilder rangeBuilder = ResourceDecoder.appendScaled(MenuHelper.append(builder,
                        StringCodec.decode(openBytes,
                        ArgPacker.pack(LuaHelpers.sliceKey(openTable,
                        0x1ac5e7 ^ IntXorHelper.mix(CallHelpers.token()),
                        0x1aab4e ^ IntXorHelper.mix(GuardedCalls.token()), openSeed)), -1796519105L)), LOWER_LIMIT);
                byte[] middleBytes = {3, 16};
                short[] middleTable = scrambled();
                int middleSeed = 0x1aa0f4 ^ IntXorHelper.mix(SocketHelper.token());
                CallHelpers.warn(CompatHelper.build(CharAppender.append(ResourceDecoder.appendScaled(MenuHelper.append(rangeBuilder,
                        StringCodec.decode(middleBytes,
                        ArgPacker.pack(ByteArrayWriter.sliceKey(middleTable,
                        0x1abe1f ^ IntXorHelper.mix(ApiBridge.token()),
                        0x1aabcc ^ IntXorHelper.mix(CompilerUtils.seed()), middleSeed)), 1587694524L)), UPPER_LIMIT), ')')));
                continue;
            }
            // Records whether 1.0 appeared, so the list gains exactly one 1.0 at the end only when
            // the input had none.
            if(!hasOne && CanvasTableC.unbox(parsedValue) == 1.0) {
                hasOne = true;
            }
            validValues[validCount++] = CanvasTableC.unbox(parsedValue);
        }

        if(!hasOne) {
            validValues[validCount++] = 1.0;
        }

        // Trims the array to the entries actually stored, since skipped pieces and a present 1.0
        // leave unused slots.
        if(validValues.length > validCount) {
            validValues = SocketUtils.copyOf(validValues, validCount);
        }

        // Sorting happens only when DispatchHelpers.sortMode() is non-zero; with mode 0 the
        // entries keep input order, with the added 1.0 last.
        if(DispatchHelpers.sortMode() != 0) {
            CompatHelpers.sort(validValues);

            // Mode 2 also drops duplicate entries.
            if(DispatchHelpers.sortMode() == 2) {
                // Removes adjacent duplicates in place from the sorted array. For [0.5, 1.0, 1.0,
                // 2.0], index 2 equals last and is warned about with its index, index 3 moves to
                // slot 2, and newSize ends at 3, giving [0.5, 1.0, 2.0].
                double last = 0;
                int newSize = 0;
                for(int i = 0; i < validValues.length; ++i) {
                    final double current = validValues[i];
                    // The i > 0 test keeps the first entry from being compared with the starting
                    // value of last, which is 0.
                    if(i > 0 && current == last) {
                        byte[] messageBytes = {49, 17, 83, 83, 80, 69, 6, 20, 70, 90, 93, 6, 3, 21, 83, 12, 20};
                        short[] messageTable = scrambled();
                        int messageSeed = 0x1aabc9 ^ IntXorHelper.mix(IntXorHelper.token());
                        String message = MenuText.decode(messageBytes,
                                ArgPacker.pack(ByteArrayWriter.extractKey(messageTable,
                                0x1abed3 ^ IntXorHelper.mix(AsmState.seed()),
                                0x1ab2b3 ^ IntXorHelper.mix(DispatchHelpers.token()), messageSeed)), true);
                        StringBuilder builder = ResourceDecoder.appendScaled(new StringBuilder(message), current);
                        byte[] indexBytes = {67, 75};
                        short[] indexTable = scrambled();
                        int indexSeed = 0xd873 ^ IntXorHelper.mix(ApiGateway.token());
                        CallHelpers.warn(CompatHelper.build(CharAppender.append(IntToString.append(MenuHelper.append(builder,
                                ByteArrayDecoder.decodeText(indexBytes,
                                ArgPacker.pack(ProxyHelper.sliceKey(indexTable,
                                0x1aab9b ^ IntXorHelper.mix(ExtFlags.token()),
                                0x1abd86 ^ IntXorHelper.mix(MenuFlags.token()), indexSeed)), -17022)), i), ')')));
                    } else {
                        // Skips the write while no duplicate has been seen yet, when the read and
                        // write positions are the same slot.
                        if (i != newSize) {
                            validValues[newSize] = current;
                        }

                        ++newSize;
                        last = current;
                    }
                }
                if(validValues.length > newSize) {
                    validValues = SocketUtils.copyOf(validValues, newSize);
                }
            }
        }

        this.values = validValues;
        // The old selection may not exist in the new list or its index may be past the end, so the
        // current value is snapped to the nearest new entry.
        setValue(this, valueOf(this));

        // The list stored is the parsed and cleaned one, not the input string, so rejected and
        // duplicate entries are not persisted.
        if(save) {
            final String serializedValues = CompilerUtils.asString(valuesOf(this));
            AppHelperUtils.apply(ApiCallHelper.putValue(new SharedPreferencesEditorWrapper(), defaultKeyOrNull(), serializedValues, prefsKeyOrNull()));
        }
    }

    /**
     * Joins the list with ';' between entries and none after the last; an empty array gives an
     * empty string.
     */
    public String serialize() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        for(double value : valuesOf(this)) {
            if(first) {
                first = false;
            } else {
                CharAppender.append(stringBuilder, ';');
            }
            MenuHelper.append(stringBuilder, SocketHelper.format(value));
        }
        return CompatHelper.build(stringBuilder);
    }

    /**
     * Instance wrappers below forward to the static gated methods, so they share the same checks
     * and casts.
     */
    public double value() {
        return valueOf(this);
    }

    /**
     * Unlike the constructor, this path passes save as true, so a successful parse also writes the
     * cleaned list to preferences.
     */
    public void setFromString(String serializedList) {
        parse(this, serializedList, true);
    }

    /**
     * The stored value becomes the nearest list entry, not the given value itself.
     */
    public void set(double value) {
        setValue(this, value);
    }

    public void reset() {
        IntToString.set(this, 1.0);
    }

    /**
     * Moves one entry up the list and stays on the last entry at the end.
     */
    public void next() {
        move(this, 1);
    }

    /**
     * Moves one entry down the list and stays on the first entry at index 0.
     */
    public void previous() {
        move(this, -1);
    }
}
