package luaj.lib;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import luaj.Buffer;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * One directive of string.format, read from the format after its '%': the flags "-+ #0", a width
 * and a precision of at most two digits each, and the conversion. The append methods write an
 * argument as C's printf does for that directive.
 */
class FormatSpec {
	private boolean leftAdjust, zeroPad, explicitPlus, space, alternateForm;
	private int width;
	/** The precision, -1 when none is given. */
	int precision = -1;
	/** The conversion character. */
	final int conversion;
	/** The number of format bytes the directive takes after its '%'. */
	final int length;

	FormatSpec(Varargs args, LuaString format, int start) {
		int p = start, n = format.length();
		boolean moreFlags = true;
		while (moreFlags && p < n) {
			switch (format.luaByte(p)) {
			case '-':
				leftAdjust = true;
				break;
			case '+':
				explicitPlus = true;
				break;
			case ' ':
				space = true;
				break;
			case '#':
				alternateForm = true;
				break;
			case '0':
				zeroPad = true;
				break;
			default:
				moreFlags = false;
			}
			if (moreFlags)
				p++;
		}
		if (p - start > 5)
			LuaValue.error("invalid format (repeated flags)");
		width = -1;
		if (p < n && isDigit(format.luaByte(p))) {
			width = format.luaByte(p++) - '0';
			if (p < n && isDigit(format.luaByte(p)))
				width = width * 10 + format.luaByte(p++) - '0';
		}
		if (p < n && format.luaByte(p) == '.') {
			p++;
			precision = 0;
			if (p < n && isDigit(format.luaByte(p))) {
				precision = format.luaByte(p++) - '0';
				if (p < n && isDigit(format.luaByte(p)))
					precision = precision * 10 + format.luaByte(p++) - '0';
			}
		}
		if (p < n && isDigit(format.luaByte(p)))
			LuaValue.error("invalid format (width or precision too long)");
		zeroPad &= !leftAdjust;
		conversion = p < n ? format.luaByte(p) : 0;
		length = p + 1 - start;
	}

	private static boolean isDigit(int c) {
		return c >= '0' && c <= '9';
	}

	/** %c */
	void appendByte(Buffer buf, byte b) {
		if (!leftAdjust)
			pad(buf, ' ', width - 1);
		buf.append(b);
		if (leftAdjust)
			pad(buf, ' ', width - 1);
	}

	/** %s */
	void appendString(Buffer buf, LuaString s) {
		int n = precision >= 0 && precision < s.length() ? precision : s.length();
		if (!leftAdjust)
			pad(buf, ' ', width - n);
		buf.append(n < s.length() ? s.substring(0, n) : s);
		if (leftAdjust)
			pad(buf, ' ', width - n);
	}

	/** %d %i as a signed integer, %o %u %x %X as an unsigned one. */
	void appendLong(Buffer buf, long v) {
		String digits, prefix = "", sign = "";
		switch (conversion) {
		case 'o':
			digits = Long.toOctalString(v);
			if (alternateForm)
				prefix = "0";
			break;
		case 'x':
			digits = Long.toHexString(v);
			if (alternateForm && v != 0)
				prefix = "0x";
			break;
		case 'X':
			digits = Long.toHexString(v).toUpperCase();
			if (alternateForm && v != 0)
				prefix = "0X";
			break;
		case 'u':
			digits = Long.toUnsignedString(v);
			break;
		default:
			digits = v < 0 ? Long.toUnsignedString(-v) : Long.toString(v);
			sign = v < 0 ? "-" : explicitPlus ? "+" : space ? " " : "";
		}
		if (precision == 0 && v == 0)
			digits = "";
		StringBuilder sb = new StringBuilder();
		for (int i = digits.length(); i < precision; i++)
			sb.append('0');
		digits = sb.append(digits).toString();
		if (prefix.equals("0") && digits.startsWith("0"))
			prefix = "";
		finish(buf, sign + prefix, digits, zeroPad && precision < 0);
	}

	/** %e %E %f %F %g %G %a %A */
	void appendDouble(Buffer buf, double x) {
		boolean upper = Character.isUpperCase(conversion);
		String sign = x < 0 || x == 0 && 1 / x < 0 ? "-" : explicitPlus ? "+" : space ? " " : "";
		double a = Math.abs(x);
		if (Double.isNaN(x) || Double.isInfinite(x)) {
			String s = Double.isNaN(x) ? "nan" : "inf";
			finish(buf, Double.isNaN(x) ? (explicitPlus ? "+" : space ? " " : "") : sign, upper ? s.toUpperCase() : s, false);
			return;
		}
		String body;
		switch (Character.toLowerCase(conversion)) {
		case 'e':
			body = exponential(a, precision < 0 ? 6 : precision, alternateForm);
			break;
		case 'f':
			body = fixed(a, precision < 0 ? 6 : precision, alternateForm);
			break;
		case 'a':
			body = hex(a, precision);
			break;
		default:
			body = general(a, precision < 0 ? 6 : precision == 0 ? 1 : precision, alternateForm);
		}
		if (upper)
			body = body.toUpperCase();
		if (body.startsWith("0x") || body.startsWith("0X")) {
			finish(buf, sign + body.substring(0, 2), body.substring(2), zeroPad);
			return;
		}
		finish(buf, sign, body, zeroPad);
	}

