package luaj.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import luaj.ExeCommand;
import luaj.Globals;
import luaj.LuaError;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * Lua 5.3's io library: close, flush, input, lines, open, output, popen (through
 * {@link ExeCommand}), read, tmpfile, type, write and the standard files, and the methods of
 * files (close, flush, lines, read, seek, setvbuf, write). Files are {@link LuaFile}s;
 * subclasses change how a file is opened.
 */
public class IoLib extends TwoArgFunction {

	private static final String[] IO_NAMES = { "close", "flush", "input", "lines", "open", "output", "popen", "read",
			"tmpfile", "type", "write" };
	private static final String[] FILE_NAMES = { "close", "flush", "lines", "read", "seek", "setvbuf", "write" };
	private static final int FILE_METHODS = 11;
	private static final int LINES_ITER = 18;

	private Globals globals;
	private LuaFile infile, outfile, errfile;

	public LuaValue call(LuaValue modname, LuaValue env) {
		globals = env instanceof Globals ? (Globals) env : null;
		LuaTable t = new LuaTable();
		for (int i = 0; i < IO_NAMES.length; i++)
			t.set(IO_NAMES[i], new Function(i, null));
		LuaTable methods = new LuaTable();
		for (int i = 0; i < FILE_NAMES.length; i++)
			methods.set(FILE_NAMES[i], new Function(FILE_METHODS + i, null));
		LuaFile.metatable = tableOf(new LuaValue[] { INDEX, methods, NAME, valueOf("FILE*") });
		t.set("stdin", stdin());
		t.set("stdout", stdout());
		t.set("stderr", stderr());
		env.set("io", t);
		LuaValue pkg = env.get("package");
		if (pkg.istable())
			pkg.get("loaded").set("io", t);
		return t;
	}

	private LuaFile stdin() {
		return infile != null ? infile : (infile = new FileImpl(globals != null ? globals.STDIN : System.in, null));
	}

	private LuaFile stdout() {
		return outfile != null ? outfile : (outfile = new FileImpl(null, globals != null ? globals.STDOUT : System.out));
	}

	private LuaFile stderr() {
		return errfile != null ? errfile : (errfile = new FileImpl(null, globals != null ? globals.STDERR : System.err));
	}

	/** The functions of io and the methods of files, told apart by index; the iterator of lines holds its file and formats. */
	final class Function extends VarargsFunction {
		private final Varargs state;

		Function(int index, Varargs state) {
			this.index = index;
			this.state = state;
		}

		public Varargs invoke(Varargs args) {
			try {
				switch (index) {
				case 0:
					return close(args.isnoneornil(1) ? stdout() : checkfile(args.arg1()));
				case 1:
					return flush(checkopen(stdout()));
				case 2:
					return infile = select(args.arg1(), "r", stdin());
				case 3:
					return ioLines(args);
				case 4:
					return openFile(args.checkjstring(1), args.optjstring(2, "r"));
				case 5:
					return outfile = select(args.arg1(), "w", stdout());
				case 6:
					return popen(args.checkjstring(1), args.optjstring(2, "r"));
				case 7:
					return read(checkopen(stdin()), args);
				case 8: {
					File f = File.createTempFile("lua_", null);
					f.deleteOnExit();
					return openFile(f.getPath(), 'W');
				}
				case 9: {
					LuaValue v = args.checkvalue(1);
					return v instanceof LuaFile ? valueOf(((LuaFile) v).isclosed() ? "closed file" : "file") : NIL;
				}
				case 10:
					return ioWrite(args);
				case FILE_METHODS:
					return close(checkfile(args.arg1()));
				case FILE_METHODS + 1:
					return flush(checkopen(checkfile(args.arg1())));
				case FILE_METHODS + 2:
					return lines(checkopen(checkfile(args.arg1())), args.subargs(2), false);
				case FILE_METHODS + 3:
					return read(checkopen(checkfile(args.arg1())), args.subargs(2));
				case FILE_METHODS + 4: {
					LuaFile f = checkopen(checkfile(args.arg1()));
					String whence = args.optjstring(2, "cur");
					if (!whence.equals("set") && !whence.equals("cur") && !whence.equals("end"))
						argerror(2, "invalid option '" + whence + "'");
					return valueOf(f.seek(whence, args.optint(3, 0)));
				}
				case FILE_METHODS + 5: {
					LuaFile f = checkopen(checkfile(args.arg1()));
					String mode = args.checkjstring(2);
					if (!mode.equals("no") && !mode.equals("full") && !mode.equals("line"))
						argerror(2, "invalid option '" + mode + "'");
					f.setvbuf(mode, args.optint(3, 8192));
					return TRUE;
				}
				case FILE_METHODS + 6:
					return fileWrite(checkfile(args.arg1()), args.subargs(2));
				default: {
					LuaFile f = (LuaFile) state.arg1();
					if (f.isclosed())
						return error("file is already closed");
					Varargs r = read(f, state.subargs(3));
					if (r.arg1().isnil() && state.arg(2).toboolean())
						f.close();
					return r;
				}
				}
			} catch (IOException e) {
				return errorResult(e);
			}
		}
	}

