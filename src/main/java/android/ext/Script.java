package android.ext;

import JaldeRel.ScriptLib;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import luaj.Globals;
import luaj.LuaClosure;
import luaj.LuaError;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.AssertEqualFunction;
import luaj.lib.BaseLib;
import luaj.lib.DebugLib;
import luaj.lib.DigestFunction;
import luaj.lib.DigestPairFunction;
import luaj.lib.FileLib;
import luaj.lib.ImageLoader;
import luaj.lib.JsonToLua;
import luaj.lib.LogFunction;
import luaj.lib.LongResultFunction;
import luaj.lib.LuaTableDumper;
import luaj.lib.MathLib;
import luaj.lib.MessageRemoveFunction;
import luaj.lib.PackageLib;
import luaj.lib.ScriptWriter;
import luaj.lib.StringLib;
import luaj.lib.ThreadLogFunction;
import luaj.lib.ThreadSpawnFunction;
import luaj.lib.ToStringFunction;
import luaj.lib.TryCallFunction;
import luaj.lib.Utf8Lib;
import luaj.lib.ValueConvertFunction;

/**
 * One running script: its file, its Lua state (the engine's libraries and the gg table of the
 * app's functions), what it prints and what it did. ScriptRunner runs it.
 */
public class Script {

	/** The fields of an item table: its address, its flags (the type) and its value. */
	static final LuaString[] names = { LuaValue.valueOf("address"), LuaValue.valueOf("flags"), LuaValue.valueOf("value") };

	/** The fields an item of the saved list adds: whether it is frozen, and its name. */
	static final LuaString[] keyNames = { LuaValue.valueOf("freeze"), LuaValue.valueOf("name") };

	/** Values the daemon read for a script; the function that asked for them takes them. */
	static volatile ArrayList<AddressItem> addressItems;

	/** The apps a script may switch to. */
	static volatile List<AppEntry2> appList;

	/** Counts the reads of a script that found their values (by 1) and that did not (by 100000). */
	static int scriptCounter;

	private static int lastId;

	/** The script file. */
	final Object target;
	final String name;
	/** The arguments and flags it was started with, for a rerun. */
	final String rerunArgs;
	final int rerunFlags;
	private final int id;

	/** The script's Lua state. */
	final Globals system = new Globals();

	/** What the script printed, for the dialog at its end. */
	final TempFileOutputBuffer reader = new TempFileOutputBuffer();

	final Stats stats = new Stats();

	/** The names a recorded call gives to the flags of its arguments. */
	final Names types = new Names(), commands = types, state = types;

	/** Nonzero when the script was stopped on purpose: the reason. */
	volatile int interruptId;

	/** Cleared by a function before it hands a request on. */
	volatile boolean running, searching, tapPending;

	/** Set once the script's code runs. */
	volatile boolean scriptReady;

	private final ArrayList<LuaScriptFunction> closureFunctions = new ArrayList<>();
	private final ArrayList<File> writtenFiles = new ArrayList<>();

	/** The flag that a script is started with to keep a tar log of the chunks it loads, beside its file. */
	static final int LOG_CHUNKS = 1;

	/** The tar log of the chunks the script loads, while one is kept. */
	private ScriptWriter chunkLog;

	Script(File file, String args, int flags) {
		target = file;
		name = file.getName();
		rerunArgs = args;
		rerunFlags = flags;
		synchronized (Script.class) {
			id = ++lastId;
		}
	}

	public Script getScript() {
		return this;
	}

	int getId() {
		return id;
	}

	/** The type by which the daemon tells a script's requests from the UI's (0). */
	byte getState() {
		return 1;
	}

