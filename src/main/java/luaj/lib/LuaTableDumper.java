/*
 * Writes a Lua value to a named file as text. For a table, it first walks every reachable table
 * into the tableIds map. It numbers those tables 1..n in the order of a list built from the map's
 * keys, writes each table's entries that involve no table keys, and then makes a second pass for
 * entries whose key or value is a table, written as references by number. It ends with a reference
 * to the root's number. A string or any other value gets a single line instead. The fields writer,
 * tables and tableIds carry state between these steps during one dump and are reset afterwards;
 * collection must come before numbering, and numbering before any reference is written.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.TextHelper;
import JaldeRel.CharHelper;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.PathCheck;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.IteratorBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketDecoder;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.AppListHelper;
import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.GuardedCalls;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.ext.BindCheck;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.InternalSeeds;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lasm.AsmGate;
import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerSeeds;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.SeedSource;
import app.crypto.CallHelpers;
import app.crypto.TableDecoder;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.StringGate;
import app.crypto.ValueHelper;
import app.crypto.RuntimeHelper;

/**
 * Dumps a Lua value to a file. Tables are collected and numbered; their plain
 * entries are written first, entries that refer to other tables afterwards.
 */
public final class LuaTableDumper extends VarargsFunction {

	/**
	 * Shared code table handed to every runtime text-building call in this class, always read
	 * through shortTable().
	 */
	private static final short[] CODES = {
		2496, 2501, 2496, 2498, 2496, 2481, 2501, 2485, 2501, 2502, 
		2501, 2481, 678, 679, 675, 679, 675, 723, 678, 723, 
		678, 672, 675, 724, 3060, 3060, 3060, 3061, 3057, 2949, 
		3060, 3069, 3060, 3063, 3060, 3068, 1848, 1849, 1853, 1850, 
		1848, 1868, 1853, 1866, 1853, 1854, 1848, 1849, 3045, 3042, 
		3045, 3043, 3045, 2960, 3045, 2960, 3045, 3044, 3040, 2966, 
		3230, 3228, 3230, 3228, 3230, 3306, 3230, 3222, 3230, 3227, 
		3227, 3304, 3035, 3036, 3035, 3035, 3035, 2989, 3035, 2986, 
		3035, 2985, 3038, 2985, 1661, 1652, 1661, 1551, 1656, 1652, 
		1661, 1551, 1656, 1657, 1661, 1653, 2427, 2428, 2427, 2426, 
		2427, 2426, 2430, 2319, 2427, 2429, 2427, 2427, 1760, 1763, 
		1760, 1761, 1765, 1682, 1765, 1684, 1760, 1761, 1765, 1682, 
		842, 840, 842, 842, 842, 824, 847, 835, 842, 843, 
		842, 842, 382, 375, 379, 380, 379, 267, 379, 266, 
		379, 382, 379, 271, 2662, 2657, 2659, 2657, 2659, 2659, 
		2662, 2583, 2659, 2657, 2662, 2667, 2119, 2112, 2114, 2112, 
		2119, 2101, 2119, 2126, 2114, 2113, 2119, 2127, 1543, 1542, 
		1538, 1537, 1543, 1649, 1543, 1651, 1543, 1542, 1543, 1546, 
		1322, 1325, 1322, 1322, 1327, 1318, 1322, 1318, 1322, 1321, 
		1322, 1374, 1059, 1062, 1062, 1060, 1059, 1058, 1062, 1111, 
		1059, 1105, 1059, 1110, 1516, 1508, 1516, 1517, 1516, 1508, 
		1516, 1432, 1513, 1517, 1516, 1437, 448, 452, 453, 454, 
		453, 436, 448, 436, 448, 448, 448, 456, 2877, 2878, 
		2872, 2872, 2877, 2888, 2877, 2869, 2877, 2879, 2872, 2895, 
		1625, 1631, 1625, 1627, 1625, 1582, 1628, 1621, 1628, 1624, 
		1628, 1628, 2009, 2013, 2009, 2008, 2009, 1967, 2009, 1960, 
		2009, 1963, 2012, 1963, 2754, 2755, 2759, 2752, 2754, 2755, 
		2754, 2762, 2759, 2754, 2754, 2763, 1847, 1854, 1842, 1840, 
		1847, 1847, 1847, 1859, 1842, 1847, 1847, 1858, 3314, 3312, 
		3314, 3319, 3319, 3206, 3314, 3207, 3314, 3316, 3314, 3207, 
		1177, 1180, 1180, 1182, 1180, 1261, 1180, 1173, 1177, 1179, 
		1177, 1258, 2716, 2715, 2713, 2792, 2716, 2794, 2713, 2796, 
		2713, 2713, 2713, 2799, 2005, 2003, 2005, 2007, 2005, 1953, 
		2005, 1957, 2000, 2001, 2005, 1958, 1781, 1781, 1776, 1776, 
		1781, 1780, 1776, 1668, 1781, 1776, 1776, 1671, 
	};

