/*
 * Turns the text typed into the search dialog into a memory search run through MainService's
 * daemon manager. searchByText chooses a path from the shape of the text. Numeric text goes to
 * startSearch as raw bytes. Text with ';' goes through parseRangeArray to an array search. Text
 * with '~' and no markers goes through parseValue to a range search. Anything else is read as one
 * operand for a typed search. The search paths share most of one sequence on MainService: show the
 * busy dialog or throw, clear on reset, reset the daemon when no results remain, lock the app, run
 * the search, then store the last flags so the next refine can intersect with them. searchAndWrite
 * also writes each search and its parameters to the current record writer when there is one.
 * Constant strings are rebuilt at runtime from ENCODED by decoder calls.
 */
package android.ext;

import L.Mx.ShortKeyDecoder;
import L.Mx.StringCipher;

import JaldeRel.XorHexDecoder;
import JaldeRel.StringDecoderV2;
import JaldeRel.ShortTableDecoder;
import JaldeRel.HexXorCipher;
import JaldeRel.canvas.HexDecryptorB;
import JaldeRel.canvas.HexDecryptorC;

import android.app.StringDecryptor;
import android.app.HexDecoderB;
import android.content.DialogInterface;
import android.fix.StringDecoder;
import android.lang.CharDecoder;
import android.menu.TextDecoder;
import android.view.View;

import java.util.Arrays;

import lasm.ShortDecoder;

import luaj.LuaArrayDecoder;
import luaj.compiler.LuaStringDecoder;
import luaj.compiler.StringDecoder2;
import luaj.lib.HexStringDecoder;
import luaj.lib.HexXorDecoderA;

import app.crypto.KeyedDecoder;
import app.crypto.ShortArrayDecoder;
import app.crypto.StringTable;
import app.crypto.HexPairDecoder;
import app.crypto.XorDecoder;

/**
 * Dialog button for the search action. onDialogButton forwards the input panel's values to
 * searchAndWrite, and onDismiss keeps the panel's text and type flags in the inherited fields.
 */
public class SearchButtonListener extends BaseDialogButton implements View.OnClickListener
{
    /**
     * Flag passed to runShortSearch and setLastFlags when the target process is known not to be
     * 32-bit; otherwise searchShort uses 4.
     */
    public static final int FLAG_32 = 32;
    /**
     * Upper bound, 65536, for the count part of an array search; parseRangeArray also passes it to
     * setLimit on the error it throws.
     */
    private static final int MAX_ENTRIES = 0x10000;
    /**
     * Lower bound for an array search count, and the value countRanges returns when the text can't
     * be parsed.
     */
    private static final int DEFAULT_COUNT = 2;
    /**
     * Shared table that every decoder call in this class reads, each with its own arguments, so
     * editing any element can change every string rebuilt from it.
     */
    private static final short[] ENCODED = {
        1665, 1671, 1665, 1776, 1668, 1776, 1665, 1778
        , 1665, 1669, 1668, 1776, 1509, 1508, 1504, 1504
        , 1509, 1430, 1504, 1516, 1509, 1508, 1509, 1431
        , 2720, 2720, 2720, 2723, 2720, 2769, 2725, 2769
        , 2720, 2720, 2725, 2772, 1464, 1464, 1469, 1466
        , 1469, 1457, 1464, 1481, 1464, 1465, 1469, 1456
        , 1250, 1255, 1255, 1173, 1255, 1262, 1250, 1170
        , 1255, 1252, 1255, 1262, 1950, 1948, 1947, 1949
        , 1947, 2030, 1950, 2030, 1947, 1948, 1950, 2031
        , 1229, 1231, 1229, 1226, 1224, 1215, 1229, 1211
        , 1229, 1230, 1229, 1221, 2445, 2440, 2440, 2553
        , 2445, 2557, 2440, 2553, 2445, 2441, 2445, 2432
        , 864, 867, 864, 868, 864, 864, 864, 865
        , 864, 867, 869, 786, 1746, 1751, 1751, 1746
        , 1746, 1700, 1751, 1755, 1746, 1696, 1746, 1746
        , 1293, 1290, 1288, 1295, 1293, 1407, 1293, 1404
        , 1293, 1295, 1293, 1403, 2928, 2929, 2928, 2931
        , 2933, 2822, 2928, 2822, 2933, 2820, 2928, 2823
        , 2667, 2669, 2670, 2667, 2670, 2585, 2667, 2585
        , 2667, 2665, 2670, 2586, 2027, 2026, 2030, 2027
        , 2030, 1951, 2027, 1945, 2030, 2024, 2027, 1951
        , 599, 595, 599, 595, 599, 606, 594, 548
        , 594, 598, 594, 607, 1036, 1034, 1033, 1037
        , 1036, 1029, 1036, 1146, 1033, 1036, 1033, 1144
        , 2148, 2148, 2148, 2069, 2145, 2064, 2148, 2066
        , 2145, 2147, 2148, 2157, 1635, 1639, 1638, 1634
        , 1638, 1553, 1638, 1553, 1635, 1639, 1635, 1559
        , 2762, 2764, 2767, 2767, 2767, 2750, 2767, 2749
        , 2762, 2760, 2767, 2748, 2232, 2238, 2232, 2237
        , 2237, 2251, 2232, 2232, 2232, 2249, 2237, 2249
        , 672, 674, 672, 678, 672, 673, 672, 673
        , 677, 673, 677, 724, 1909, 1910, 1904, 1904
        , 1909, 1796, 1909, 1799, 1904, 1910, 1909, 1798
        , 851, 851, 854, 850, 851, 802, 854, 800
        , 854, 854, 851, 862, 1134, 1130, 1131, 1128
        , 1134, 1051, 1134, 1050, 1131, 1135, 1131, 1126
        , 943, 942, 938, 939, 938, 987, 938, 987
        , 943, 937, 938, 984, 821, 829, 821, 836
        , 816, 833, 816, 833, 821, 818, 816, 835
        , 2645, 2645, 2640, 2594, 2645, 2649, 2640, 2598
        , 2645, 2640, 2645, 2595, 1627, 1629, 1627, 1624
        , 1627, 1623, 1630, 1630, 1627, 1624, 1630, 1576
        , 2852, 2850, 2852, 2853, 2852, 2903, 2849, 2902
        , 2849, 2855, 2852, 2903, 2875, 2877, 2878, 2876
        , 2875, 2875, 2875, 2894, 2875, 2878, 2875, 2889
        , 732, 729, 729, 732, 732, 682, 729, 680
        , 732, 729, 732, 725, 1815, 1809, 1810, 1888
        , 1810, 1892, 1815, 1889, 1815, 1812, 1810, 1818
    };

