package luaj;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/** A floating-point number. */
public final class LuaDouble extends LuaNumber {

	public static final LuaDouble NAN = new LuaDouble(Double.NaN);
	public static final LuaDouble POSINF = new LuaDouble(Double.POSITIVE_INFINITY);
	public static final LuaDouble NEGINF = new LuaDouble(Double.NEGATIVE_INFINITY);

	public static final String JSTR_NAN = "nan";
	public static final String JSTR_POSINF = "inf";
	public static final String JSTR_NEGINF = "-inf";

	/** The value. */
	final double v;

	public static LuaNumber valueOf(double d) {
		return new LuaDouble(d);
	}

	LuaDouble(double v) {
		this.v = v;
	}

	/** Whether d has an exact 64-bit integer value. */
	public static boolean isLong(double d) {
		return d >= -0x1p63 && d < 0x1p63 && d == Math.floor(d);
	}

	public boolean isint() {
		return isLong(v) && (long) v == (int) v;
	}

	public boolean islong() {
		return isLong(v);
	}

	public double todouble() {
		return v;
	}

	public int toint() {
		return (int) (long) v;
	}

	public long tolong() {
		return (long) v;
	}

	public int hashCode() {
		return Double.hashCode(v);
	}

	public boolean equals(Object o) {
		return o instanceof LuaDouble && ((LuaDouble) o).v == v;
	}

	public boolean raweq(LuaValue val) {
		return val instanceof LuaDouble ? ((LuaDouble) val).v == v : val instanceof LuaLong && val.raweq(this);
	}

	public double checkdouble() {
		return v;
	}

	public double optdouble(double defval) {
		return v;
	}

	/** As Lua writes a float: "%.14g", with ".0" added when that looks like an integer. */
	public String tojstring() {
		if (Double.isNaN(v))
			return JSTR_NAN;
		if (Double.isInfinite(v))
			return v > 0 ? JSTR_POSINF : JSTR_NEGINF;
		String s = format14g(v);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '-' && (c < '0' || c > '9'))
				return s;
		}
		return s + ".0";
	}

	/** C's printf("%.14g") of a finite double. */
	static String format14g(double d) {
		if (d == 0)
			return 1 / d < 0 ? "-0" : "0";
		BigDecimal bd = new BigDecimal(d).round(new MathContext(14, RoundingMode.HALF_EVEN));
		int exp = bd.precision() - bd.scale() - 1;
		if (exp < -4 || exp >= 14) {
			String digits = bd.unscaledValue().abs().toString().replaceFirst("0+$", "");
			StringBuilder sb = new StringBuilder();
			if (d < 0)
				sb.append('-');
			sb.append(digits.charAt(0));
			if (digits.length() > 1)
				sb.append('.').append(digits, 1, digits.length());
			sb.append(exp < 0 ? "e-" : "e+");
			int e = Math.abs(exp);
			if (e < 10)
				sb.append('0');
			return sb.append(e).toString();
		}
		return bd.stripTrailingZeros().toPlainString();
	}
}