	/**
	 * Builds the Lua state: the engine's libraries, os.exit ending only the script, and the gg
	 * table with every function of the app under the name that the function gives.
	 */
	void prepare() {
		Globals g = system;
		g.STDOUT = new PrintStream(new ScriptLogWriter(this, false));
		g.STDERR = new PrintStream(new ScriptLogWriter(this, true));
		LuaValue none = LuaValue.EMPTYSTRING;
		new BaseLib().call(none, g);
		if ((rerunFlags & LOG_CHUNKS) != 0)
			try {
				chunkLog = new ScriptWriter(g.baselib, ((File) target).getPath());
			} catch (IOException e) {
				Log.e(e);
			}
		new PackageLib().call(none, g);
		new StringLib().call(none, g);
		new MathLib().call(none, g);
		new Utf8Lib().call(none, g);
		new FilteredOsLib(this).call(none, g);
		g.get("os").set("exit", new OsExitFunction());
		new ScriptIoLib(this).call(none, g);
		g.set("file", new FileLib().call(none, g));
		new DebugLib().call(none, g);
		new ScriptLib(g);
		LuaTable gg = new LuaTable();
		for (AbstractDumpFunction f : new AbstractDumpFunction[] { new AddressSearch(this), new AddressTableFunction(this),
				new AesEncryptFunction(this), new AppSwitcher(), new ButtonTapFunction(this), new ConfigWriter(),
				new DaemonCommand(this), new DaemonLoader(this), new DaemonSyncFunction(this), new DelegateFunction(this),
				new DumpFunctionToFile(this), new GoToAddressFunction(), new HotKeyHandler(this), new LaunchAppFunction(this),
				new LineNumberFunction(this), new LoadFunction(this), new LuaDialogInputHandler(this),
				new MainDialogShownFunction(), new NetworkConnectedFunction(this), new OpenUriFunction(this),
				new PrintAndExitFunction(this), new ProcessPausedFunction(), new RegionNameFunction(this),
				new ResolveNameFunction(), new ResourceOptionsFunction(), new SafeCallFunction(), new SaveFileFunction(this),
				new SavedListFunction(this), new ScriptButtonOffFunction(this), new ScriptConfigWriter(this),
				new ScriptUiButtonPollFunction(), new SearchFunction(this), new SourceNameFunction(this),
				new SpeedSetter(this), new TabIndexFunction() }) {
			if (f instanceof LuaScriptFunction)
				closureFunctions.add((LuaScriptFunction) f);
			gg.set(f.getName(), f.luaFunction);
		}
		gg.set("assertEqual", new AssertEqualFunction());
		gg.set("convert", new ValueConvertFunction());
		gg.set("digest", new DigestFunction());
		gg.set("dumpTable", new LuaTableDumper(g));
		gg.set("hash", new DigestPairFunction());
		gg.set("jsonToTable", new JsonToLua());
		gg.set("loadImage", new ImageLoader());
		gg.set("log", new LogFunction());
		gg.set("removeMessages", new MessageRemoveFunction());
		gg.set("runOnUiThread", new ThreadLogFunction());
		gg.set("spawnThread", new ThreadSpawnFunction());
		gg.set("toLong", new LongResultFunction());
		gg.set("toString", new ToStringFunction());
		gg.set("tryCall", new TryCallFunction());
		g.set("gg", gg);
	}

	/** Loads the file and runs it with the arguments it was started with. */
	void execute() throws IOException {
		File file = (File) target;
		LuaValue main;
		try (InputStream in = new FileInputStream(file)) {
			main = system.load(in, "@" + file.getPath(), "bt", system);
		}
		if (main instanceof LuaClosure)
			for (LuaScriptFunction f : closureFunctions)
				f.setClosure((LuaClosure) main);
		scriptReady = true;
		Varargs result = main.invoke(rerunArgs == null || rerunArgs.isEmpty() ? LuaValue.NONE : LuaValue.valueOf(rerunArgs));
		for (int i = 1; i <= result.narg(); i++)
			output(result.arg(i).tojstring());
	}

	/** Ends what the script prints; the stats get the size of the files it wrote. */
	void close() {
		system.STDOUT.flush();
		system.STDERR.flush();
		if (chunkLog != null)
			chunkLog.dump();
		for (File f : writtenFiles)
			stats.writeBytes += f.length();
	}

	/** Adds a line to what the dialog at the end shows. */
	void output(String text) {
		reader.write(text + '\n');
	}

	/** A line the script printed; its debug output goes only to the app log. */
	void logLine(boolean debug, String line) {
		if (!debug)
			output(line);
	}

	/** Stops the script, which asked too often for something; id tells what. */
	void limitReached(int id) {
		interruptId = id;
		throw new LuaError(new InterruptedException());
	}