    /**
     * Array search: parses the ';'-separated text, then checks the options. The range flag is
     * rejected, and so is any op other than 536870912. Each problem adds one line to a single
     * message, so both are reported together. Returns lockAndSearchArrays' result, which is always
     * false.
     */
    private static boolean searchRanges(byte type, String text, int flags, boolean strict, boolean range, int op, long start, long end, boolean boolFlag)
        throws NumberFormatException
    {
        ParsedRangeArray range_array = parseRangeArray(text.trim(), flags, strict);
        // Strict mode reaches the daemon only as this value, passed as the tmp argument of
        // runArraySearch; strict also chooses the delimiter inside parseRangeArray.
        int tmp = strict?4194304:0;
        String text1 = StringTable.of("");
        if (range)
            text1 = StringTable.of("") + Tools.format(ResourceStrings.getString(R.string.err_invalid_op_flag), ResourceStrings.getString(R.string.hint_range), ResourceStrings.getString(R.string.strict)) + '\n';
        // The message names the rejected op through AddressItem.getFlagNames(), so op must be a
        // key that map knows.
        if (op != 536870912)
            text1 = text1 + Tools.format(ResourceStrings.getString(R.string.err_invalid_op_flag), ResourceStrings.getString(R.string.hint_range), AddressItem.getFlagNames().get(op)) + '\n';

        if (text1.length() > 0)
            throw new NumberFormatException(text1);

        return lockAndSearchArrays(type, range_array.lows, range_array.highs, range_array.flags, range_array.size, tmp, start, end, boolFlag);
    }

    /**
     * Single range search. parseRange may first split off a count suffix after an 'x', and
     * parseValue then reads the bounds from the text that remains. Only ops 536870912 and
     * 268435456 are accepted. Throws before touching MainService when the options are invalid.
     */
    private static boolean searchRange(byte type, String text, int flags, boolean range, int op, long start, long end, boolean boolFlag)
        throws NumberFormatException
    {
        text = text.trim();
        ParsedRange r = parseRange(text, true);
        // Because parseRange is called with cannotOverflow true, a nonzero tmp is always within
        // 1..4096; it is 0 when the text has no suffix.
        int tmp = r != null?r.number:0;
        ParsedValue pr = parseValue(null, r != null?r.text:text, flags, op);
        String text1 = StringTable.of("");
        if (range)
            text1 = StringTable.of("") + Tools.format(ResourceStrings.getString(R.string.err_invalid_op_flag), ResourceStrings.getString(R.string.hint_strict_range), ResourceStrings.getString(R.string.strict)) + '\n';
        if (op != 536870912 && op != 268435456)
            text1 = text1 + Tools.format(ResourceStrings.getString(R.string.err_invalid_op_flag), ResourceStrings.getString(R.string.hint_strict_range), AddressItem.getFlagNames().get(op)) + '\n';

        if (text1.length() > 0)
            throw new NumberFormatException(text1);

        // A suffix count sets 0x200000, the same bit searchByText sets when parseRange matched, so
        // the daemon sees both paths alike.
        if (tmp != 0)
        {
            pr.flags |= 0x200000;
        }
        // The search type that parseValue chose, possibly toggled by swapBounds, is OR-ed into the
        // flag word passed as value_type.
        return lockAndSearch(type, pr.low, pr.high, tmp, pr.flags | pr.type, start, end, boolFlag);
    }

    /**
     * Runs a search for raw bytes. value_type keeps only its low 7 type bits. While results exist
     * and reset is false, it is narrowed to the types of the last search; for example 0x14 with
     * last flags 0x04 leaves 0x04. If nothing is left, the results are cleared and true is
     * returned without searching. Otherwise the daemon search runs and false is returned.
     */
    public static boolean startSearch(byte type, int value_type, byte[] value, long start, long end, boolean reset)
        throws NumberFormatException
    {
        boolean ret = false;
        value_type &= 0x7f;
        MainService service = MainService.instance;
        if (service.mResultCount != 0 && !reset)
            value_type &= MainService.getLastFlags() & 0x7f;
        if (value_type == 0 )
        {
            service.clear(type);
            ret = true;
        }
        else
        {
            // The search can't start while the busy dialog can't be shown; the caller gets the
            // localized busy message as a NumberFormatException.
            if (!service.showBusyDialog()) throw new NumberFormatException(ResourceStrings.getString(R.string.busy));
            // Clearing here on reset lets the next check see zero results, so the daemon is reset
            // as well.
            if (service.mResultCount != 0 && reset)
            {
                service.clear(type);
            }

            if (service.mResultCount == 0)
            {
                service.usedFuzzy = false;// reset is fuzzy
                service.mDaemonManager.reset(type);
            }
            service.lockApp(type);
            service.showSearchHint = false; // don't need to prompt search help dialog anymore
            service.mDaemonManager.runSearch(type, value_type, value, start, end);
            // Stores the narrowed types, which later refines intersect with.
            MainService.setLastFlags(value_type, type);
        }
        return ret;
    }

