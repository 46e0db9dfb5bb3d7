/*
 * Static helpers that write parts of a text record to a Writer: flag sets as names, long values,
 * and text between an opening and a closing delimiter. Every helper returns true on success, and
 * on IOException it logs the error and returns false instead of throwing, so callers must check
 * the boolean. Separators, prefixes and delimiters are produced from small encoded byte arrays and
 * keys drawn from ENCODED at each call, not from literals. writeScript hands its text to writeText
 * after Script.prepare.
 */
package android.ext;

import L.Mx.StringCipher;

import JaldeRel.canvas.StringDecoder2;

import android.fix.FingerprintValidator;
import android.lang.CharArrayDecoder;

import java.io.IOException;
import java.io.Writer;

import lasm.ShortArrayDecoder;

import luaj.lib.HexXorDecoder;

import app.crypto.StringTable;
import app.crypto.HexPairDecoder;
import app.crypto.TextDecoder;
import app.crypto.XorHexDecoder2;

class RecordFormatter
{
    /**
     * Writes the name of each pair whose whole mask is set in bits, in array order, and clears
     * those bits as it goes. Whatever remains is then written in decimal. Example with pairs A=1
     * and B=2: bits 7 gives A, separator, B, separator, then 4. Bits 3 gives A, separator, B, with
     * nothing after. Bits 0 with no match writes 0. A pair with mask 0 always matches and clears
     * nothing.
     */
    static boolean writeFlags(Writer writer, NameIndexPair[] pairs, int bits)
    {
        try
        {
            boolean first = true;

            for(NameIndexPair pair : pairs)
            {
                // Skip the pair unless every bit of its mask is present. Because earlier matches
                // clear bits, a later pair that overlaps an earlier one can fail here.
                if((bits & pair.index) != pair.index)
                    continue;

                writer.write(pair.name);
                // Clearing the matched bits lets later pairs and the separator check see only the
                // remainder.
                bits &= ~pair.index;

                // A separator is written only while bits remain, so the final name has none unless
                // leftover unnamed bits are written after it.
                if(bits != 0)
                {
                    byte[] bytes = {68, 24, 19};
                    short[] ref = RecordFormatter.ENCODED;
                    int keyHash = FingerprintValidator.hash("\u06e0\u06e0\u06e7") ^ 0x1aafa0;
                    String key = StringTable.fromChars(ShortArrayDecoder.decode(ref, FingerprintValidator.hash("\u06e5\u06e6\u06e6") ^ 0x1abe65, FingerprintValidator.hash("\u06df\u06e7\u06e0") ^ 0x1aa7f4, keyHash));
                    writer.write(TextDecoder.decodeLong(bytes, key, 555982303L));
                }

                first = false;
            }

            // Bits left without a name, or no name matched at all, are written as a number
            if(!first && bits == 0)
                return true;

            // This also covers bits 0 with no name matched, so an empty flag set still produces
            // the output 0.
            writer.write(Integer.toString(bits));
            return true;
        }
        catch (IOException ex)
        {
            // Output written before the failure stays in the writer; the caller only gets false.
            byte[] bytes = {103, 20, 90, 23, 6, 20, 16, 0, 82, 10, 15};
            short[] ref = RecordFormatter.ENCODED;
            int keyHash = FingerprintValidator.hash("\u06e2\u06e8\u06e6") ^ 0x1ab06b;
            String key = StringTable.fromChars(StringDecryptor.decode(ref, FingerprintValidator.hash("\u06df\u06e3\u06df") ^ 0x1aa777, FingerprintValidator.hash("\u06e0\u06e1\u06e7") ^ 0x1aab0a, keyHash));
            Log.e(TextDecoder.decodeLong(bytes, key, 1916333106L), ex);
            return false;
        }
    }

    /**
     * Writes 0 and -1 in decimal. Any other value gets a short encoded prefix and then
     * Long.toHexString, which writes negatives as two's complement: 255 becomes ff and -2 becomes
     * fffffffffffffffe.
     */
    static boolean writeLong(Writer writer, long value)
    {
        try
        {
            if(value == 0 || value == -1)
                writer.write(Long.toString(value));

            else
            {
                byte[] bytes = {5, 27};
                short[] ref = RecordFormatter.ENCODED;
                int keyHash = FingerprintValidator.hash("\u06e5\u06e6") ^ 0xdbbf;
                String key = StringTable.fromChars(HexXorDecoder.decode(ref, FingerprintValidator.hash("\u06df\u06e6\u06e3") ^ 0x1aa7c4, FingerprintValidator.hash("\u06e4\u06df\u06e4") ^ 0x1ab9c5, keyHash));
                writer.write(TextDecoder.decodeInt(bytes, key, 30742));
                writer.write(Long.toHexString(value));
            }
            return true;
        }
        catch (IOException ex)
        {
            // As in writeFlags, the error is logged and false is returned, leaving any partial
            // output in place.
            byte[] bytes = {96, 70, 95, 64, 0, 70, 23, 82, 87, 93, 9};
            short[] ref = RecordFormatter.ENCODED;
            int keyHash = FingerprintValidator.hash("\u06e4\u06e5\u06e4") ^ 0x1abee4;
            String key = StringTable.fromChars(StringCipher.decrypt(ref, FingerprintValidator.hash("\u06e0\u06e2\u06e0") ^ 0x1aab3a, FingerprintValidator.hash("\u06e5\u06e8\u06e1") ^ 0x1abe92, keyHash));
            Log.e(TextDecoder.decodeInt(bytes, key, -11273), ex);
            return false;
        }
    }