	/**
	 * Eight strings built once in the static block; writeBody emits them as variables lettered
	 * from 'a', and writeValue replaces any Lua string equal to entry j with the letter 'a'+j.
	 */
	static final String[] STRINGS;

	/**
	 * Tables found by collectTables, in the iteration order of tableIds' key set; writeBody and
	 * writeTableList both walk this same list, so their running counters agree with the ids stored
	 * in tableIds.
	 */
	List<LuaTable> tables;
	/**
	 * Buffered output for the current dump; it is null outside dump.
	 */
	Writer writer;
	/**
	 * Maps each reachable table to its number; during collection every table maps to ZERO, and
	 * writeBody then overwrites that with 1..n.
	 */
	Map<LuaTable, Integer> tableIds;

	/**
	 * Placeholder id stored for every collected table; a non-null previous value returned by put
	 * tells collectTables that the table was already visited.
	 */
	final Integer ZERO = CompatUtils.box(0);
	final Globals globals;

	static {
		// Each of the eight entries is built by a text helper from a byte literal, the code table
		// and a key mixed from seed values, once at class load.
		String[] strings = new String[8];
		short[] codes = shortTable();
		int key = 0x1ac012 ^ IntXorHelper.mask(SocketDecoder.seed());
		strings[0] = CodecHelpers.decodeString(new byte[]{85, 85, 86, 20, 1, 16, 71},
				ArgPacker.pack(TableDecoder.decodeShorts(codes,
				0x1ac9a9 ^ IntXorHelper.mask(LengthGate.seed()),
				0x1ac1ef ^ IntXorHelper.mask(SocketUtils.seed()), key)), 384201104L);
		codes = shortTable();
		key = 0x1ab070 ^ IntXorHelper.mask(MenuCompatUtils.seed());
		strings[1] = ByteArrayDecoder.decodeString(new byte[]{70, 3, 10, 67, 81},
				ArgPacker.pack(LibDecoder.decodeShorts(codes,
				0x1aa78c ^ IntXorHelper.mask(GuardedCalls.seed()),
				0x1ac984 ^ IntXorHelper.mask(IntToString.seed()), key)), 21895);
		codes = shortTable();
		key = 0x1aac5f ^ IntXorHelper.mask(TextHelper.seed());
		strings[2] = MenuCompatUtils.decodeString(new byte[]{87, 94, 3, 86, 66},
				ArgPacker.pack(AddressGate.decodeShorts(codes,
				0x1aaf05 ^ IntXorHelper.mask(StringDecoder.seed()),
				0x1ac1ab ^ IntXorHelper.mask(ProxyHelper.seed()), key)), false);
		codes = shortTable();
		key = 0x1ac218 ^ IntXorHelper.mask(InternalSeeds.seed());
		strings[3] = CodecHelpers.decodeString(new byte[]{94, 0, 88, 6},
				ArgPacker.pack(CompatBridge.decodeShorts(codes,
				0x1ab367 ^ IntXorHelper.mask(CompatHelpers.seed()),
				0x1ac922 ^ IntXorHelper.mask(AppUtils.seed()), key)), -330517658L);
		codes = shortTable();
		key = 0x1ab109 ^ IntXorHelper.mask(SocketUtils.salt());
		strings[4] = ObfuscatedHelpers.decodeString(new byte[]{80, 71, 83, 83, 73, 0},
				ArgPacker.pack(ValueHelper.decodeShorts(codes,
				0xdc52 ^ IntXorHelper.mask(LuaBridge.seed()),
				0x1ac8c5 ^ IntXorHelper.mask(AddressGate.seed()), key)), true, false);
		codes = shortTable();
		key = 0x1ab6a5 ^ IntXorHelper.mask(StringDecoder.salt());
		strings[5] = ObfuscatedHelpers.decodeString(new byte[]{85, 67, 80, 85, 77, 3, 103, 72, 69, 85},
				ArgPacker.pack(CompatUtils.decodeShorts(codes,
				0x1aba35 ^ IntXorHelper.mask(CompatCalls.seed()),
				0x1ac1a4 ^ IntXorHelper.mask(CompatHelpers.salt()), key)), true, true);
		codes = shortTable();
		key = 0x1aa508 ^ IntXorHelper.mask(SocketHelper.seed());
		strings[6] = MenuCompatUtils.decodeString(new byte[]{80, 65, 82, 87, 67, 7, 112, 65, 88, 95},
				ArgPacker.pack(BufferReverser.decodeShorts(codes,
				0x1aaf13 ^ IntXorHelper.mask(CharHelper.seed()),
				0x1ac94b ^ IntXorHelper.mask(ResourceDecoder.seed()), key)), false);
		codes = shortTable();
		key = 0x1abbab ^ IntXorHelper.mask(CompatCalls.salt());
		strings[7] = StringGate.decodeString(new byte[]{94, 74, 4, 86, 28, 84, 108, 87},
				ArgPacker.pack(LibDecoder.decodeShorts(codes,
				0x1ab65c ^ IntXorHelper.mask(ApiCallHelper.seed()),
				0x1aab6e ^ IntXorHelper.mask(CompilerUtils.seed()), key)), -1.787205284E09);
		STRINGS = strings;
	}
	