    /**
     * Main entry for a typed search. The first matching rule picks the path: numeric text, then
     * ';', then '~' with no markers, then a single operand. op keeps only the four bits in
     * 0x3C000000. Returns true only when the search was skipped because no type was left.
     */
    public static boolean searchByText(byte type, String text, int value_type, boolean range, int op, long start, long end, boolean reset)
        throws NumberFormatException
    {
        boolean ret = false;
        int flags = value_type & 0x7f;
        int op_flag = op & 0x3C000000;
        MainService service = MainService.instance;
        // Numeric text gets type flag 2 if it starts with ';' and 1 otherwise; lastSearchText is
        // updated only on this path.
        if (ParserNumbers.isNumeric(text))
        {
            flags = text.charAt(0) == ';' ? 2 : 1;
            ret = startSearch(type, flags, ParserNumbers.parseBytes(text), start, end, reset);
            lastSearchText = text;
        }
        else if (text.indexOf(';') != -1)
        {
            // Strict is true when the text contains a string decoded at runtime; it changes the
            // delimiter and the tmp value that searchRanges uses.
            boolean strict = text.contains(XorDecoder.decode(
                new byte[] { 13, 3 },
                StringTable.of(ShortDecoder.decode(ENCODED, 0x1ab626 ^ StringDecoder.hash("\u06e3\u06e0\u06e3"), 0x1aa797 ^ StringDecoder.hash("\u06df\u06e4\u06e0"), 0x1aad8d ^ StringDecoder.hash("\u06e0\u06e3\u06df"))),
                true
            ));
            ret = searchRanges(type, text, flags, strict, range, op_flag, start, end, reset);
        }
        else if (text.indexOf('~') != -1 && ParserNumbers.countMarkers(text) == 0)
        {
            ret = searchRange(type, text, flags, range, op_flag, start, end, reset);
        }
        else
        {
            // Same refine rule as startSearch: with existing results and no reset, only types used
            // last time may stay.
            if (service.mResultCount != 0 && !reset)
                flags &= MainService.getLastFlags() & 0x7f;

            if (flags == 0) // all excluded...
            {
                service.clear(type);
                ret = true;
            }
            else
            {
                // A count suffix is removed before reading the operand, and its number is passed
                // to runTypedSearch below.
                ParsedRange r = parseRange(text, true);
                if (r != null) text = r.text;
                StateSnapshot operand_type = new StateSnapshot();
                // readOperand reports in operand_type which types the text can be, and flags is
                // narrowed to those.
                long value = AddressItem.readOperand(operand_type, text, flags);
                flags = operand_type.flags & flags;
                // With more than one type left, clearHighBits prunes them from the value and
                // operand_type.low; the sign-bit retry below is skipped.
                if (Integer.bitCount(flags) > 1)
                {
                    flags = AddressItem.clearHighBits(flags, value, operand_type.low);
                }
                else if (range
                      || flags == 16 || flags == 64
                      || (op_flag != 134217728 && op_flag != 67108864)
                      || text.indexOf('-') != -1
                      )
                ;
                else
                {
                    // sign bit of the value set: retry with the other range type
                    long v = value & 1L << AddressItem.typeBytes(flags) * 8 - 1;
                    // The mask is the top bit of the type's width, since * and - bind before <<:
                    // if typeBytes gives 4, the mask is 1L << 31. A set bit means the value reads
                    // as negative in that width.
                    if (v != 0L)
                    {
                        // Debug trace of the text, flags, range and op before the retry.
                        Log.d(XorDecoder.decode(
                            new byte[] { 69, 8, 71, 8, 84, 92, 85, 2, 20, 18, 86, 83, 66, 5, 92, 65, 2, 8, 16, 65 },
                            StringTable.of(HexDecryptorB.decode(ENCODED, 0x1aabd2 ^ StringDecoder.hash("\u06e0\u06e8\u06e6"), 0x1ac20e ^ StringDecoder.hash("\u06e6\u06e5\u06e1"), 0x1ab32b ^ StringDecoder.hash("\u06e3\u06e7\u06e2"))),
                            true,
                            false
                        ) + text + XorDecoder.decode(
                            new byte[] { 22, 16 },
                            StringTable.of(StringDecoder2.decode(ENCODED, 0x1ac917 ^ StringDecoder.hash("\u06e8\u06e1\u06e8"), 0x1ac20f ^ StringDecoder.hash("\u06e6\u06e5\u06e2"), 0x1ac27e ^ StringDecoder.hash("\u06e8\u06e0\u06e6"))),
                            1.716323372E09
                        ) + Integer.toHexString(flags) + ' ' + range + ' '
                        + Integer.toHexString(op_flag));
                        // The op is rewritten to 268435456, or to 536870912 at the next branch,
                        // after a decoded suffix is added to the text. On the retried call op is
                        // neither 134217728 nor 67108864, so this block can't run again.
                        if (op_flag == 134217728)
                        {
                            text += XorDecoder.decode(
                                new byte[] { 79, 81 },
                                StringTable.of(CharDecoder.decode(ENCODED, 0x1abe0d ^ StringDecoder.hash("\u06e5\u06e4\u06e8"), 0x1ac584 ^ StringDecoder.hash("\u06e7\u06e3\u06e4"), 0x1ab335 ^ StringDecoder.hash("\u06e3\u06e5\u06df"))),
                                1829781934L
                            );
                            op_flag = 268435456;
                        }
                        else if (op_flag == 67108864)
                        {
                            text += XorDecoder.decode(
                                new byte[] { 77, 25, 82 },
                                StringTable.of(CharDecoder.decode(ENCODED, 0x1ac58d ^ StringDecoder.hash("\u06e7\u06e5\u06e3"), 0x1abde9 ^ StringDecoder.hash("\u06e5\u06e2\u06e2"), 0x1acd5e ^ StringDecoder.hash("\u06e8\u06e6\u06e1"))),
                                -7.99832364E08
                            );
                            op_flag = 536870912;
                        }

                        Log.d(XorDecoder.decode(
                            new byte[] { 20, 86, 66, 15, 86, 94, 4, 92, 17, 21, 84, 81, 19, 91, 89, 70, 3, 10, 65, 31 },
                            StringTable.of(StringDecryptor.decode(ENCODED, 0x1ac91e ^ StringDecoder.hash("\u06e8\u06e2\u06e8"), 0x1ab284 ^ StringDecoder.hash("\u06e2\u06e1\u06e7"), 0x1ab62b ^ StringDecoder.hash("\u06e2\u06e5\u06df"))),
                            644772466L
                        ) + text + XorDecoder.decode(
                            new byte[] { 65, 21 },
                            StringTable.of(StringDecoderV2.decode(ENCODED, 0x1ab69f ^ StringDecoder.hash("\u06e3\u06e4\u06e4"), 0x1aaf97 ^ StringDecoder.hash("\u06e1\u06e8\u06e2"), 0x1aa077 ^ StringDecoder.hash("\u06df\u06e6\u06e3"))),
                            -2129883845L
                        ) + Integer.toHexString(flags) + ' ' + range + ' '
                        + Integer.toHexString(op_flag));
                        // Retries with the narrowed flags as value_type; its result replaces this
                        // call's result.
                        return searchByText(type, text, flags, range, op_flag, start, end, reset);
                    }
                }
                // With range set and no count suffix, 33554432 replaces the op bits; the type bits
                // are always kept.
                int search_flags = (range && r == null ? 33554432 : op_flag) | flags;
                if (r != null)
                {
                    // The range option can't be combined with a count suffix, so this throws
                    // before any MainService state changes.
                    if(range)
                    {
                        String msg = Tools.format(ResourceStrings.getString(R.string.err_invalid_op_flag), ResourceStrings.getString(R.string.hint_fuzzy_range), ResourceStrings.getString(R.string.strict));
                        throw new NumberFormatException(msg);
                    }
                    // Marks that r.number, passed below, is a count from the suffix.
                    search_flags |= 0x200000;
                }
                if (!service.showBusyDialog()) throw new NumberFormatException(ResourceStrings.getString(R.string.busy));
                if (service.mResultCount != 0 && reset)
                {
                    service.clear(type);
                }

                if (service.mResultCount == 0)
                {
                    service.usedFuzzy = false;// reset is fuzzy
                    service.mDaemonManager.reset(type);
                }
                service.lockApp(type);
                service.showSearchHint = false; // don't need to prompt search help dialog anymore
                // Passes the count from the suffix, or 0 when there is none.
                service.mDaemonManager.runTypedSearch(type, value, r != null?r.number:0, search_flags, start, end);
                // Stores the narrowed flags, not the value_type the caller passed.
                MainService.setLastFlags(flags, type);
            }
        }
        return ret;
    }
    /**
     * Pointer-style search for a short value. Unlike the other paths, it runs only when results
     * already exist: with zero results it clears and returns true. It doesn't clear on reset or
     * reset the daemon.
     */
    public static boolean searchShort(byte type, short value, long start, long end)
        throws NumberFormatException
    {
        boolean ret = false;
        MainService service = MainService.instance;
        if (service.mResultCount == 0)
        {
            service.clear(type);
            ret = true;
        }
        else
        {
            if (!service.showBusyDialog())
                throw new NumberFormatException(ResourceStrings.getString(R.string.busy));

            service.lockApp(type);
            service.showSearchHint = false; // don't need to prompt search help dialog anymore
            // Pointers are dwords, unless the process is known to be 64-bit: then FLAG_32, qwords.
            int flag = service.processInfo == null || service.processInfo.is32Bit
                       ?4:FLAG_32;
            // The width flag chosen above is passed to the daemon and stored as the last flags.
            service.mDaemonManager.runShortSearch(type, value, flag, start, end);
            MainService.setLastFlags(flag, type);
        }
        return ret;
    }
    /**
     * Runs searchByText on the processed input with type 0, then writes the search to the current
     * record writer if there is one. If the search throws, nothing is written. The int range goes
     * to searchByText as value_type and is written through nameIndexPairs.
     */
    public static boolean searchAndWrite(String text, int range, boolean rangeBool, int op, long start, long end, boolean reset)
        throws NumberFormatException
    {
        String searchInput = processInput(text);
        // Read before the search, because the search itself changes the result count.
        boolean wasEmpty = MainService.instance.mResultCount == 0;
        boolean ret = searchByText((byte)0, searchInput, range, rangeBool, op, start, end, reset);
        CrashLogWriter recWriter = MainService.instance.currentRecord;
        if (recWriter != null)
        {
            // A reset writes one extra decoded line before the start line.
            if (reset)
            {
                recWriter.write(XorDecoder.decode(
                    new byte[] { 107, 94, 1, 28, 0, 13, 4, 88, 20, 96, 6, 18, 20, 85, 18, 65, 75, 72, 107 },
                    StringTable.of(TextDecoder.decode(ENCODED, 0x1ac910 ^ StringDecoder.hash("\u06e8\u06e3\u06df"), 0x1aaaee ^ StringDecoder.hash("\u06e0\u06e0\u06e2"), 0x1acc5c ^ StringDecoder.hash("\u06e7\u06e6\u06e3"))),
                    1.394371822E09
                ));
            }
            // mResultCount is read before the search started: a search that started with no
            // results is written the same way as a reset.
            if (reset || wasEmpty)
            {
                recWriter.write(XorDecoder.decode(
                    new byte[] { 85, 80, 22, 74, 84, 3, 64, 84, 80, 119, 68, 15, 80, 82, 74, 17 },
                    StringTable.of(ShortArrayDecoder.decode(ENCODED, 0xdb84 ^ StringDecoder.hash("\u06df\u06e3"), 0x1abaaf ^ StringDecoder.hash("\u06e4\u06e6\u06e5"), 0x1aac73 ^ StringDecoder.hash("\u06e1\u06e4\u06e6"))),
                    6116
                ));
            }
            else
            {
                recWriter.write(XorDecoder.decode(
                    new byte[] { 80, 5, 31, 69, 7, 2, 94, 12, 84, 121, 23, 9, 85, 7, 67, 31 },
                    StringTable.of(ShortDecoder.decode(ENCODED, 0x1aa754 ^ StringDecoder.hash("\u06df\u06e6\u06e7"), 0x6ee ^ StringDecoder.hash("\u06e2"), 0x1ab9b6 ^ StringDecoder.hash("\u06e5\u06df\u06e4"))),
                    1265922880L
                ));
            }
            // The fields follow in a fixed order: input text, type flags, rangeBool, op flags,
            // start and end, with a decoded separator between them. Anything that reads the record
            // relies on this order.
            RecordFormatter.writeText(recWriter, searchInput);
            recWriter.write(XorDecoder.decode(
                new byte[] { 24, 67 },
                StringTable.of(LuaStringDecoder.decode(ENCODED, 0x1aab4e ^ StringDecoder.hash("\u06e0\u06e2\u06e4"), 0x1abe4b ^ StringDecoder.hash("\u06e5\u06e5\u06e7"), 0x1aa979 ^ StringDecoder.hash("\u06e1\u06e8\u06e2"))),
                1.796526E08F
            ));
            // The type flags are written by name using the writer format's nameIndexPairs.
            RecordFormatter.writeFlags(recWriter, recWriter.format.nameIndexPairs, range);
            recWriter.write(XorDecoder.decode(
                new byte[] { 26, 65 },
                StringTable.of(HexStringDecoder.decode(ENCODED, 0x1aaf66 ^ StringDecoder.hash("\u06e1\u06e4\u06e1"), 0x1ab266 ^ StringDecoder.hash("\u06e2\u06e0\u06e8"), 0x1aabe2 ^ StringDecoder.hash("\u06e1\u06e2\u06e0"))),
                false
            ));
            // rangeBool is written as the literal "true" or "false".
            recWriter.write(Boolean.toString(rangeBool));
            recWriter.write(XorDecoder.decode(
                new byte[] { 73, 69 },
                StringTable.of(StringDecryptor.decode(ENCODED, 0x1ac964 ^ StringDecoder.hash("\u06e8\u06e8\u06e0"), 0x1ab9ef ^ StringDecoder.hash("\u06e4\u06e0\u06df"), 0xd71a ^ StringDecoder.hash("\u06e3\u06e2"))),
                -100784501L
            ));
            // op uses a different name table, signNameIndexPairs, from the type flags.
            RecordFormatter.writeFlags(recWriter, recWriter.format.signNameIndexPairs, op);
            recWriter.write(XorDecoder.decode(
                new byte[] { 27, 67 },
                StringTable.of(HexXorDecoderA.decode(ENCODED, 0x1aa714 ^ StringDecoder.hash("\u06df\u06e3\u06e8"), 0x1ac165 ^ StringDecoder.hash("\u06e6\u06e0\u06e3"), 0x1aa104 ^ StringDecoder.hash("\u06e0\u06e4\u06e3"))),
                false,
                false
            ));
            // The start address comes before end, each written by RecordFormatter.writeLong.
            RecordFormatter.writeLong(recWriter, start);
            recWriter.write(XorDecoder.decode(
                new byte[] { 28, 67 },
                StringTable.of(StringDecryptor.decode(ENCODED, 0x1abefc ^ StringDecoder.hash("\u06e5\u06e6\u06e1"), 0x1ac507 ^ StringDecoder.hash("\u06e7\u06df\u06e3"), 0x1aad1d ^ StringDecoder.hash("\u06e0\u06df\u06e5"))),
                true,
                true
            ));
            RecordFormatter.writeLong(recWriter, end);
            recWriter.write(XorDecoder.decode(
                new byte[] { 28, 61 },
                StringTable.of(XorHexDecoder.decode(ENCODED, 0xdc0b ^ StringDecoder.hash("\u06e5\u06e8"), 0x1abd8a ^ StringDecoder.hash("\u06e5\u06df\u06e0"), 0x1ab8f8 ^ StringDecoder.hash("\u06e4\u06e6\u06e1"))),
                true,
                true
            ));
        }
        return ret;
    }
    /**
     * Swaps low and high and toggles the search type between 536870912 and 268435456. This happens
     * only for one type that isn't 16 or 64, with no '-' in the text, whose low bound has the top
     * bit clear and whose high bound has it set. For example, with a type whose typeBytes is 1 the
     * mask is 0x80: low 5 and high 0xF0 become low 0xF0 and high 5.
     */
    private static void swapBounds(ParsedValue pr, String text)
    {
        int flag = pr.flags & 0x7f;
        // Sign-bit mask for the type's width; tmp is later reused as the temporary for the swap.
        long tmp = 1L << AddressItem.typeBytes(flag) * 8 - 1;
        // swap the bounds only for a single type whose high bound has the sign bit set
        if (Integer.bitCount(flag) != 1 || flag == 64 || (flag == 16) || text.indexOf('-') != -1
            || (pr.low & tmp) != 0L || (tmp & pr.high) == 0L)
            return;
        // Debug trace of the bounds before the swap.
        Log.d(XorDecoder.decode(
            new byte[] { 68, 87, 22, 94, 2, 94, 84, 93, 69, 68, 0, 81, 67, 90, 13, 23, 86, 10, 17, 30 },
            StringTable.of(ShortTableDecoder.decode(ENCODED, 0x1aab85 ^ StringDecoder.hash("\u06e0\u06e3\u06e8"), 0x1ab9c7 ^ StringDecoder.hash("\u06e4\u06df\u06e6"), 0x1aa754 ^ StringDecoder.hash("\u06e1\u06e3\u06e2"))),
            -1.6542202E09F
        ) + text + XorDecoder.decode(
            new byte[] { 18, 66 },
            StringTable.of(HexXorFallbackDecryptor.decode(ENCODED, 0x1abe50 ^ StringDecoder.hash("\u06e5\u06e8\u06df"), 0x1aba45 ^ StringDecoder.hash("\u06e4\u06e3\u06e8"), 0x1aa192 ^ StringDecoder.hash("\u06df\u06e5\u06e7"))),
            -399254573L
        ) + pr.low + ' ' + pr.high + ' ' + Integer.toHexString(flag) + ' ' + Integer.toHexString(pr.type));
        tmp = pr.high;
        pr.high = pr.low;
        pr.low = tmp;
        // Toggling the search type keeps the search consistent with the bounds now being reversed.
        pr.type = pr.type == 536870912?268435456:536870912;
        Log.d(XorDecoder.decode(
            new byte[] { 23, 93, 65, 90, 2, 91, 7, 87, 18, 64, 0, 84, 16, 80, 90, 19, 81, 15, 66, 20 },
            StringTable.of(StringCipher.decode(ENCODED, 0x1aae25 ^ StringDecoder.hash("\u06e1\u06e3\u06df"), 0x1ab6f1 ^ StringDecoder.hash("\u06e3\u06e7\u06e1"), 0x1aade0 ^ StringDecoder.hash("\u06df\u06e0\u06e0"))),
            2.0083636E09F
        ) + text + XorDecoder.decode(
            new byte[] { 16, 22 },
            StringTable.of(HexXorCipher.decode(ENCODED, 0x1ac2c2 ^ StringDecoder.hash("\u06e6\u06e6\u06e6"), 0x1ac1ee ^ StringDecoder.hash("\u06e6\u06e4\u06e0"), 0x1ac9cf ^ StringDecoder.hash("\u06e6\u06df\u06e0"))),
            1731
        ) + pr.low + ' ' + pr.high + ' ' + Integer.toHexString(flag) + ' ' + Integer.toHexString(pr.type));
    }
    /**
     * Estimates an array search's length from its text. It adds typeBytes for every entry except
     * the last, then adds one. For example, three entries of 4 bytes give 4 + 4 + 1 = 9. A
     * NumberFormatException while parsing gives DEFAULT_COUNT.
     */
    public static int countRanges(String text, int flags, boolean cannotOverflow)
    {
        int count = DEFAULT_COUNT;
        try
        {
            int sum = 0;
            ParsedRangeArray range_array = parseRangeArray(text, flags, cannotOverflow);
            int tmp = range_array.flags.length;
            for (int i = 0; i < tmp - 1; i++)
            {
                sum += AddressItem.typeBytes(range_array.flags[i]);
            }
            count = sum + 1;
        }
        catch (NumberFormatException nfe)
        {
        }
        return count;
    }
    /**
     * Splits the text into an optional count part and a list of entries. Strict (cannotOverflow)
     * chooses the delimiter. There can be at most two parts, and the count defaults to 512 and
     * must be within 2..65536. The list must have 2..32 entries, each a '~' range or a single
     * operand.
     */
    private static ParsedRangeArray parseRangeArray(String text, int flags, boolean cannotOverflow)
        throws NumberFormatException
    {
        text = text.trim();

        String delimit = cannotOverflow?
                         XorDecoder.decode(
                             new byte[] { 9, 15 },
                             StringTable.of(TableStringDecryptor.decode(ENCODED, 0x1ab60d ^ StringDecoder.hash("\u06e3\u06e7\u06e1"), 0x1ac5ec ^ StringDecoder.hash("\u06e7\u06e6\u06df"), 0x1ab18e ^ StringDecoder.hash("\u06e2\u06e6\u06e2"))),
                             -1951495222L
                         ):
                         XorDecoder.decode(
                             new byte[] { 94 },
                             StringTable.of(HexPairDecoder.decode(ENCODED, 0x1ac84d ^ StringDecoder.hash("\u06e8\u06e3\u06e0"), 0x1ac901 ^ StringDecoder.hash("\u06e8\u06e1\u06e6"), 0x1ac682 ^ StringDecoder.hash("\u06e7\u06e6\u06e3"))),
                             true
                         );
        String[] range_texts = text.split(delimit);
        // More than one delimiter is rejected, and the message quotes the delimiter that was used.
        if (range_texts.length > 2)
            throw new NumberFormatException(ResourceStrings.getString(R.string.err_invalid_range) + XorDecoder.decode(
                new byte[] { 18, 65 },
                StringTable.of(CharDecoder.decode(ENCODED, 0x61d ^ StringDecoder.hash("\u06e1"), 0x1aa7cc ^ StringDecoder.hash("\u06df\u06e5\u06e6"), 0x1ace68 ^ StringDecoder.hash("\u06e8\u06e2\u06e7"))),
                23676
            ) + delimit + '\'');
        int count;
        // Without a count part, 512 is used; otherwise the parsed number's high field is truncated
        // to int.
        if (range_texts.length == 1)
            count = 512;
        else
            count = (int)ParserNumbers.parseNumber(range_texts[1]).high;

        // Out-of-range counts throw a MessageException that carries MAX_ENTRIES as its limit.
        if (count < DEFAULT_COUNT || count > MAX_ENTRIES)
        {
            MessageException e = new MessageException(Tools.format(ResourceStrings.getString(R.string.err_num_out_of_range), DEFAULT_COUNT, MAX_ENTRIES) + ' ' + count);
            e.setLimit((long) MAX_ENTRIES);
            throw e;
        }

        String texts[] = range_texts[0].split(XorDecoder.decode(
            new byte[] { 14 },
            StringTable.of(HexDecoderB.decode(ENCODED, 0x1abb91 ^ StringDecoder.hash("\u06e4\u06e5\u06e6"), 0x1abda8 ^ StringDecoder.hash("\u06e5\u06e0\u06df"), 0x1aa2a1 ^ StringDecoder.hash("\u06df\u06df\u06df"))),
            9.77841E08F
        ));

        // At least two entries are needed, and more than 32 give a message that includes the
        // limit.
        if (texts.length < 2)
            throw new NumberFormatException(ResourceStrings.getString(R.string.min_stable_entry));

        else if (texts.length > 32)
            throw new NumberFormatException(Tools.getString(R.string.max_stable_entry) + XorDecoder.decode(
                new byte[] { 95, 18 },
                StringTable.of(HexDecryptorB.decode(ENCODED, 0x1aafc4 ^ StringDecoder.hash("\u06e1\u06e2\u06e5"), 0x1aaf6d ^ StringDecoder.hash("\u06e1\u06e6\u06e6"), 0xdf27 ^ StringDecoder.hash("\u06e6\u06e3"))),
                -1.116445545E09
            ) + 32);

        ParsedRangeArray range_array = new ParsedRangeArray(texts.length);

        // Only plain operands update value_type, and it is carried to later entries, so each
        // operand is parsed in light of the last plain one before it.
        StateSnapshot value_type = null;
        for (int ri = 0; ri < texts.length; ri++)
        {
            String input = texts[ri];
            if (input.indexOf('~') != -1)
            {
                // Range entries always start with search type 536870912, which parseValue may
                // toggle; the final type is OR-ed into that entry's flags.
                ParsedValue value = parseValue(value_type, input, flags, 536870912);
                range_array.lows[ri] = value.low;
                range_array.highs[ri] = value.high;
                range_array.flags[ri] = value.flags | value.type;
            }
            else
            {
                value_type = ParserNumbers.parseOperand(value_type, input, flags, false);
                // A plain operand keeps its value as low and 0 as high.
                range_array.lows[ri] = value_type.high;
                range_array.highs[ri] = 0L;
                range_array.flags[ri] = value_type.flags;
            }
        }
        // size is the count from the count part, not the number of entries.
        range_array.size = count;
        return range_array;
    }
    /**
     * Reads a bound pair. If the text contains a decoded marker, one delimiter is used and
     * searchType is toggled; otherwise another delimiter is used. At most two parts are allowed.
     * The high part is parsed first with the caller's flags, then the low part only with the types
     * the high part allowed. A combined type of zero throws. swapBounds may reorder the result.
     */
    public static ParsedValue parseValue(StateSnapshot type, String text, int flags, int searchType)
        throws NumberFormatException
    {
        StateSnapshot vt = type;
        text = text.trim();

        String delimit = XorDecoder.decode(
            new byte[] { 71, 71 },
            StringTable.of(ShortKeyDecoder.decode(ENCODED, 0x1ac88d ^ StringDecoder.hash("\u06e8\u06e6\u06df"), 0xdc33 ^ StringDecoder.hash("\u06e2\u06e1"), 0x1aa9fa ^ StringDecoder.hash("\u06e0\u06e1\u06e0"))),
            true
        );
        if (text.contains(XorDecoder.decode(
            new byte[] { 26, 70 },
            StringTable.of(HexDecryptorC.decode(ENCODED, 0x1ab204 ^ StringDecoder.hash("\u06e2\u06e7\u06e1"), 0xdbe5 ^ StringDecoder.hash("\u06df\u06e8"), 0x1ab0be ^ StringDecoder.hash("\u06e4\u06e8\u06e2"))),
            -7814
        )))
        {
            searchType = searchType == 536870912?268435456:536870912;
        }
        else
        {
            delimit = XorDecoder.decode(
                new byte[] { 73 },
                StringTable.of(StringDecryptor.decode(ENCODED, 0x1ac4fb ^ StringDecoder.hash("\u06e7\u06e4\u06e8"), 0xdc49 ^ StringDecoder.hash("\u06e2\u06e7"), 0x1ab9b3 ^ StringDecoder.hash("\u06e2\u06e2\u06e7"))),
                true
            );
        }
        String[] tmp_texts = text.split(delimit);
        if (tmp_texts.length > 2)
            throw new NumberFormatException(ResourceStrings.getString(R.string.err_invalid_range) + XorDecoder.decode(
                new byte[] { 66, 66 },
                StringTable.of(LuaArrayDecoder.decode(ENCODED, 0x1aa606 ^ StringDecoder.hash("\u06df\u06e1\u06e4"), 0x1aab31 ^ StringDecoder.hash("\u06e0\u06e3\u06e0"), 0x1ac42d ^ StringDecoder.hash("\u06e6\u06e7\u06e4"))),
                28445
            ) + delimit + '\'');

        if (tmp_texts.length != 2)
        {
            // A single part is padded to two with a null, which the loop replaces with a string
            // from StringTable.of, so the high bound is parsed from that string.
            tmp_texts = Arrays.copyOf(tmp_texts, 2);
        }
        long[] values = new long[2];
        int[] flag_array = new int[2];
        for (int i = 1; i >= 0; i--)
        {
            String r = tmp_texts[i];
            if (r == null) r = StringTable.of("");
            else r = r.trim();
            // The low bound at index 0 is parsed with flag_array[1], so it can only take types the
            // high bound allowed.
            vt = ParserNumbers.parseOperand(vt, r, i == 1?flags:flag_array[1], false);

            // With every type allowed and a result of type 64, flag 0x10 is added unless the last
            // character is in a decoded set.
            if (flags == 127 && vt.flags == 64)
            {
                if (XorDecoder.decode(
                    new byte[] { 117, 51, 124, 110, 113, 99, 114, 37, 90, 65, 83, 74, 81, 21, 93, 87 },
                    StringTable.of(ShortArrayDecoder.decode(ENCODED, 0x1ac415 ^ StringDecoder.hash("\u06e7\u06e1\u06e3"), 0xdcb0 ^ StringDecoder.hash("\u06e6\u06e2"), 0x1ab96e ^ StringDecoder.hash("\u06e2\u06e0\u06e3"))),
                    -924181397L
                ).indexOf(r.charAt(r.length() - 1)) == -1)
                    vt.flags |= 0x10;
            }

            values[i] = vt.high;
            flag_array[i] = vt.flags;
        }
        // Only types both bounds allow are kept; for example, 0x14 and 0x04 give 0x04.
        final int flag = flag_array[0] & flag_array[1];

        String t = StringTable.of("");
        if (flag == 0)
            t += ResourceStrings.getString(R.string.err_invalid_flag_combination) + '\n';
        if (t.length() > 0)
            throw new NumberFormatException(t);
        // With all types allowed but 0x20 missing from the combined result, a bound parsed as 0x20
        // becomes the raw bits of the same number as a double: the long is widened to double
        // first, so 3 becomes the bits of 3.0.
        if (flags == 127 && (flag & 0x20) == 0)
        {
            for (int fi = 0; fi < flag_array.length; fi++)
            {
                if ((flag_array[fi] & 0x20) != 0)
                    values[fi] = Double.doubleToRawLongBits(values[fi]);
            }
        }

        ParsedValue pr = new ParsedValue();

        pr.low = values[0];
        pr.high = values[1];
        pr.flags = flag;
        pr.type = searchType;

        // The last step, so the returned pair and type may already be swapped.
        swapBounds(pr, text);

        return pr;
    }
    /**
     * Finds a count suffix. It applies only to non-numeric text with no markers and an 'x' or 'X'.
     * The text is split on a decoded pattern; the part before becomes r.text, and the part after
     * is parsed with type flag 2 as the count. Returns null when the rule doesn't apply.
     */
    public static ParsedRange parseRange(String text, boolean cannotOverflow)
        throws NumberFormatException
    {
        ParsedRange r = null;
        if (!ParserNumbers.isNumeric(text) && ParserNumbers.countMarkers(text) == 0 && (text.indexOf('X') != -1 || text.indexOf('x') != -1))
        {
            r = new ParsedRange();
            String str;
            String[] texts = text.split(XorDecoder.decode(
                new byte[] { 111, 59, 79, 56 },
                StringTable.of(KeyedDecoder.decode(ENCODED, 0x1ac8ce ^ StringDecoder.hash("\u06e8\u06e6\u06e4"), 0x1aaaee ^ StringDecoder.hash("\u06e0\u06e0\u06e2"), 0x1aac24 ^ StringDecoder.hash("\u06e1\u06e1\u06e8"))),
                -1.7840545E09F
            ));
            if (texts.length == 2)
                str = texts[1];
            else str = StringTable.of("");
            // When the split doesn't give exactly two parts, the count is parsed from a
            // StringTable.of string instead of a suffix.
            int num = (int)ParserNumbers.parseOperand(null, str, 2, false).high;
            r.text = texts.length > 0?texts[0]:StringTable.of("");
            // Checked only when cannotOverflow is set; the exception carries the rejected suffix
            // text as its input.
            if (cannotOverflow && (num < 1 || num > 4096))
            {
                MessageException e = new MessageException(Tools.format(ResourceStrings.getString(2131165474), str) + XorDecoder.decode(
                    new byte[] { 66, 99, 6, 95, 68, 5, 82, 1, 1, 57 },
                    StringTable.of(StringDecryptor.decode(ENCODED, 0x1ac473 ^ StringDecoder.hash("\u06e7\u06df\u06df"), 0x1abdc6 ^ StringDecoder.hash("\u06e5\u06e1\u06e6"), 0x1abdbc ^ StringDecoder.hash("\u06e4\u06e6\u06e0"))),
                    1796684760L
                ));
                e.setInput(str);
                throw e;
            }
            r.number = num;
        }
        return r;
    }