	/** Writes prefix and digits padded to the width: spaces before or after, or zeros between. */
	private void finish(Buffer buf, String prefix, String digits, boolean zeros) {
		int n = prefix.length() + digits.length();
		if (leftAdjust) {
			buf.append(prefix).append(digits);
			pad(buf, ' ', width - n);
		} else if (zeros) {
			buf.append(prefix);
			pad(buf, '0', width - n);
			buf.append(digits);
		} else {
			pad(buf, ' ', width - n);
			buf.append(prefix).append(digits);
		}
	}

	private static void pad(Buffer buf, char c, int n) {
		while (n-- > 0)
			buf.append((byte) c);
	}

	/** %.{prec}f of a finite a >= 0, rounded from its exact value half to even as C does. */
	private static String fixed(double a, int prec, boolean point) {
		String s = new BigDecimal(a).setScale(prec, RoundingMode.HALF_EVEN).toPlainString();
		return point && prec == 0 ? s + "." : s;
	}

	/** %.{prec}e of a finite a >= 0. */
	private static String exponential(double a, int prec, boolean point) {
		int exp = 0;
		String digits;
		if (a == 0) {
			StringBuilder sb = new StringBuilder("0");
			for (int i = 0; i < prec; i++)
				sb.append('0');
			digits = sb.toString();
		} else {
			BigDecimal bd = new BigDecimal(a).round(new MathContext(prec + 1, RoundingMode.HALF_EVEN));
			exp = bd.precision() - bd.scale() - 1;
			digits = bd.unscaledValue().toString();
			StringBuilder sb = new StringBuilder(digits);
			while (sb.length() < prec + 1)
				sb.append('0');
			digits = sb.substring(0, prec + 1);
		}
		StringBuilder sb = new StringBuilder().append(digits.charAt(0));
		if (prec > 0 || point)
			sb.append('.');
		sb.append(digits, 1, digits.length()).append(exp < 0 ? "e-" : "e+");
		int e = Math.abs(exp);
		if (e < 10)
			sb.append('0');
		return sb.append(e).toString();
	}

	/** %.{prec}g of a finite a >= 0: %e or %f by the exponent, trailing zeros dropped unless point. */
	private static String general(double a, int prec, boolean point) {
		int exp = 0;
		if (a != 0) {
			BigDecimal bd = new BigDecimal(a).round(new MathContext(prec, RoundingMode.HALF_EVEN));
			exp = bd.precision() - bd.scale() - 1;
		}
		String s = exp < -4 || exp >= prec ? exponential(a, prec - 1, point) : fixed(a, prec - 1 - exp, point);
		if (point)
			return s;
		int e = s.indexOf('e');
		String mantissa = e < 0 ? s : s.substring(0, e);
		if (mantissa.indexOf('.') >= 0) {
			mantissa = mantissa.replaceFirst("0+$", "");
			if (mantissa.endsWith("."))
				mantissa = mantissa.substring(0, mantissa.length() - 1);
		}
		return e < 0 ? mantissa : mantissa + s.substring(e);
	}

	/** %a of a finite a >= 0: 0x1.hhhp+d, with prec hexadecimal digits when prec >= 0. */
	private static String hex(double a, int prec) {
		long bits = Double.doubleToLongBits(a);
		long mantissa = bits & 0xfffffffffffffL;
		int exp = (int) (bits >>> 52);
		int lead = 1;
		if (exp == 0) {
			if (mantissa == 0) {
				lead = 0;
				exp = 0;
			} else {
				lead = 0;
				exp = -1022;
			}
		} else {
			exp -= 1023;
		}
		if (prec >= 0 && prec < 13) {
			int drop = (13 - prec) * 4;
			long half = 1L << (drop - 1);
			long rest = mantissa & ((1L << drop) - 1);
			mantissa >>>= drop;
			if (rest > half || rest == half && (mantissa & 1) != 0)
				mantissa++;
			if (mantissa >>> (prec * 4) != 0) {
				mantissa &= (1L << (prec * 4)) - 1;
				lead++;
			}
		}
		int ndigits = prec >= 0 && prec < 13 ? prec : 13;
		String digits = ndigits == 0 ? "" : String.format("%0" + ndigits + "x", mantissa);
		if (prec < 0)
			digits = digits.replaceFirst("0+$", "");
		for (int i = digits.length(); i < prec; i++)
			digits += "0";
		return "0x" + lead + (digits.isEmpty() ? "" : "." + digits) + "p" + (exp < 0 ? "-" : "+") + Math.abs(exp);
	}
}