	public LuaTableDumper(Globals globals) {
		this.globals = globals;
	}

	@Override
	public Varargs invoke(Varargs args) {
		// Argument 1 may be any value; argument 2 must be a string, and it is checked against the
		// globals before any file is opened.
		LuaValue t = IteratorBridge.arg(args,1);
		String filename = CompatHelper.checkString(args,2);
		PathCheck.checkPath(globalsOf(this), filename);
		// Any throwable raised while writing, including an IOException passed through unchanged by
		// dumpOf, becomes a failure result carrying its message rather than a raised Lua error;
		// success returns no values.
		try {
			dumpOf(this, t, filename);
			return ValueHelper.none();
		} catch ( Throwable e ) {
			return Casts.failure(IntXorHelper.message(e));
		}
	}

	private void dump(LuaValue t, String filename) throws Throwable {
		try {
			// A 64 KiB buffer over the table output stream for this file; the stream is opened
			// before the type check, so this happens for every kind of value.
			writer = new BufferedWriter(new OutputStreamWriter(new TableOutputStream(this, filename)), 65536);
			// Order matters: collection fills tableIds with placeholder ids, the list is built
			// from its keys, writeBody assigns the real ids, and only then can writeTableList and
			// the closing reference look ids up.
			if ( t instanceof LuaTable ) {
				tableIds = new HashMap<LuaTable, Integer>();
				collectTablesOf(this, (LuaTable)t);
				Set keys = StringUtils.keySet(tableIdsOf(this));
				tables = new ArrayList<LuaTable>(keys);
				writeBodyOf(this);
				writeTableListOf(this);
				short[] codes = shortTable();
				int key = 0x1ab229^IntXorHelper.mask(CharHelper.shift());
				String prefix = ByteArrayDecoder.decodeString(new byte[]{107,-45,-77,-100,69,16,58},ArgPacker.pack(CompatUtils.unpackShorts(codes, 0x1ac329^IntXorHelper.mask(LibDecoder.seed()), 0x1aa76f^IntXorHelper.mask(CompatUtils.seed()), key)), -7670);
				// The root's number is looked up rather than assumed to be 1, because numbering
				// follows the key-set order of the map.
				StringBuilder builder = ByteArrayDecoder.append(new StringBuilder(prefix), ValueHelper.get(tableIdsOf(this), t));
				codes = shortTable();
				key = 0xd674^IntXorHelper.mask(SocketHelper.bias());
				ObjectWrappers.write( writer, TextHelper.asString(MenuHelper.append(builder, ObfuscatedHelpers.decodeString(new byte[]{62,51},ArgPacker.pack(ByteArrayWriter.decodeShorts(codes, 0x1aaa1d^IntXorHelper.mask(ByteArrayWriter.seed()), 0x1ab649^IntXorHelper.mask(CompatCalls.bias()), key)), true, true))) );
				tableIds = null;
			} else if ( t instanceof LuaString ) {
				short[] codes = shortTable();
				int key = 0xdb1f^IntXorHelper.mask(ScriptHelper.seed());
				ObjectWrappers.write( writer, CompatBridge.decodeString(new byte[]{-128,-27,-49,70},ArgPacker.pack(ApiBridge.decodeShorts(codes, 0x1abb2c^IntXorHelper.mask(LuaSupport.seed()), 0x1ab2ec^IntXorHelper.mask(AsmGate.seed()), key)), -1.8680047E09F) );
				// A string value is written quoted and escaped by quoteString, then followed by a
				// newline (char 10).
				quoteOf(this, writer, CallHelpers.tojstring(t));
				LuaSupport.writeChar( writer, 10 );
			} else {
				short[] codes = shortTable();
				int key = 0x1aa9a7^IntXorHelper.mask(GuardedCalls.salt());
				ObjectWrappers.write( writer, CompatBridge.decodeString(new byte[]{-45,-25,-108,66},ArgPacker.pack(MenuHelper.decodeShorts(codes, 0xdd15^IntXorHelper.mask(CompatHelper.seed()), 0x1abad2^IntXorHelper.mask(AppHelpers.seed()), key)), 1.167736E09F) );
				// Other values use their Lua string form, unquoted.
				ObjectWrappers.write( writer, CallHelpers.tojstring(t) );
				LuaSupport.writeChar( writer, 10 );
			}
			// Flushes the buffer before the finally block closes the writer.
			AddressGate.flush( writer );
		} finally {
			// The writer and the per-dump state are cleared even when writing throws, and the
			// writer is closed last; if opening failed the field is still null, so nothing is
			// closed.
			Writer w = writer;
			writer = null;
			tableIds = null;
			tables = null;
			if ( w != null ) w.close();
		}
	}