    /**
     * Last numeric search text; only searchByText's numeric path sets it.
     */
    public static String lastSearchText = null;

    /**
     * Runs the array search with the shared busy, clear, reset and lock sequence, but uses the
     * no-argument lockApp. Stores the OR of all entry flags as the last flags; for example 4 and
     * 16 give 20. Range entries add search type bits too, which the readers of getLastFlags mask
     * off with 0x7f. Always returns false.
     */
    private static boolean lockAndSearchArrays(byte type, long[] lows, long[] highs, int[] flags, int count, int tmp, long start, long end, boolean reset)
    {
        MainService service = MainService.instance;
        if (!service.showBusyDialog())
            throw new NumberFormatException(ResourceStrings.getString(R.string.busy));
        if (service.mResultCount != 0 && reset)
        {
            service.clear(type);
        }

        if (service.mResultCount == 0)
        {
            service.usedFuzzy = false;// reset is fuzzy
            service.mDaemonManager.reset(type);
        }
        service.lockApp();
        service.showSearchHint = false; // don't need to prompt search help dialog anymore
        service.mDaemonManager.runArraySearch(type, tmp, count, flags, lows, highs, start, end);

        int value_type = 0;
        for (int i = 0; i < flags.length; i++)
            value_type |= flags[i];
        MainService.setLastFlags(value_type, type);
        return false;
    }
    /**
     * Runs one range search with the same sequence as the typed search; value_type holds both the
     * type bits and the search type bits. Always returns false.
     */
    private static boolean lockAndSearch(byte type, long low, long high, int tmp, int value_type, long start, long end, boolean reset)
    {
        MainService service = MainService.instance;
        if (!service.showBusyDialog()) throw new NumberFormatException(ResourceStrings.getString(R.string.busy));
        if (service.mResultCount != 0 && reset)
        {
            service.clear(type);
        }

        if (service.mResultCount == 0)
        {
            service.usedFuzzy = false;// reset is fuzzy
            service.mDaemonManager.reset(type);
        }
        service.lockApp(type);
        service.showSearchHint = false; // don't need to prompt search help dialog anymore
        service.mDaemonManager.runRangeSearch(type, low, high, tmp, value_type, start, end);
        MainService.setLastFlags(value_type, type);
        return false;
    }