    /**
     * The prepared form of the script is written, not the raw argument.
     */
    static boolean writeScript(Writer writer, String script)
    {
        return RecordFormatter.writeText(writer, Script.prepare(script));
    }

    /**
     * Writes an opening delimiter, the text and a closing delimiter. A null text throws
     * NullPointerException at the length check, which the IOException handler does not catch.
     */
    static boolean writeText(Writer writer, String text)
    {
        try
        {
            byte[] bytes1 = {67};
            short[] ref1 = RecordFormatter.ENCODED;
            int keyHash1 = FingerprintValidator.hash("\u06e4\u06df\u06e8") ^ 0x1abb8b;
            String key1 = StringTable.fromChars(CharArrayDecoder.decode(ref1, FingerprintValidator.hash("\u06e5\u06e2\u06df") ^ 0x1abdd2, FingerprintValidator.hash("\u06e6\u06e0\u06e0") ^ 0x1ac16a, keyHash1));
            // The opening delimiter is written before the length check, so it goes out for text of
            // every length.
            writer.write(TextDecoder.decodeFloat(bytes1, key1, -1.5780205E8f));

            // Text of up to 65535 chars, including exactly 65535, gets a literal String.replace of
            // one encoded string by another. Longer text is written unchanged.
            if(text.length() <= 65535)
            {
                byte[] bytes2 = {18};
                short[] ref2 = RecordFormatter.ENCODED;
                int keyHash2 = FingerprintValidator.hash("\u06e8\u06e1\u06e5") ^ 0x1acef7;
                String key2 = StringTable.fromChars(HexXorDecryptorAlt.decode(ref2, FingerprintValidator.hash("\u06e1\u06e0\u06e1") ^ 0x1aaeea, FingerprintValidator.hash("\u06e8\u06e3\u06e2") ^ 0x1ac94b, keyHash2));
                byte[] bytes3 = {106, 18};
                short[] ref3 = RecordFormatter.ENCODED;
                int keyHash3 = FingerprintValidator.hash("\u06e8\u06e8\u06df") ^ 0x1ac206;
                String key3 = StringTable.fromChars(HexPairDecoder.decode(ref3, FingerprintValidator.hash("\u06df\u06e7\u06e7") ^ 0x1aa7ab, FingerprintValidator.hash("\u06e2\u06e3") ^ 0xdc4d, keyHash3));
                text = text.replace(TextDecoder.decodeBool(bytes2, key2, true), TextDecoder.decodeLong(bytes3, key3, 53738364L));
            }

            writer.write(text);
            byte[] bytes4 = {23};
            short[] ref4 = RecordFormatter.ENCODED;
            int keyHash4 = FingerprintValidator.hash("\u06e6\u06e8") ^ 0xd932;
            String key4 = StringTable.fromChars(StringDecoder2.decode(ref4, FingerprintValidator.hash("\u06e8\u06e4\u06e3") ^ 0x1ac95b, FingerprintValidator.hash("\u06e6\u06df\u06e4") ^ 0x1ac147, keyHash4));
            // The closing delimiter is written only after the text succeeds, so an IOException can
            // leave an opened but unclosed record.
            writer.write(TextDecoder.decodeBool(bytes4, key4, true));
            return true;
        }
        catch (IOException ex)
        {
            byte[] bytes = {50, 17, 11, 77, 6, 74, 69, 5, 3, 80, 15};
            short[] ref = RecordFormatter.ENCODED;
            int keyHash = FingerprintValidator.hash("\u06df\u06e4\u06e1") ^ 0x1aaefd;
            String key = StringTable.fromChars(XorHexDecoder2.decode(ref, FingerprintValidator.hash("\u06e1\u06e7\u06e2") ^ 0x1aaf1c, FingerprintValidator.hash("\u06e7\u06e8\u06e5") ^ 0x1ac628, keyHash));
            Log.e(TextDecoder.decodeLong(bytes, key, -1158716679L), ex);
            return false;
        }
    }


    /**
     * Shared key table. Every decode call in this class reads from it with its own computed
     * arguments.
     */
    private static final short[] ENCODED = {1394, 1394, 1394, 1392, 1399, 1285, 1394, 1283, 1394, 1398, 1394, 1407, 827, 826, 830, 830, 827, 841, 830, 841, 830, 826, 830, 845, 1838, 1834, 1835, 1838, 1835, 1884, 1838, 1884, 1838, 1838, 1838, 1883, 1111, 1105, 1111, 1104, 1111, 1058, 1111, 1060, 1106, 1104, 1111, 1059, 627, 630, 627, 624, 630, 638, 630, 514, 630, 627, 630, 639, 1472, 1476, 1477, 1479, 1477, 1460, 1472, 1473, 1477, 1478, 1477, 1480, 1995, 1994, 1998, 1993, 1995, 1981, 1998, 1986, 1998, 1995, 1995, 1983, 3049, 3054, 3049, 3050, 3052, 3040, 3049, 2970, 3049, 3051, 3049, 3049, 2388, 2389, 2388, 2385, 2388, 2336, 2385, 2384, 2388, 2384, 2385, 2384};

    /**
     * Name/index lookup tables. Each starts null and no method in this class assigns them.
     */
    NameIndexPair[] nameIndexPairs = null;

    NameIndexPair[] flagNameIndexPairs = null;

    NameIndexPair[] signNameIndexPairs = null;

    NameIndexPair[] table4 = null;

    NameIndexPair[] table5 = null;

    NameIndexPair[] table6 = null;

    NameIndexPair[] table7 = null;

    NameIndexPair[] table8 = null;

    NameIndexPair[] table9 = null;

    NameIndexPair[] table10 = null;
}
