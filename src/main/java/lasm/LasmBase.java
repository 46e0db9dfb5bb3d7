package lasm;

/** What the assembler's parts share: reading the numbers that tokens spell. */
public class LasmBase {

	/** The integer (decimal, or hexadecimal after 0x) that token spells, from 0 to limit. */
	public static int parseLimited(Token token, int limit) throws ParseException {
		String s = token.image;
		long v;
		try {
			v = s.startsWith("0x") || s.startsWith("0X") ? Long.parseLong(s.substring(2), 16) : Long.parseLong(s);
		} catch (NumberFormatException e) {
			throw new LasmParseException(token, "number expected: " + s, e);
		}
		if (v < 0 || v > limit)
			throw new LasmParseException(token, s + " is out of range 0.." + limit);
		return (int) v;
	}
}