	private static Varargs errorResult(IOException e) {
		String m = e.getMessage();
		return varargsOf(NIL, valueOf(m != null ? m : e.toString()));
	}

	private static LuaFile checkfile(LuaValue v) {
		if (!(v instanceof LuaFile))
			argerror(1, "FILE* expected, got " + v.typename());
		return (LuaFile) v;
	}

	private static LuaFile checkopen(LuaFile f) {
		if (f.isclosed())
			error("attempt to use a closed file");
		return f;
	}

	private Varargs close(LuaFile f) throws IOException {
		checkopen(f);
		if (f.isstdfile())
			return varargsOf(NIL, valueOf("cannot close standard file"));
		f.close();
		return TRUE;
	}

	private static Varargs flush(LuaFile f) throws IOException {
		f.flush();
		return f;
	}

	/** io.input and io.output: sets the default file from a file or a name to open in mode; returns it. */
	private LuaFile select(LuaValue v, String mode, LuaFile current) throws IOException {
		if (v.isnil())
			return current;
		if (v instanceof LuaFile)
			return checkopen((LuaFile) v);
		String name = v.checkjstring();
		try {
			return openFile(name, mode.charAt(0));
		} catch (IOException e) {
			throw new LuaError(name + ": " + e.getMessage());
		}
	}

	private Varargs ioLines(Varargs args) throws IOException {
		if (args.isnoneornil(1))
			return lines(checkopen(stdin()), args.subargs(2), false);
		String name = args.checkjstring(1);
		LuaFile f;
		try {
			f = openFile(name, 'r');
		} catch (IOException e) {
			throw new LuaError(name + ": " + e.getMessage());
		}
		return lines(f, args.subargs(2), true);
	}

	/** The iterator of file:lines and io.lines; with close set it closes the file at the end. */
	private LuaValue lines(LuaFile f, Varargs formats, boolean close) {
		return new Function(LINES_ITER, varargsOf(f, valueOf(close), formats));
	}

	/** io.write(...): writes to the default output file. */
	public Varargs ioWrite(Varargs args) throws IOException {
		return fileWrite(checkopen(stdout()), args);
	}

	/** file:write(...): writes strings and numbers; returns the file. */
	public Varargs fileWrite(LuaValue file, Varargs args) throws IOException {
		LuaFile f = checkopen(checkfile(file));
		for (int i = 1, n = args.narg(); i <= n; i++)
			f.write(args.checkstring(i));
		return f;
	}

	/** io.open(filename, mode): the file, or nil and the message. */
	public Varargs openFile(String filename, String mode) {
		if (!mode.matches("[rwa]\\+?b*"))
			argerror(2, "invalid mode '" + mode + "'");
		try {
			char m = mode.charAt(0);
			return openFile(filename, mode.indexOf('+') > 0 ? Character.toUpperCase(m) : m);
		} catch (IOException e) {
			return varargsOf(NIL, valueOf(filename + ": " + e.getMessage()));
		}
	}

