package android.ext;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;

/**
 * Reads the numbers and texts typed into the search and edit fields.
 *
 * A number is decimal, hexadecimal ("0x1F" or "1Fh") or fractional ("1.5"), and may end with a
 * type letter: B byte, W word, D dword, X xor, F float, Q qword, E double, A any. A text starting
 * with ':' is searched as UTF-8 bytes, one starting with ';' as UTF-16 chars.
 */
public class ParserNumbers {
    /** The decimal separator of the device's language. */
    public static final char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();

    /** The integer types: byte, word, dword, xor and qword. */
    static final int INTEGER_TYPES = 0x2f;

    /** True for a text (not a number) search: ":text" or ";text". */
    public static boolean isNumeric(String text) {
        return text != null && text.length() > 1 && (text.charAt(0) == ':' || text.charAt(0) == ';');
    }

    /** The bytes a text search looks for: UTF-16LE for ";text", UTF-8 otherwise. */
    public static byte[] parseBytes(CharSequence text) {
        String s = text.toString();
        if (s.length() > 0 && s.charAt(0) == ';') {
            return s.substring(1).getBytes(StandardCharsets.UTF_16LE);
        }
        if (s.length() > 0 && s.charAt(0) == ':') {
            s = s.substring(1);
        }
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** The number of hex markers ("0x") in the text. */
    public static int countMarkers(String text) {
        int count = 0;
        for (int i = text.indexOf('0'); i >= 0 && i + 1 < text.length(); i = text.indexOf('0', i + 1)) {
            char c = text.charAt(i + 1);
            if ((c == 'x' || c == 'X') && (i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1)))) {
                count++;
            }
        }
        return count;
    }

    /**
     * The two numbers of a "first~second" text (each as parse reads it); a text without both is a
     * NumberFormatException. max bounds the search, not the numbers.
     */
    public static long[] parseLongs(String text, long max) throws NumberFormatException {
        int at = text == null ? -1 : text.indexOf('~');
        if (at < 0) {
            throw new NumberFormatException(text);
        }
        return new long[]{parse(text.substring(0, at)), parse(text.substring(at + 1))};
    }

    public static long parse(String text) throws NumberFormatException {
        return parseOperand(null, text, 127, false).high;
    }

    public static StateSnapshot parseNumber(String text) throws NumberFormatException {
        return parseOperand(null, text, 127, false);
    }

    /**
     * Parses a value to write at the address base: strict reads it for one type and gives that
     * type's bits. The number syntax does not depend on the address.
     */
    public static StateSnapshot parse(StateSnapshot operand, String text, int type, boolean strict, long base)
            throws NumberFormatException {
        return parseOperand(operand, text, type, strict);
    }

    /**
     * Parses one number into operand (a new one when null): the types it may be searched as (within
     * flags), whether it was written with a minus sign, and its value: the integer itself, or the
     * bits of the double when only float and double types remain. With strict, flags names the one
     * type of a value to write, and the value comes back as that type's bits (float bits in the
     * low 32 bits for a float); an integer beyond what the type holds is refused with its limit.
     */
    public static StateSnapshot parseOperand(StateSnapshot operand, String text, int flags, boolean strict)
            throws NumberFormatException {
        StateSnapshot result = operand == null ? new StateSnapshot() : operand;
        String s = text == null ? "" : text.trim();
        int types = 127;
        if (s.length() > 1 && !isHexPrefixed(s.charAt(0) == '-' || s.charAt(0) == '+' ? s.substring(1).trim() : s)) {
            int suffix = typeOf(s.charAt(s.length() - 1));
            if (suffix != 0) {
                types = suffix;
                s = s.substring(0, s.length() - 1).trim();
            }
        }
        if (s.isEmpty()) {
            throw new NumberFormatException(text);
        }
        boolean negative = s.charAt(0) == '-';
        long value;
        boolean fraction = false;
        String digits = negative || s.charAt(0) == '+' ? s.substring(1).trim() : s;
        if (isHexPrefixed(digits)) {
            value = Long.parseUnsignedLong(digits.substring(2), 16);
        } else if (digits.length() > 1 && (digits.endsWith("h") || digits.endsWith("H"))) {
            value = Long.parseUnsignedLong(digits.substring(0, digits.length() - 1), 16);
        } else {
            try {
                value = Long.parseUnsignedLong(digits);
            } catch (NumberFormatException e) {
                double d = Double.parseDouble(digits.replace(separator, '.'));
                value = Double.doubleToRawLongBits(negative ? -d : d);
                fraction = true;
            }
        }
        if (negative && !fraction) {
            value = -value;
        }
        int found = (fraction ? 0x50 : 127) & types & flags;
        if (strict) {
            int type = AddressItem.normalizeType(flags);
            if (fraction && (type & INTEGER_TYPES) != 0) {
                throw new NumberFormatException(text);
            }
            long max = (1L << AddressItem.typeBytes(type) * 8) - 1, min = -(max + 1) / 2;
            if ((type & INTEGER_TYPES) != 0 && type != AddressItem.FLAG_32 && (value > max || value < min)) {
                MessageException e = new MessageException(
                        Tools.format(Tools.getString(R.string.err_num_out_of_range), min, max) + ' ' + text);
                e.setInput(s);
                e.setLimit(value > max ? max : min);
                throw e;
            }
            if (type == AddressItem.FLAG_16) {
                value = Float.floatToRawIntBits(fraction ? (float) Double.longBitsToDouble(value) : (float) value) & 0xffffffffL;
            } else if (type == AddressItem.FLAG_64 && !fraction) {
                value = Double.doubleToRawLongBits((double) value);
            }
            found = flags & 0x7f;
        } else if (!fraction && (found & INTEGER_TYPES) == 0 && found != 0) {
            value = Double.doubleToRawLongBits((double) value);
        }
        result.high = value;
        result.flags = found;
        result.low = negative;
        return result;
    }

    private static boolean isHexPrefixed(String s) {
        return s.length() > 2 && s.charAt(0) == '0' && (s.charAt(1) == 'x' || s.charAt(1) == 'X');
    }

    private static int typeOf(char c) {
        switch (Character.toUpperCase(c)) {
            case 'B': return AddressItem.FLAG_BYTE;
            case 'W': return AddressItem.FLAG_2;
            case 'D': return AddressItem.FLAG_4;
            case 'X': return AddressItem.FLAG_8;
            case 'F': return AddressItem.FLAG_16;
            case 'Q': return AddressItem.FLAG_32;
            case 'E': return AddressItem.FLAG_64;
            case 'A': return 127;
            default: return 0;
        }
    }
}