	/**
	 * Writes the string variables, then one constructor per table holding every entry whose key is
	 * not a table, and as a side effect assigns each table its number.
	 */
	private void writeBody() throws IOException {
		String[] strings = stringTable();
		Writer writer = writerOf(this);
		short[] codes = shortTable();
		int key = 0x1aabaa^IntXorHelper.mask(CompilerSeeds.salt());
		ObjectWrappers.write( writer, StringGate.decodeString(new byte[]{-38,-31,-56,69},ArgPacker.pack(DispatchHelpers.decodeShorts(codes, 0x1aba3b^IntXorHelper.mask(ObjectBridge.seed()), 0xdc0e^IntXorHelper.mask(IteratorBridge.seed()), key)), 1.51184158E08) );
		int ii;
		final int n = strings.length;

		// Emits the variable names: entry ii becomes the letter 'a'+ii followed by a comma (44),
		// so ii = 0 gives "a," and ii = 7 gives "h,".
		for ( ii=0; ii<n; ii++) {
			LuaSupport.writeChar( writerOf(this), (char)(ii+97) );
			LuaSupport.writeChar( writerOf(this), 44 );
		}
		
		writer = writerOf(this);
		codes = shortTable();
		key = 0xd1b3^IntXorHelper.mask(AppHelper.seed());
		ObjectWrappers.write( writer, CodecHelpers.decodeString(new byte[]{21,29,76,88},ArgPacker.pack(CallHelpers.decodeShorts(codes, 0x1ac9fc^IntXorHelper.mask(CharSeqGate.seed()), 0x1aba91^IntXorHelper.mask(CodecHelpers.seed()), key)), -1065808661L) );
		// Each string's text is written raw after an opening apostrophe, not through quoteString,
		// and is followed by a separator.
		for ( ii=0; ii<n; ii++) {
			LuaSupport.writeChar( writerOf(this), '\'' );
			ObjectWrappers.write( writerOf(this), strings[ii] );
			writer = writerOf(this);
			codes = shortTable();
			key = 0x1aabde^IntXorHelper.mask(SocketHelper.salt());
			ObjectWrappers.write( writer, CompatBridge.decodeString(new byte[]{68,74},ArgPacker.pack(CompatBridge.decodeShorts(codes, 0x1ab2f0^IntXorHelper.mask(CompatCalls.shift()), 0x6ef^IntXorHelper.mask(ObjectBridge.salt()), key)), -1.2693978E09F) );
		}
		writer = writerOf(this);
		codes = shortTable();
		key = 0x1acd70^IntXorHelper.mask(ApiGateway.seed());
		ObjectWrappers.write( writer, CodecHelpers.decodeString(new byte[]{88,13,95,59,18,12,77},ArgPacker.pack(AndroidLuaBridge.decodeShorts(codes, 0xdc98^IntXorHelper.mask(AppHelperUtils.seed()), 0x1ac5ef^IntXorHelper.mask(PathCheck.seed()), key)), -46523333L) );
				
		writer = writerOf(this);
		Map tableIds = tableIdsOf(this);
		Iterator iterator = AppListHelper.iterator(tablesOf(this));
		// t counts from 1 in list order and becomes the table's id, replacing the ZERO
		// placeholder; writeTableList recounts the same list in the same way.
		int t = 0;
		while ( CastHelper.hasNext(iterator) ) {
			LuaTable table = (LuaTable) IteratorBridge.next(iterator);
			++t;
			StringUtils.put(tableIds, table, CompatUtils.box( t ));
			codes = shortTable();
			key = 0x1ab6ee^IntXorHelper.mask(CallHelpers.seed());
			ObjectWrappers.write( writer, CodecHelpers.decodeString(new byte[]{79},ArgPacker.pack(RuntimeHelper.decodeShorts(codes, 0x1aabbb^IntXorHelper.mask(StringUtils.seed()), 0x1ac5aa^IntXorHelper.mask(AndroidLuaBridge.seed()), key)), 336405166L) );
			LuaTable.Iterator iter = CompatHelpers.iterator(table);
			// i is the next expected array index: an integer key equal to i is written
			// positionally and advances i, while any other integer key is written explicitly. For
			// keys yielded as 1, 2, 5, the first two advance i to 3, and 5 is written with its
			// key.
			int i = 1;
			while ( ProxyHelper.next(iter) ) {
				int kt = LuaSupport.intKey(iter);
				// When kt is zero the key is read as a LuaValue; an entry with a table key is
				// skipped here, together with its value, and is written by writeTableList instead.
				if (kt == 0) {
					LuaValue k = SocketUtils.key(iter);
					if (k instanceof LuaTable)
						continue;
					codes = shortTable();
					key = 0x1ab7d6^IntXorHelper.mask(IntToString.bias());
					ObjectWrappers.write( writer, ByteArrayDecoder.decodeString(new byte[]{110},ArgPacker.pack(LibTables.decodeShorts(codes, 0x1ab25c^IntXorHelper.mask(ExtHelper.seed()), 0x1aaf0a^IntXorHelper.mask(FileGate.seed()), key)), -30701) );
					writeValueOf(this, writer, strings, tableIds, k);
					codes = shortTable();
					key = 0xd0ef^IntXorHelper.mask(ApiGateway.salt());
					ObjectWrappers.write( writer, MenuCompatUtils.decodeString(new byte[]{111,91},ArgPacker.pack(AppListHelper.decodeShorts(codes, 0x1aba84^IntXorHelper.mask(StringGate.seed()), 0x1aab08^IntXorHelper.mask(ObjectBridge.shift()), key)), true) );
				}
				else if ( kt != i ) {
					codes = shortTable();
					key = 0x1aa2eb^IntXorHelper.mask(ResourceDecoder.salt());
					ObjectWrappers.write( writer, CompatBridge.decodeString(new byte[]{107},ArgPacker.pack(CompatUtils.unpackShorts(codes, 0xdae0^IntXorHelper.mask(SocketUtils.shift()), 0x1ac566^IntXorHelper.mask(CharHelper.salt()), key)), -1.1586803E09F) );
					ObjectWrappers.write( writer, CompatUtils.text(kt) );
					codes = shortTable();
					key = 0x1abdda^IntXorHelper.mask(SeedSource.seed());
					ObjectWrappers.write( writer, CompatBridge.decodeString(new byte[]{101,89},ArgPacker.pack(ApiCallHelper.decodeShorts(codes, 0x1aaa2b^IntXorHelper.mask(InternalSeeds.shift()), 0x1abaa8^IntXorHelper.mask(FileGate.salt()), key)), -4.641104E08F) );
				}
				else {
					i++;
				}
				LuaValue v = AppHelperUtils.value(iter);
				// A table value is not written by number here; a fixed text takes its slot, and
				// writeTableList writes the entry again with the table's number once all ids
				// exist.
				if ( v instanceof LuaTable ) {
					codes = shortTable();
					key = 0x1aa891^IntXorHelper.mask(ScriptHelper.salt());
					ObjectWrappers.write( writer, CompatBridge.decodeString(new byte[]{12,13,15},ArgPacker.pack(SocketDecoder.decodeShorts(codes, 0x1ac935^IntXorHelper.mask(CallHelpers.salt()), 0x1abaa8^IntXorHelper.mask(FileGate.salt()), key)), 2.1011032E09F) );
				}
				else
					writeValueOf(this, writer, strings, tableIds, v);
				codes = shortTable();
				key = 0x1ab588^IntXorHelper.mask(SocketHelper.shift());
				ObjectWrappers.write( writer, StringGate.decodeString(new byte[]{14},ArgPacker.pack(AndroidLuaBridge.decodeShorts(codes, 0x1ab6d5^IntXorHelper.mask(AppHelperUtils.salt()), 0x1ab337^IntXorHelper.mask(LuaBridge.salt()), key)), -1.960591618E09) );
			}
			// Closing text for this table's constructor, written even when the table has no
			// entries.
			codes = shortTable();
			key = 0x1ac79f^IntXorHelper.mask(CastHelper.seed());
			ObjectWrappers.write( writer, CompatBridge.decodeString(new byte[]{68,9},ArgPacker.pack(CompatUtils.unpackShorts(codes, 0x1ab6e4^IntXorHelper.mask(InternalSeeds.bias()), 0x1ac22a^IntXorHelper.mask(SocketDecoder.shift()), key)), 1.2653144E09F) );
		}
		// Final text after every table has been written.
		codes = shortTable();
		key = 0x1ab897^IntXorHelper.mask(ArgPacker.seed());
		ObjectWrappers.write( writer, MenuCompatUtils.decodeString(new byte[]{24},ArgPacker.pack(ResourceDecoder.decodeShorts(codes, 0x1ab24e^IntXorHelper.mask(MenuCompatUtils.seed()), 0x1abe29^IntXorHelper.mask(ProxyHelper.salt()), key)), true) );
	}