	/**
	 * Opens a file: mode 'r', 'w' or 'a' to read, write (truncating) or append, and 'R', 'W' or
	 * 'A' for the same with update ("r+", "w+", "a+").
	 */
	protected LuaFile openFile(String name, char mode) throws IOException {
		File f = new File(name);
		char m = Character.toLowerCase(mode);
		if (m == 'r' && !f.isFile())
			throw new IOException(f.exists() ? "Is a directory" : "No such file or directory");
		RandomAccessFile file = new RandomAccessFile(f, m == 'r' && mode == 'r' ? "r" : "rw");
		if (m == 'w')
			file.setLength(0);
		if (m == 'a')
			file.seek(file.length());
		return new FileImpl(file, m == 'a');
	}

	/** io.popen(prog, "r"): a file to read the output of the command from, once it has ended. */
	private Varargs popen(String prog, String mode) {
		if (!mode.equals("r") && !mode.equals("w"))
			argerror(2, "invalid mode '" + mode + "'");
		if (mode.equals("w"))
			return varargsOf(NIL, valueOf("'popen' for writing not supported"));
		try {
			ExeCommand c = new ExeCommand(prog, 0);
			c.waitFor();
			return new FileImpl(new ByteArrayInputStream(c.output().getBytes()), null);
		} catch (IOException e) {
			return varargsOf(NIL, valueOf(prog + ": " + e.getMessage()));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return varargsOf(NIL, valueOf(prog + ": interrupted"));
		}
	}

	// ---- reading ----

	private static Varargs read(LuaFile f, Varargs formats) throws IOException {
		int n = formats.narg();
		if (n == 0)
			return readLine(f, false);
		LuaValue[] v = new LuaValue[n];
		int i;
		for (i = 0; i < n; i++) {
			LuaValue fmt = formats.arg(i + 1);
			LuaValue item;
			if (fmt.isnumber()) {
				item = readBytes(f, fmt.toint());
			} else {
				String s = fmt.checkjstring();
				if (s.startsWith("*"))
					s = s.substring(1);
				switch (s.isEmpty() ? ' ' : s.charAt(0)) {
				case 'n':
					item = readNumber(f);
					break;
				case 'a':
					item = readAll(f);
					break;
				case 'l':
					item = readLine(f, false);
					break;
				case 'L':
					item = readLine(f, true);
					break;
				default:
					return argerror(i + 1, "invalid format");
				}
			}
			v[i] = item;
			if (item.isnil()) {
				i++;
				break;
			}
		}
		return varargsOf(v, 0, i);
	}

	private static LuaValue readBytes(LuaFile f, int count) throws IOException {
		if (count == 0)
			return f.peek() < 0 ? NIL : EMPTYSTRING;
		byte[] b = new byte[count];
		int n = 0, r;
		while (n < count && (r = f.read(b, n, count - n)) > 0)
			n += r;
		return n == 0 ? NIL : LuaString.valueOf(b, 0, n);
	}

	private static LuaValue readLine(LuaFile f, boolean keepNewline) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int c;
		while ((c = f.read()) >= 0) {
			if (c == '\n') {
				if (keepNewline)
					out.write(c);
				return LuaString.valueUsing(out.toByteArray());
			}
			out.write(c);
		}
		return out.size() == 0 ? NIL : LuaString.valueUsing(out.toByteArray());
	}

	private static LuaValue readAll(LuaFile f) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int r;
		while ((r = f.read(b, 0, b.length)) > 0)
			out.write(b, 0, r);
		return LuaString.valueUsing(out.toByteArray());
	}

	/** A numeral of at most 200 characters, as Lua's read("n") takes it; nil when it is none. */
	private static LuaValue readNumber(LuaFile f) throws IOException {
		int c;
		while ((c = f.peek()) == ' ' || c >= '\t' && c <= '\r')
			f.read();
		StringBuilder sb = new StringBuilder();
		while ((c = f.peek()) >= 0 && sb.length() < 200
				&& (c >= '0' && c <= '9' || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F' || c == 'x' || c == 'X'
						|| c == 'p' || c == 'P' || c == '.' || c == '+' || c == '-'))
			sb.append((char) f.read());
		return LuaString.valueOf(sb.toString()).tonumber();
	}
}