    /**
     * Passes the search label and a numeric resource id to the base button.
     */
    public SearchButtonListener()
    {
        super(R.string.lbl_search, 2130837556);
    }

    /**
     * Keeps the panel's text, type flags and system type before the base dismissal runs, so they
     * outlive the dialog.
     */
    @Override
    public void onDismiss(DialogInterface di)
    {
        text = inputPanel.getText();
        flags = inputPanel.getTypeFlags();
        MainService.lastType = inputPanel.getSystem();
        super.onDismiss(di);
    }
    /**
     * Sends the panel's values to searchAndWrite; reset is true only when buttonIndex is
     * BUTTON_NEUTRAL.
     */
    @Override
    public void onDialogButton(DialogInterface dialog, int which)
    {
        searchAndWrite(
            inputPanel.getText(), which, inputPanel.isStrict(), inputPanel.getTypeFlags(),
            inputPanel.getAddress(0),
            inputPanel.getAddress(1),
            buttonIndex == DialogInterface.BUTTON_NEUTRAL
        );
    }


    /**
     * Stores the text before clicking, so the click sees it; a null is replaced with a string from
     * StringTable.of.
     */
    public void setTextAndClick(String text)
    {
        this.text = text == null?StringTable.of(""):text;
        getButton().performClick();
    }

    /**
     * Clicks first, then sets the panel's memory range to type 2 with the given address, so the
     * range changes only after the click.
     */
    public void setAddressAndClick(String addr)
    {
        SearchButtonListener.this.getButton().performClick();
        MemoryRange range = inputPanel.memoryRange;
        range.setType(2);
        range.setAddress(addr);
    }
}