	/**
	 * Second pass: for table number t, writes only the entries whose value or key is a table,
	 * because those need every table to be numbered first.
	 */
	private void writeTableList() throws IOException{
		String[] stringsVarName = stringTable();
		Writer writer = writerOf(this);
		List tables = tablesOf(this);
		Map tableIds = tableIdsOf(this);
		Iterator iterator = AppListHelper.iterator(tables);
		int t = 0;
		
		while ( CastHelper.hasNext(iterator) ) {
			LuaTable table = (LuaTable) IteratorBridge.next(iterator);
			++t;
			LuaTable.Iterator iter = CompatHelpers.iterator(table);
			// The table's number, between a prefix and ']' (93), is written once before its first
			// qualifying entry; a table with no such entries writes nothing here.
			boolean firstkey = true;
			while ( ProxyHelper.next(iter) ) {
				int kt = LuaSupport.intKey(iter);
				LuaValue v = AppHelperUtils.value(iter);
				LuaValue k;
				// A non-table value is kept only if its key is a table. A table value with an
				// integer key leaves k null, so kt is written as the key. A table value with a
				// zero kt has its key object written through writeValue, which renders table keys
				// by number.
				if (!(v instanceof LuaTable)) {
					if ( kt != 0 ) continue;
					k = SocketUtils.key(iter);
					if (!(k instanceof LuaTable)) continue;
				} else if (kt != 0) {
					k = null;
				} else {
					k = SocketUtils.key(iter);
				}
				if ( firstkey ) {
					firstkey = false;
					short[] codes = shortTable();
					int key = 0xd2a8^IntXorHelper.mask(IntToString.salt());
					ObjectWrappers.write( writer, CompatBridge.decodeString(new byte[]{60,70,4,19,111},ArgPacker.pack(ValueHelper.decodeShorts(codes, 0x1ab6c3^IntXorHelper.mask(ByteArrayDecoder.seed()), 0x1ab2ef^IntXorHelper.mask(CompilerSeeds.seed()), key)), 1.6514734E09F) );
					ObjectWrappers.write( writer, CompatUtils.text(t) );
					LuaSupport.writeChar( writer, 93 );
				}
				short[] codes = shortTable();
				int key = 0xda2f^IntXorHelper.mask(ScriptHelper.seed());
				ObjectWrappers.write( writer, ByteArrayDecoder.decodeString(new byte[]{56,70,56},ArgPacker.pack(ProxyHelper.decodeShorts(codes, 0x1abe6b^IntXorHelper.mask(InternalSeeds.salt()), 0x1ab9ea^IntXorHelper.mask(IntToString.shift()), key)), 5838) );
				if ( k == null )
					ObjectWrappers.write( writer, CompatUtils.text(kt) );
				else
					writeValueOf(this, writer, stringsVarName, tableIds, k);
				codes = shortTable();
				key = 0x1aba93^IntXorHelper.mask(StringDecoder.shift());
				ObjectWrappers.write( writer, StringGate.decodeString(new byte[]{110,14},ArgPacker.pack(AppHelpers.decodeShorts(codes, 0x1ac13f^IntXorHelper.mask(ObfuscatedHelpers.seed()), 0x1aa790^IntXorHelper.mask(ByteArrayDecoder.salt()), key)), -1.926784373E09) );
				// The value goes through writeValue, so a table appears as a reference to its
				// number.
				writeValueOf(this, writer, stringsVarName, tableIds, v);
			}
		}
	}
	
