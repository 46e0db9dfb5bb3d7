package luaj.lib;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import luaj.ExeCommand;
import luaj.Globals;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * Lua 5.3's os library: clock, date, difftime, execute (through {@link ExeCommand}), exit,
 * getenv, remove, rename, setlocale, time and tmpname. Subclasses change how files are removed
 * and renamed, and how the program exits.
 */
public class OsLib extends TwoArgFunction {

	private static final long START = System.nanoTime();
	private static final String[] WEEKDAYS = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	private static final String[] MONTHS = { "January", "February", "March", "April", "May", "June", "July", "August",
			"September", "October", "November", "December" };

	/** The globals whose output os.execute writes to. */
	private Globals globals;

	public LuaValue call(LuaValue modname, LuaValue env) {
		globals = env instanceof Globals ? (Globals) env : null;
		LuaTable t = new LuaTable();
		String[] names = { "clock", "date", "difftime", "execute", "exit", "getenv", "remove", "rename", "setlocale", "time", "tmpname" };
		for (int i = 0; i < names.length; i++)
			t.set(names[i], new Function(i));
		env.set("os", t);
		LuaValue pkg = env.get("package");
		if (pkg.istable())
			pkg.get("loaded").set("os", t);
		return t;
	}

	final class Function extends VarargsFunction {
		Function(int index) {
			this.index = index;
		}

		public Varargs invoke(Varargs args) {
			switch (index) {
			case 0:
				return valueOf((System.nanoTime() - START) / 1e9);
			case 1:
				return date(args.optjstring(1, "%c"), args.isnoneornil(2) ? System.currentTimeMillis() / 1000 : args.checklong(2));
			case 2:
				return valueOf(args.checkdouble(1) - args.optdouble(2, 0));
			case 3:
				return args.isnoneornil(1) ? TRUE : execute(args.checkjstring(1));
			case 4: {
				LuaValue code = args.arg1();
				exit(code.isnil() || code == TRUE ? 0 : code == FALSE ? 1 : args.checkint(1));
				return NONE;
			}
			case 5: {
				String v = System.getenv(args.checkjstring(1));
				return v != null ? valueOf(v) : NIL;
			}
			case 6: {
				String name = args.checkjstring(1);
				try {
					remove(name);
					return TRUE;
				} catch (IOException e) {
					return varargsOf(NIL, valueOf(name + ": " + e.getMessage()));
				}
			}
			case 7: {
				String from = args.checkjstring(1), to = args.checkjstring(2);
				try {
					rename(from, to);
					return TRUE;
				} catch (IOException e) {
					return varargsOf(NIL, valueOf(from + ": " + e.getMessage()));
				}
			}
			case 8: {
				String locale = args.optjstring(1, null);
				return locale == null || locale.isEmpty() || locale.equals("C") || locale.equals("POSIX") ? valueOf("C") : NIL;
			}
			case 9:
				return args.isnoneornil(1) ? valueOf(System.currentTimeMillis() / 1000) : time(args.checktable(1));
			default:
				try {
					File f = File.createTempFile("lua_", null);
					return valueOf(f.getPath());
				} catch (IOException e) {
					return error("unable to generate a unique filename");
				}
			}
		}
	}

	/** Removes a file or an empty directory. */
	protected void remove(String filename) throws IOException {
		File f = new File(filename);
		if (!f.exists())
			throw new FileNotFoundException("No such file or directory");
		if (!f.delete())
			throw new IOException("Failed to delete");
	}

	/** Renames a file. */
	protected void rename(String oldname, String newname) throws IOException {
		File f = new File(oldname);
		if (!f.exists())
			throw new FileNotFoundException("No such file or directory");
		if (!f.renameTo(new File(newname)))
			throw new IOException("Failed to rename");
	}

	/** Ends the program with the code. */
	protected void exit(int code) {
		System.exit(code);
	}

	/** os.execute(command): true or nil, "exit" and the exit code; the command's output goes to the globals' output. */
	protected Varargs execute(String command) {
		try {
			ExeCommand c = new ExeCommand(command, 0);
			int code = c.waitFor();
			if (globals != null)
				globals.STDOUT.print(c.output());
			return varargsOf(code == 0 ? TRUE : NIL, valueOf("exit"), valueOf(code));
		} catch (IOException e) {
			return varargsOf(NIL, valueOf("exit"), valueOf(127));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return varargsOf(NIL, valueOf("signal"), valueOf(2));
		}
	}

	/** os.date(format, time) as C's strftime, "*t" giving a table; a leading "!" means UTC. */
	static LuaValue date(String format, long time) {
		boolean utc = format.startsWith("!");
		if (utc)
			format = format.substring(1);
		Calendar c = Calendar.getInstance(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault(), Locale.US);
		c.setTimeInMillis(time * 1000);
		if (format.startsWith("*t")) {
			LuaTable t = new LuaTable();
			t.set("year", c.get(Calendar.YEAR));
			t.set("month", c.get(Calendar.MONTH) + 1);
			t.set("day", c.get(Calendar.DAY_OF_MONTH));
			t.set("hour", c.get(Calendar.HOUR_OF_DAY));
			t.set("min", c.get(Calendar.MINUTE));
			t.set("sec", c.get(Calendar.SECOND));
			t.set("wday", c.get(Calendar.DAY_OF_WEEK));
			t.set("yday", c.get(Calendar.DAY_OF_YEAR));
			t.set("isdst", valueOf(c.get(Calendar.DST_OFFSET) != 0));
			return t;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < format.length(); i++) {
			char ch = format.charAt(i);
			if (ch != '%') {
				sb.append(ch);
				continue;
			}
			if (++i >= format.length())
				argerror(1, "invalid conversion specifier '%'");
			ch = format.charAt(i);
			if ((ch == 'E' || ch == 'O') && i + 1 < format.length())
				ch = format.charAt(++i);
			strftime(sb, ch, c);
		}
		return valueOf(sb.toString());
	}