	/** Whether the file is one the script may not touch: a file of the app itself. */
	boolean handles(String file, boolean read) {
		try {
			String path = new File(file).getCanonicalPath();
			String own = new File(Tools.getContext().getApplicationInfo().dataDir).getCanonicalPath();
			return path.equals(own) || path.startsWith(own + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Counts a file the script opens, and keeps it when the script writes it; true when the open
	 * must go to a throwaway file instead, because the script may not touch this one.
	 */
	boolean needsTempFile(String file, boolean read) {
		boolean handled = handles(file, read);
		stats.openFiles++;
		if (!read && !handled)
			writtenFiles.add(new File(file));
		return handled;
	}

	/**
	 * Waits on lock, which the caller holds, until it is notified. An interrupt ends the script
	 * with a Lua error whose cause is the interrupt.
	 */
	static void waitOn(Object lock) {
		try {
			lock.wait();
		} catch (InterruptedException e) {
			throw new LuaError(e);
		}
	}

	/** The text of an error as a script gets it. */
	static String toString(Throwable e) {
		String message = e.getMessage();
		return message != null ? message : e.toString();
	}

	/** The types to search: the type bits given, or all of them when none is. */
	static int clampStart(int types) {
		types &= 0x7f;
		return types != 0 ? types : 0x7f;
	}

	/** The signs to search: the sign bits given, or equal when none is. */
	static int clampEnd(int signs) {
		signs &= AddressItem.MASK_HIGH_BITS;
		return signs != 0 ? signs : AddressItem.BIT_29;
	}

	/** The type a script names: its type bits. */
	static int decodeMode(int type) {
		return type & 0x7f;
	}

	/** The text a script passes as the values to write. */
	static String decodeString(String text) {
		return text;
	}

	/** A name as the lookup takes it. */
	static String normalize(String name) {
		return name.trim();
	}

	/** The text a script searches for, as the search reads it. */
	static String normalizePath(String text) {
		return normalize(text);
	}

	/** A script's text with its line ends as Lua reads them. */
	static String prepare(String text) {
		return text.replace("\r\n", "\n");
	}

	/**
	 * The value of a Lua expression the user typed, as text; a chunk that is no expression runs as
	 * it is. A fault passes on as an error.
	 */
	static String process(String code) {
		Globals g = new Globals();
		new BaseLib().call(LuaValue.EMPTYSTRING, g);
		new StringLib().call(LuaValue.EMPTYSTRING, g);
		new MathLib().call(LuaValue.EMPTYSTRING, g);
		LuaValue f;
		try {
			f = g.load(new ByteArrayInputStream(("return " + code).getBytes(StandardCharsets.UTF_8)), "=input", "t", g);
		} catch (LuaError e) {
			f = g.load(new ByteArrayInputStream(code.getBytes(StandardCharsets.UTF_8)), "=input", "t", g);
		}
		return f.call().tojstring();
	}

	static String checkjstring(LuaTable item, LuaString key) {
		return item.get(key).checkjstring();
	}

	static long checklong(LuaTable item, LuaString key) {
		return item.get(key).checklong();
	}

	/**
	 * Fills item from an item table: its address; its flags, which bit 2 of need requires (else
	 * they may be absent: 0); and with bit 1 of need its value, read for its type.
	 */
	static void fillItem(AddressItem item, LuaTable table, byte need) {
		item.value = checklong(table, names[0]);
		LuaValue flags = table.get(names[1]);
		item.mode = (need & 2) != 0 || !flags.isnil() ? flags.checkint() : 0;
		if ((need & 1) != 0 && item.mode != 0)
			item.extra = AddressItem.parseNumberOr(item.value, checkjstring(table, names[2]), item.mode);
	}

	static AddressItem parseItem(AddressItem item, LuaTable table, byte need) {
		if (item == null)
			item = new AddressItem();
		fillItem(item, table, need);
		return item;
	}

	/** The error for an item table whose value didn't read: its key and why. */
	static LuaError parseError(LuaValue key, LuaTable table, NumberFormatException e) {
		return new LuaError(key.tojstring() + ": " + toString(e));
	}

	/** The items of the table of item tables in argument 1, with their addresses and flags. */
	static ArrayList<AddressItem> parseAddresses(Varargs args) {
		LuaTable table = args.checktable(1);
		ArrayList<AddressItem> list = new ArrayList<>();
		for (LuaTable.Iterator it = table.iterator(); it.next();)
			list.add(parseItem(null, it.value().checktable(), (byte) 2));
		return list;
	}

	/** The item table of item, filled into table (a new one when null). */
	static LuaTable toValue(LuaTable table, AddressItem item) {
		if (table == null)
			table = new LuaTable();
		table.rawset(names[0], LuaValue.valueOf(item.value));
		table.rawset(names[1], LuaValue.valueOf(item.mode & 0x7f));
		LuaValue value;
		switch (item.mode & 0x7f) {
		case AddressItem.FLAG_8:
			value = LuaValue.valueOf((int) (item.extra ^ item.value));
			break;
		case AddressItem.FLAG_16:
			value = LuaValue.valueOf(Float.intBitsToFloat((int) item.extra));
			break;
		case AddressItem.FLAG_64:
			value = LuaValue.valueOf(Double.longBitsToDouble(item.extra));
			break;
		default:
			value = LuaValue.valueOf(item.extra);
		}
		table.rawset(names[2], value);
		return table;
	}

	/** The item table of an item of the saved list. */
	static LuaTable toLuaValue(CoordinateAddressItem item) {
		LuaTable table = toValue(null, item);
		table.rawset(keyNames[0], LuaValue.valueOf(item.freezeType != 0));
		table.rawset(keyNames[1], LuaValue.valueOf(item.name));
		return table;
	}

	/** What a script did with files. */
	static final class Stats {
		int openFiles;
		long writeBytes;
	}

	/** The names of the flag bits of recorded calls: none are known, so flags are written as numbers. */
	static final class Names {
		final NameIndexPair[] indexSlot = {}, countSlot = {}, numberSlot = {}, code = {}, offset = {}, stateSlot = {};
	}

	/** Thrown by os.exit: ends the script with its code. */
	public static class OsExit extends LuaError {
		private static final long serialVersionUID = 1L;

		final int code;

		public OsExit(int code) {
			super(Integer.toString(code), 0);
			this.code = code;
		}
	}
}