	/**
	 * Writes one key or value: a table as its number from tableIds followed by ']', a string as a
	 * variable letter or quoted, and anything else in its Lua string form. Table lookups assume
	 * writeBody has already stored the id.
	 */
	private void writeValue( Writer writer, final String[] stringsVarName, Map<LuaTable, Integer> tableIds, LuaValue v ) throws IOException {
		if ( v instanceof LuaTable ) {
			short[] codes = shortTable();
			int key = 0x1aa220^IntXorHelper.mask(SocketDecoder.salt());
			ObjectWrappers.write( writer, ByteArrayDecoder.decodeString(new byte[]{69,109},ArgPacker.pack(TableDecoder.decodeShorts(codes, 0x1aaa21^IntXorHelper.mask(TableDecoder.seed()), 0xdc92^IntXorHelper.mask(ApiGateway.shift()), key)), 12045) );
			ObjectWrappers.write( writer, CompatUtils.text(ArgPacker.unbox((Integer) ValueHelper.get(tableIds, v))) );
			LuaSupport.writeChar( writer, ']' );
		} else if ( v instanceof LuaString ) {
			String ss = CallHelpers.tojstring(v);
			// A string equal to entry j becomes the single letter 'a'+j; for j = 2 the char code
			// is 97 + 2 = 99, which is 'c'. The first matching entry wins.
			for ( int j=0, n=stringsVarName.length; j<n; j++ )
				if ( RuntimeHelper.sameText(ss, stringsVarName[j]) ) {
					j += 'a';
					LuaSupport.writeChar( writer, j );
					return;
				}
			// A string matching no entry is written inline, quoted and escaped.
			quoteOf(this, writer, ss);
		} else {
			ObjectWrappers.write( writer, CallHelpers.tojstring(v) );
		}
	}
	