	private static void strftime(StringBuilder sb, char ch, Calendar c) {
		int wday = c.get(Calendar.DAY_OF_WEEK) - 1, month = c.get(Calendar.MONTH), hour = c.get(Calendar.HOUR_OF_DAY);
		switch (ch) {
		case 'a':
			sb.append(WEEKDAYS[wday], 0, 3);
			break;
		case 'A':
			sb.append(WEEKDAYS[wday]);
			break;
		case 'b':
		case 'h':
			sb.append(MONTHS[month], 0, 3);
			break;
		case 'B':
			sb.append(MONTHS[month]);
			break;
		case 'c':
			strftime(sb, 'a', c);
			sb.append(' ');
			strftime(sb, 'b', c);
			sb.append(' ');
			sb.append(String.format("%2d ", c.get(Calendar.DAY_OF_MONTH)));
			strftime(sb, 'T', c);
			sb.append(' ').append(c.get(Calendar.YEAR));
			break;
		case 'C':
			sb.append(String.format("%02d", c.get(Calendar.YEAR) / 100));
			break;
		case 'd':
			sb.append(String.format("%02d", c.get(Calendar.DAY_OF_MONTH)));
			break;
		case 'D':
		case 'x':
			sb.append(String.format("%02d/%02d/%02d", month + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.YEAR) % 100));
			break;
		case 'e':
			sb.append(String.format("%2d", c.get(Calendar.DAY_OF_MONTH)));
			break;
		case 'F':
			sb.append(String.format("%d-%02d-%02d", c.get(Calendar.YEAR), month + 1, c.get(Calendar.DAY_OF_MONTH)));
			break;
		case 'H':
			sb.append(String.format("%02d", hour));
			break;
		case 'I':
			sb.append(String.format("%02d", (hour + 11) % 12 + 1));
			break;
		case 'j':
			sb.append(String.format("%03d", c.get(Calendar.DAY_OF_YEAR)));
			break;
		case 'm':
			sb.append(String.format("%02d", month + 1));
			break;
		case 'M':
			sb.append(String.format("%02d", c.get(Calendar.MINUTE)));
			break;
		case 'n':
			sb.append('\n');
			break;
		case 'p':
			sb.append(hour < 12 ? "AM" : "PM");
			break;
		case 'r':
			strftime(sb, 'I', c);
			sb.append(String.format(":%02d:%02d ", c.get(Calendar.MINUTE), c.get(Calendar.SECOND)));
			strftime(sb, 'p', c);
			break;
		case 'R':
			sb.append(String.format("%02d:%02d", hour, c.get(Calendar.MINUTE)));
			break;
		case 'S':
			sb.append(String.format("%02d", c.get(Calendar.SECOND)));
			break;
		case 't':
			sb.append('\t');
			break;
		case 'T':
		case 'X':
			sb.append(String.format("%02d:%02d:%02d", hour, c.get(Calendar.MINUTE), c.get(Calendar.SECOND)));
			break;
		case 'u':
			sb.append(wday == 0 ? 7 : wday);
			break;
		case 'w':
			sb.append(wday);
			break;
		case 'y':
			sb.append(String.format("%02d", c.get(Calendar.YEAR) % 100));
			break;
		case 'Y':
			sb.append(c.get(Calendar.YEAR));
			break;
		case 'z': {
			int off = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000;
			sb.append(String.format("%c%02d%02d", off < 0 ? '-' : '+', Math.abs(off) / 60, Math.abs(off) % 60));
			break;
		}
		case 'Z':
			sb.append(c.getTimeZone().getDisplayName(c.get(Calendar.DST_OFFSET) != 0, TimeZone.SHORT, Locale.US));
			break;
		case '%':
			sb.append('%');
			break;
		default:
			argerror(1, "invalid conversion specifier '%" + ch + "'");
		}
	}

	/** os.time(t): the time that the fields of t give in local time. */
	static LuaValue time(LuaTable t) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(field(t, "year", -1), field(t, "month", -1) - 1, field(t, "day", -1), field(t, "hour", 12), field(t, "min", 0),
				field(t, "sec", 0));
		return valueOf(c.getTimeInMillis() / 1000);
	}

	private static int field(LuaTable t, String key, int d) {
		LuaValue v = t.get(key);
		if (v.isnil()) {
			if (d < 0)
				error("field '" + key + "' missing in date table");
			return d;
		}
		if (!v.islong())
			error("field '" + key + "' is not an integer");
		return v.toint();
	}
}