	/**
	 * Wraps the text in apostrophes; a null target gets a new StringBuilder, and the target is
	 * returned in either case.
	 */
	private Appendable quoteString( Appendable s, String original ) throws IOException {
		if ( s == null ) s = new StringBuilder();
		char c;
		StringUtils.append(s, '\'');
		final int n = LengthGate.length(original); 
		for ( int i=0; i<n; i++ ) {
			// Codes 7 to 13 become a backslash plus a letter (10 becomes \n), apostrophe and
			// backslash get a backslash in front, and every other char, including other control
			// chars, is copied as it is; so it's becomes 'it\'s'.
			switch ( c = CharHelper.charAt(original, i) ) {
				case 7:c='a'; break;
				case 8:c='b'; break;
				case 9:c='t';break;
				case 10:c='n';break;
				case 11:c='v';break;
				case 12:c='f';break;
				case 13:c='r';break;
				case '\'':
				case '\\':
					break;
				default:
					StringUtils.append(s, c);
					continue;
			}
			StringUtils.append(s, '\\');
			StringUtils.append(s, c);
		}
		StringUtils.append(s, '\'');
		return s;
	}

	/**
	 * Each static ...Of helper forwards to the instance member only when its gate value passes the
	 * comparison; otherwise it returns null or skips the call.
	 */
	public static Globals globalsOf(Object receiver) {
		return CharSeqGate.gate() >= 0 ? ((LuaTableDumper) receiver).globals : null;
	}
	/**
	 * Returns the shared code table used by every text-building call.
	 */
	public static short[] shortTable() {
		return AsmGate.gate() <= 0 ? CODES : null;
	}
	public static String[] stringTable() {
		return AppHelper.gate() < 0 ? STRINGS : null;
	}
	/**
	 * Checked exceptions from writeTableList pass through sneakyThrow unchanged, so an IOException
	 * reaches invoke's catch as itself.
	 */
	public static void writeTableListOf(Object receiver) {
		try {
			if (BindCheck.gate() > 0) ((LuaTableDumper) receiver).writeTableList();
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}
	public static Map tableIdsOf(Object receiver) {
		return IteratorBridge.gate() > 0 ? ((LuaTableDumper) receiver).tableIds : null;
	}
	public static Writer writerOf(Object receiver) {
		return AppHelpers.gate() <= 0 ? ((LuaTableDumper) receiver).writer : null;
	}
	public static void writeValueOf(Object receiver, Object writer, Object stringsVarName, Object tableIds, Object v) {
		try {
			if (HandlerTools.gate() < 0) ((LuaTableDumper) receiver).writeValue((Writer) writer, (String[]) stringsVarName, (Map) tableIds, (LuaValue) v);
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}
	public static List tablesOf(Object receiver) {
		return AppHelperUtils.gate() >= 0 ? ((LuaTableDumper) receiver).tables : null;
	}
	/**
	 * Casts the argument to LuaTable before the recursive call, so a non-table argument fails here
	 * with ClassCastException.
	 */
	public static void collectTablesOf(Object receiver, Object table) {
		if (StringDecoder.gate() < 0) ((LuaTableDumper) receiver).collectTables((LuaTable) table);
	}
	public static Appendable quoteOf(Object receiver, Object s, Object original) {
		try {
			return ApiGateway.gate() >= 0 ? ((LuaTableDumper) receiver).quoteString((Appendable) s, (String) original) : null;
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}
	public static void writeBodyOf(Object receiver) {
		try {
			if (TextHelper.gate() <= 0) ((LuaTableDumper) receiver).writeBody();
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}
	public static void dumpOf(Object receiver, Object t, Object filename) {
		try {
			if (StringGate.gate() < 0) ((LuaTableDumper) receiver).dump((LuaValue) t, (String) filename);
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}
	/**
	 * Supplies the ZERO placeholder that collectTables stores for each table it finds.
	 */
	public static Integer zeroOf(Object receiver) {
		return CompilerSeeds.gate() <= 0 ? ((LuaTableDumper) receiver).ZERO : null;
	}
	/**
	 * Depth-first walk over both keys and values. Since put returns the previous mapping, a
	 * non-null result means the table is already in the map and the walk stops there; this ends
	 * cycles, such as a table that contains itself. Recursion depth grows with the nesting depth
	 * of the tables.
	 */
	private void collectTables( LuaTable t ) {
		if (StringUtils.put(tableIdsOf(this), t, zeroOf(this)) != null)
			return;
		if ( !(t instanceof LuaTable) )
			return;
		LuaTable.Iterator iter = CompatHelpers.iterator(t);
		while ( ProxyHelper.next(iter) ) {
			// Pass 0 inspects the key and pass 1 the value, so tables used as keys are collected
			// and numbered too.
			for ( int i=0; i<2; i++ ) {
				LuaValue v = i == 0 ? SocketUtils.key(iter) : AppHelperUtils.value(iter);
				if ( v instanceof LuaTable )
					collectTablesOf(this, (LuaTable)v);
			}
		}
	}
	/**
	 * The cast to T is erased, so the original throwable is rethrown without being declared or
	 * wrapped; the method never returns, and its return type lets callers write throw
	 * sneakyThrow(ex).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { 
		   throw (T) ex; 
	}
}
