/*
 * Builds a Lua function prototype one assembler statement at a time, then finalizes it. Constants,
 * instructions with their line numbers, nested prototypes, upvalues and local-variable records go
 * into arrays that start small, grow as needed, and each have their own counter; finish() trims
 * every array to its counter. Code labels and nested-prototype names live in maps keyed by
 * locale-normalized text; jumps and prototype references to names not yet defined are recorded
 * with their pc and patched in finish(). Open locals are tracked per register in an array that
 * setMaxStack must allocate before declareLocal, checkLocal or finish run.
 */
package lasm;

import android.app.ProxyHelper;
import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.DustHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketCompat;

import android.app.ExitCalls;
import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.GuardedCalls;
import android.ext.CastHelper;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.InternalUtils;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import java.util.HashMap;

import luaj.LocVars;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Prototype;
import luaj.Upvaldesc;
import luaj.PostDelayedCalls;
import luaj.compiler.InstructionPtr;
import luaj.compiler.InstructionEmitter;
import luaj.compiler.CipherUpdateCalls;
import luaj.compiler.WindowCalls;
import luaj.compiler.SpanCalls;
import luaj.compiler.DrawViewCalls;
import luaj.lib.ToastLogCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.NpHelpers;
import app.crypto.CallHelpers;
import app.crypto.NpCompat;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.NpGuards;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

public class LasmPrototype extends Prototype {
	/**
	 * Shared short table; every message-building call reads it through keyTable() and slices it
	 * with computed bounds.
	 */
	private static final short[] KEY_TABLE = new short[] {
			 (short) 1772, (short) 1769, (short) 1772, (short) 1693, (short) 1772, (short) 1772, (short) 1772, (short) 1772, (short) 1772, (short) 1693, (short) 1769, (short) 1695, (short) 1581, (short) 1573, (short) 1576, (short) 1579, (short) 1581, (short) 1580, (short) 1581, (short) 1628, (short) 1581, (short) 1628, (short) 1581, (short) 1624, (short)  609, (short)  610, (short)  612, (short)  611, (short)  612, (short)  532, (short)  609, (short)  608, (short)  612, (short)  608, (short)  609, (short)  608, (short) 2506, (short) 2508, (short) 2511, (short) 2504, (short) 2511, (short) 2491, (short) 2511, (short) 2494, (short) 2511, (short) 2509, (short) 2506, (short) 2503, (short)  834, (short)  835, (short)  834, (short)  837, (short)  834, (short)  821, (short)  839, (short)  839, (short)  834, (short)  838, (short)  834, (short)  847, (short) 3200, (short) 3207, (short) 3200, (short) 3200, (short) 3200, (short) 3201, (short) 3205, (short) 3316, (short) 3200, (short) 3201, (short) 3200, (short) 3314, (short)  902, (short)  899, (short)  902, (short)  899, (short)  902, (short) 1013, (short)  902, (short)  903, (short)  902, (short)  902, (short)  899, (short) 1010, (short)  770, (short)  768, (short)  770, (short)  771, (short)  770, (short)  880, (short)  770, (short)  881, (short)  775, (short)  770, (short)  770, (short)  771, (short) 3231, (short) 3231, (short) 3226, (short) 3229, (short) 3231, (short) 3307, (short) 3231, (short) 3310, (short) 3231, (short) 3227, (short) 3231, (short) 3218, (short) 2074, (short) 2078, (short) 2074, (short) 2072, (short) 2079, (short) 2067, (short) 2074, (short) 2075, (short) 2074, (short) 2076, (short) 2079, (short) 2152, (short)  974, (short)  966, (short)  974, (short)  971, (short)  974, (short)  957, (short)  971, (short)  954, (short)  971, (short)  969, (short)  974, (short)  957, (short) 2138, (short) 2143, (short) 2143, (short) 2140, (short) 2143, (short) 2131, (short) 2143, (short) 2091, (short) 2138, (short) 2137, (short) 2143, (short) 2088, (short)  846, (short)  841, (short)  846, (short)  843, (short)  843, (short)  826, (short)  843, (short)  825, (short)  843, (short)  825, (short)  843, (short)  826, (short) 2310, (short) 2310, (short) 2310, (short) 2420, (short) 2310, (short) 2423, (short) 2310, (short) 2423, (short) 2310, (short) 2311, (short) 2310, (short) 2419, (short) 1995, (short) 1994, (short) 1995, (short) 1993, (short) 1995, (short) 1977, (short) 1995, (short) 1983, (short) 1998, (short) 1997, (short) 1998, (short) 1981, (short)  964, (short)  960, (short)  964, (short)  960, (short)  961, (short)  944, (short)  964, (short)  965, (short)  964, (short)  966, (short)  961, (short)  946, (short) 2322, (short) 2324, (short) 2322, (short) 2322, (short) 2327, (short) 2334, (short) 2327, (short) 2335, (short) 2327, (short) 2325, (short) 2322, (short) 2335, (short) 1387, (short) 1389, (short) 1390, (short) 1308, (short) 1387, (short) 1306, (short) 1390, (short) 1308, (short) 1387, (short) 1384, (short) 1390, (short) 1390, (short) 2800, (short) 2801, (short) 2805, (short) 2806, (short) 2800, (short) 2694, (short) 2800, (short) 2692, (short) 2800, (short) 2803, (short) 2805, (short) 2691, (short) 2284, (short) 2287, (short) 2284, (short) 2280, (short) 2281, (short) 2200, (short) 2281, (short) 2207, (short) 2281, (short) 2280, (short) 2281, (short) 2202, (short) 1060, (short) 1059, (short) 1057, (short) 1060, (short) 1060, (short) 1109, (short) 1057, (short) 1057, (short) 1057, (short) 1057, (short) 1060, (short) 1106, (short) 2474, (short) 2475, (short) 2474, (short) 2477, (short) 2474, (short) 2475, (short) 2479, (short) 2521, (short) 2474, (short) 2476, (short) 2474, (short) 2526, (short) 2408, (short) 2410, (short) 2408, (short) 2412, (short) 2413, (short) 2334, (short) 2413, (short) 2405, (short) 2408, (short) 2412, (short) 2408, (short) 2329, (short) 2005, (short) 2005, (short) 2005, (short) 2003, (short) 2005, (short) 2012, (short) 2000, (short) 1959, (short) 2005, (short) 2007, (short) 2005, (short) 1959, (short) 1416, (short) 1422, (short) 1416, (short) 1422, (short) 1416, (short) 1534, (short) 1416, (short) 1529, (short) 1421, (short) 1422, (short) 1416, (short) 1409, (short) 1854, (short) 1848, (short) 1854, (short) 1854, (short) 1854, (short) 1855, (short) 1854, (short) 1846, (short) 1854, (short) 1868, (short) 1854, (short) 1855, (short) 1005, (short) 1007, (short) 1005, (short)  927, (short) 1005, (short)  997, (short) 1005, (short)  996, (short) 1005, (short)  924, (short) 1000, (short)  927, (short) 3112, (short) 3118, (short) 3112, (short) 3114, (short) 3117, (short) 3162, (short) 3112, (short) 3105, (short) 3112, (short) 3115, (short) 3117, (short) 3162, (short)  998, (short)  994, (short)  998, (short)  999, (short)  995, (short)  914, (short)  998, (short)  916, (short)  998, (short)  994, (short)  995, (short)  914, 
	};
	private static final int SEED = DispatchHelpers.checkSeed(8049421);
	/**
	 * One slot per register, sized by setMaxStack; a non-null slot is a local opened by
	 * declareLocal and not yet closed by checkLocal, and its pc field holds that local's index in
	 * locvars.
	 */
	LabelInfo[] pendingLabels;
	/**
	 * Number of used entries in k; constIndex uses it as the index of the next new constant.
	 */
	int kCount = 0;
	int codeCount = 0;
	/**
	 * Line recorded for each emitted instruction; 0 turns line recording off in emit.
	 */
	int lastLine = 0;
	int protoCount = 0;
	/**
	 * Number of lineinfo entries written; finish() trims lineinfo to this count, not to codeCount.
	 */
	int pcCount = 0;
	int localCount = 0;
	int upvalCount = 0;
	int gotoCount = 0;
	/**
	 * Number of entries in breakRefs (prototype-name references waiting for finish()), despite the
	 * field name.
	 */
	int pendingCount = 0;
	/**
	 * Jumps to code labels not yet defined, each holding the pc of its jump instruction.
	 */
	LabelInfo[] gotoRefs;
	/**
	 * References to nested-prototype names, each holding the pc of the instruction whose Bx field
	 * finish() patches.
	 */
	LabelInfo[] breakRefs;
	/**
	 * Interning map from constant value to its index in k, so equal values share one slot.
	 */
	HashMap<LuaValue, Integer> constIndex;
	/**
	 * Code labels from pushLocal: normalized name mapped to the pc the label marks.
	 */
	HashMap<String, LabelInfo> labelsByName;
	/**
	 * Nested prototypes from pushLabel: normalized name mapped to the prototype's index in p.
	 */
	HashMap<String, LabelInfo> localsByName;
	InstructionEmitter scope;

	/**
	 * Each growable array starts with room for 8 entries. pendingLabels stays null until
	 * setMaxStack runs.
	 */
	LasmPrototype() {
		k = new LuaValue[8];
		code = new int[8];
		p = new Prototype[8];
		lineinfo = new int[8];
		locvars = new LocVars[8];
		upvalues = new Upvaldesc[8];
		gotoRefs = new LabelInfo[8];
		breakRefs = new LabelInfo[8];
		constIndex = new HashMap<>();
		labelsByName = new HashMap<>();
		localsByName = new HashMap<>();
		// The emitter is bound to this prototype, so the emitABC and emitAsBx helpers in emitOp
		// append through it.
		scope = new InstructionEmitter(this);
	}

	/**
	 * Each static accessor below casts its argument and returns one field or helper result when
	 * the named gate's state check holds, and null or 0 otherwise.
	 */
	public static Token tokenOf(Object o) {
		return FileGate.state() >= 0 ? ((LabelInfo) o).token : null;
	}

	public static HashMap localsByNameOf(Object o) {
		return SocketBridge.state() >= 0 ? ((LasmPrototype) o).localsByName : null;
	}

	public static LabelInfo[] pendingLabelsOf(Object o) {
		return AppUtils.state() < 0 ? ((LasmPrototype) o).pendingLabels : null;
	}

	public static Prototype[] protosOf(Object o) {
		return StringDecoder3.state() <= 0 ? ((LasmPrototype) o).p : null;
	}

	/**
	 * Hands the operand to addConstantChecked. emitOp, checkLocal and declareLocal call it on
	 * every operand, including null ones.
	 */
	public static void checkConstant(Object o, Object o1) throws ParseException {
		if (LasmSupport.state() >= 0) {
			((LasmPrototype) o).addConstantChecked((LuaValue) o1);
		}
	}

	public static int lastLineOf(Object o) {
		return LogWarnCalls.flag() < 0 ? ((LasmPrototype) o).lastLine : 0;
	}

	public static int localCountOf(Object o) {
		return AppUtils.state() < 0 ? ((LasmPrototype) o).localCount : 0;
	}

	public static int constIndexOf(Object o, Object o1) {
		return DustHelper.state() <= 0 ? ((LasmPrototype) o).constIndex((LuaValue) o1) : 0;
	}

	public static int kCountOf(Object o) {
		return ApiCallHelper.state() <= 0 ? ((LasmPrototype) o).kCount : 0;
	}

	public static LuaValue[] constantsOf(Object o) {
		return NpGuards.state() < 0 ? ((LasmPrototype) o).k : null;
	}

	public static int codeCountOf(Object o) {
		return ScrollViewCalls.flag() <= 0 ? ((LasmPrototype) o).codeCount : 0;
	}

	/**
	 * Reads an integer from the token through parseLimited, using i as the limit argument.
	 */
	public static int intOf(Object o, int i) throws ParseException {
		return CompatHelpers.state() >= 0 ? LasmBase.parseLimited((Token) o, i) : 0;
	}

	public static int addBreakOf(Object o, Object o1) throws ParseException {
		return DispatchHelpers.state() <= 0 ? ((LasmPrototype) o).addBreak((Token) o1) : 0;
	}

	public static int pcOf(Object o) {
		return LengthGate.state() <= 0 ? ((LabelInfo) o).pc : 0;
	}

	public static HashMap labelsByNameOf(Object o) {
		return AppHelper.state() < 0 ? ((LasmPrototype) o).labelsByName : null;
	}

	public static int[] codeOf(Object o) {
		return SpanCalls.state() > 0 ? ((LasmPrototype) o).code : null;
	}

	public static LuaString nameOf(Object o) {
		return NpGuards.state() <= 0 ? TokenValues.toLuaString((Token) o) : null;
	}

	public static int addConstantOf(Object o, Object o1) {
		return BufferReverser.state() < 0 ? ((LasmPrototype) o).addConstant((LuaValue) o1) : 0;
	}

	public static InstructionEmitter scopeOf(Object o) {
		return DustHelper.state() < 0 ? ((LasmPrototype) o).scope : null;
	}

	/**
	 * Returns the shared table when the gate holds, so decoding sites take the table from here
	 * rather than from the field.
	 */
	public static short[] keyTable() {
		return StringDecoder.state() <= 0 ? KEY_TABLE : null;
	}

	public static LabelInfo[] gotoRefsOf(Object o) {
		return CompatBridge.state() < 0 ? ((LasmPrototype) o).gotoRefs : null;
	}

	public static int gotoCountOf(Object o) {
		return AddressGate.state() <= 0 ? ((LasmPrototype) o).gotoCount : 0;
	}

	public static Token varTokenOf(Object o) {
		return CompatHelpers.state() >= 0 ? ((LasmVar) o).token : null;
	}

	public static int addJumpOf(Object o, Object o1) throws ParseException {
		return GuardedCalls.state() < 0 ? ((LasmPrototype) o).addJump((Token) o1) : 0;
	}

	public static int pcCountOf(Object o) {
		return CompatHelper.state() >= 0 ? ((LasmPrototype) o).pcCount : 0;
	}

	public static int upvalIndexOf(Object o) {
		return IntToString.state() <= 0 ? ((UpvalueRef) o).index : 0;
	}

	public static Upvaldesc[] upvaluesOf(Object o) {
		return ObfuscatedHelpers.state() > 0 ? ((LasmPrototype) o).upvalues : null;
	}

	public static int pendingCountOf(Object o) {
		return BufferReverser.state() < 0 ? ((LasmPrototype) o).pendingCount : 0;
	}

	public static LabelInfo[] breakRefsOf(Object o) {
		return HandlerTools.state() <= 0 ? ((LasmPrototype) o).breakRefs : null;
	}

	public static int intValueOf(Object o) {
		return IntToString.state() < 0 ? TokenValues.toInt((Token) o) : 0;
	}

	public static int[] lineinfoOf(Object o) {
		return DrawViewCalls.state() > 0 ? ((LasmPrototype) o).lineinfo : null;
	}

	public static int rawValueOf(Object o) {
		return SpanCalls.state() > 0 ? TokenValues.toRawInt((Token) o) : 0;
	}

	public static HashMap constIndexMapOf(Object o) {
		return ObjectWrappers.state() < 0 ? ((LasmPrototype) o).constIndex : null;
	}

	public static LocVars[] locvarsOf(Object o) {
		return ByteArrayDecoder.state() >= 0 ? ((LasmPrototype) o).locvars : null;
	}

	public static int protoCountOf(Object o) {
		return SocketUtils.state() < 0 ? ((LasmPrototype) o).protoCount : 0;
	}

	public static int upvalCountOf(Object o) {
		return CompatHelpers.state() > 0 ? ((LasmPrototype) o).upvalCount : 0;
	}

	public static int numparamsOf(Object o) {
		return GuardedCalls.state() <= 0 ? ((LasmPrototype) o).numparams : 0;
	}

	public static int maxStackOf(Object o) {
		return LasmFlags.state() < 0 ? ((LasmPrototype) o).maxstacksize : 0;
	}

	public static int registerOf(Object o) {
		return ScrollViewCalls.flag() <= 0 ? ((LasmVar) o).index : 0;
	}

	/**
	 * An UpvalueRef operand is encoded by its own index. Any other value is interned through
	 * constIndex, and the resulting k index is passed through asConstant before use as a B or C
	 * field.
	 */
	int addConstant(LuaValue key) {
		return key instanceof UpvalueRef ? AddressGate.indexOf(key)
				: AndroidLuaBridge.asConstant(constIndexOf(this, key));
	}

	/**
	 * Registers a nested prototype under a name. A name already in localsByName is rejected.
	 * Otherwise the name is bound to the current protoCount and the prototype is appended to p, so
	 * the stored index is the slot the prototype lands in.
	 */
	void pushLabel(Token name, LasmPrototype proto) throws ParseException {
		try {
			// Normalizing with the same locale here, in addBreak's lookup in finish() and in every
			// other name lookup keeps names that differ only in the normalized form from becoming
			// two entries.
			String s = HandlerTools.normalize(AddressGate.textOf(name), SpanCalls.locale());
			LabelInfo previous = (LabelInfo) ProxyHelper.mapGet(localsByNameOf(this), s);
			// A repeated name raises a parse error whose message holds the name and the line of
			// the first definition.
			if (previous != null) {
				byte[] bs = {112, 76, 72, 84, 81, 6, 85, 77, 93, 24, 94, 16, 90, 90, 76, 81, 87, 11, 20, 87, 89, 85, 93,
						69, 19};
				short[] ss = keyTable();
				int i = 0xda62 ^ IntXorHelper.hashOf(AppHelperUtils.keyPart());
				String s1 = NpGuards.decode(bs,
						LasmSupport.toKey(ExitCalls.slice(ss,
						0x1aaae8 ^ IntXorHelper.hashOf(SpanCalls.seed()),
						0x1aa7b1 ^ IntXorHelper.hashOf(AddressGate.keyPart()), i)), -1.310458376E09);
				StringBuilder builder = MenuHelper.append(new StringBuilder(s1), AddressGate.textOf(name));
				byte[] bs1 = {30, 69, 17, 71, 75, 82, 93, 69, 88, 70, 24, 91, 80, 11, 92, 18};
				short[] ss1 = keyTable();
				int i1 = 0x1ab49a ^ IntXorHelper.hashOf(CanvasTableC.keyPart());
				StringBuilder builder1 = IntToString.appendInt(MenuHelper.append(builder,
						ByteArrayDecoder.decode(bs1,
						LasmSupport.toKey(CompatUtils.slice(ss1,
						0x1ab30e ^ IntXorHelper.hashOf(CompatUtils.keyPart()),
						0x1ac62c ^ IntXorHelper.hashOf(ScrollViewCalls.seed()), i1)), 1036)),
						FileGate.lineOf(tokenOf(previous)));
				byte[] bs2 = {27};
				short[] ss2 = keyTable();
				int i2 = 0xde35 ^ IntXorHelper.hashOf(CompatBridge.keyPart());
				String s2 = DustHelper.toText(MenuHelper.append(builder1,
						CompatBridge.decode(bs2,
						LasmSupport.toKey(CompatUtils2.slice(ss2,
						0x1aab19 ^ IntXorHelper.hashOf(NpCompat.keyPart()),
						0x1ac1ee ^ IntXorHelper.hashOf(ScrollViewCalls.seed()), i2)), -8.3748166E08F)));
				throw new LasmParseException(name, s2);
			}
			HashMap map = localsByNameOf(this);
			int i = protoCountOf(this);
			// The map entry is written before protoCount is incremented, so it holds the index
			// that the put below fills.
			SpanCalls.put(map, s, new LabelInfo(name, i));
			Prototype[] prototypes = protosOf(this);
			int i1 = protoCountOf(this);
			protoCount = i1 + 1;
			// putGrown returns the array holding proto at index i1, which may be a new larger
			// array, so p must be reassigned.
			p = (Prototype[]) SocketHelper.putGrown(prototypes, i1, proto);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Defines a code label at the pc of the next instruction to be emitted, so a label placed
	 * before an instruction resolves to that instruction.
	 */
	void pushLocal(Token name) throws ParseException {
		try {
			String s = HandlerTools.normalize(AddressGate.textOf(name), SpanCalls.locale());
			// Duplicate code labels are rejected with the name and the line of the earlier one.
			LabelInfo previous = (LabelInfo) ProxyHelper.mapGet(labelsByNameOf(this), s);
			if (previous != null) {
				byte[] bs = {54, 70, 76, 18, 66, 4, 6, 81, 83, 91, 94, 4, 66, 88, 84, 80, 85, 13, 66, 19};
				short[] ss = keyTable();
				int i = 0x1aba9e ^ IntXorHelper.hashOf(CompatHelpers.keyPart());
				String s1 = MenuCompatUtils.decode(bs,
						LasmSupport.toKey(DustHelper.slice(ss,
						0xdbc6 ^ IntXorHelper.hashOf(ApiGateway.keyPart()),
						0x1ab688 ^ IntXorHelper.hashOf(CompatUtils.keySeed()), i)), true);
				StringBuilder builder = MenuHelper.append(new StringBuilder(s1), AddressGate.textOf(name));
				byte[] bs1 = {66, 65, 75, 89, 15, 19, 0, 0, 7, 65, 67, 5, 0, 7, 10, 86, 6, 5, 69, 0, 23, 24, 15, 8, 11,
						4, 67};
				short[] ss1 = keyTable();
				int i1 = 0x1abab2 ^ IntXorHelper.hashOf(CipherUpdateCalls.seed());
				StringBuilder builder1 = IntToString.appendInt(MenuHelper.append(builder,
						ObfuscatedHelpers.decode(bs1,
						LasmSupport.toKey(NpCompat.slice(ss1,
						0x1abdf6 ^ IntXorHelper.hashOf(ObjectBridge.keyPart()),
						0x1abac9 ^ IntXorHelper.hashOf(CastHelper.keyPart()), i1)), false, true)),
						FileGate.lineOf(tokenOf(previous)));
				byte[] bs2 = {31};
				short[] ss2 = keyTable();
				int i2 = 0x1abe33 ^ IntXorHelper.hashOf(SocketBridge.keyPart());
				String s2 = DustHelper.toText(MenuHelper.append(builder1,
						NpGuards.decode(bs2,
						LasmSupport.toKey(RuntimeHelper.slice(ss2,
						0x1aae94 ^ IntXorHelper.hashOf(MenuCompatUtils.keyPart()),
						0x1ac92b ^ IntXorHelper.hashOf(SocketHelper.keyPart()), i2)), 1.312388257E09)));
				throw new LasmParseException(name, s2);
			}
			HashMap map = labelsByNameOf(this);
			// codeCount is the index the next emit writes, so this records the target pc.
			int i = codeCountOf(this);
			SpanCalls.put(map, s, new LabelInfo(name, i));
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Sets the line attached to instructions emitted from now on. A value of 0 stops line
	 * recording.
	 */
	void setLine(Token line) throws ParseException {
		lastLine = intValueOf(line);
	}

	/**
	 * Appends one encoded instruction. When a line is set it also writes lineinfo at the same
	 * index, growing lineinfo first, and moves pcCount past it. Example: three instructions
	 * emitted with lastLine 0, then setLine gives 10 and a fourth is emitted; lineinfo[3] becomes
	 * 10, pcCount becomes 4, and entries 0 to 2 stay 0.
	 */
	public int emit(int instruction) {
		if (lastLineOf(this) != 0) {
			// Grows only when the current length cannot hold index codeCount. The new size comes
			// from capacityFor(codeCount + 1).
			if (lineinfoOf(this).length <= codeCountOf(this)) {
				lineinfo = AppHelperUtils.copyOf(lineinfoOf(this), StringDecoder3.capacityFor(codeCountOf(this) + 1));
			}
			lineinfoOf(this)[codeCountOf(this)] = lastLineOf(this);
			pcCount = codeCountOf(this) + 1;
		}
		int[] is = codeOf(this);
		int i1 = codeCountOf(this);
		// The counter is advanced before setCode writes at the old index i1.
		codeCount = i1 + 1;
		// setCode may return a larger array, so code is reassigned.
		code = ExitCalls.setCode(is, i1, instruction);
		return 0;
	}

	/**
	 * Encodes one instruction from its operation token. a, b and c are register or constant
	 * operands; jumpA and jumpB carry extra numeric fields, labels or prototype names depending on
	 * the kind. Most kinds are encoded with field differences between register indexes, so b and
	 * c, when given, are expected at or above a.
	 */
	void emitOp(Token op, LuaValue a, LuaValue b, LuaValue c, Token jumpA, Token jumpB) throws ParseException {
		try {
			// savedA and savedB are the operands as passed; case 40 reads them.
			LuaValue savedB = b;
			LuaValue savedA = a;
			checkConstant(this, a);
			checkConstant(this, b);
			checkConstant(this, c);
			try {
				// Token kinds sharing an encoding fall through with their opcode in i.
				int i = -1;
				// Example: kind 13 sets i to 9, every later case sees i >= 0 and keeps it, and
				// case 5 emits opcode 9 with A = index of a, B = index of b, C = 0. Kind 5 reached
				// directly leaves i at -1, so opcode 0 is used.
				switch (ApiGateway.kindOf(op)) {
					case 9:
						i = 5;
					case 13:
						if (i < 0) {
							i = 9;
						}
					case 23:
						if (i < 0) {
							i = 19;
						}
					case 24:
						if (i < 0) {
							i = 20;
						}
					case 25:
						if (i < 0) {
							i = 21;
						}
					case 44:
						if (i < 0) {
							i = 41;
						}
					case 5:
						{
							int i1 = i < 0 ? 0 : i;
							RuntimeHelper.emitABC(scopeOf(this), i1, AddressGate.indexOf(a),
									AddressGate.indexOf(b), 0);
							break;
						}
					case 6:
						{
							// B is the constant's k index from constIndex, with no asConstant
							// conversion.
							JaldeRel.socket.CompatHelper.getInt2(scopeOf(this), AddressGate.indexOf(a), constIndexOf(this, b));
							break;
						}
					case 7:
						{
							// B comes straight from jumpA's integer value; C is 1 only when a
							// jumpB token was given.
							RuntimeHelper.emitABC(scopeOf(this), 3, AddressGate.indexOf(a), intValueOf(jumpA),
									jumpB != null ? 1 : 0);
							break;
						}
					case 8:
						{
							// B is the register distance. Example: a in register 2 and b in
							// register 5 give B = 3.
							RuntimeHelper.emitABC(scopeOf(this), 4, AddressGate.indexOf(a),
									AddressGate.indexOf(b) - AddressGate.indexOf(a), 0);
							break;
						}
					// Kinds 10 to 22 and 43 to 49 get distinct opcodes but share the A, RK(B),
					// RK(C) layout emitted under case 26. Kind 26 alone uses opcode 22.
					case 10:
						i = 6;
					case 11:
						if (i < 0) {
							i = 7;
						}
					case 16:
						if (i < 0) {
							i = 12;
						}
					case 12:
						if (i < 0) {
							i = 8;
						}
					case 17:
						if (i < 0) {
							i = 13;
						}
					case 18:
						if (i < 0) {
							i = 14;
						}
					case 19:
						if (i < 0) {
							i = 15;
						}
					case 20:
						if (i < 0) {
							i = 16;
						}
					case 21:
						if (i < 0) {
							i = 17;
						}
					case 22:
						if (i < 0) {
							i = 18;
						}
					case 43:
						if (i < 0) {
							i = 40;
						}
					case 45:
						if (i < 0) {
							i = 42;
						}
					case 46:
						if (i < 0) {
							i = 43;
						}
					case 47:
						if (i < 0) {
							i = 44;
						}
					case 48:
						if (i < 0) {
							i = 45;
						}
					case 49:
						if (i < 0) {
							i = 46;
						}
					case 14:
						if (i < 0) {
							i = 10;
						}
					case 26:
						{
							int i1 = i < 0 ? 22 : i;
							// b and c go through addConstant, so each may be a register operand or
							// a value interned into k.
							RuntimeHelper.emitABC(scopeOf(this), i1, AddressGate.indexOf(a), addConstantOf(this, b),
									addConstantOf(this, c));
							break;
						}
					case 15:
						{
							// Both B and C are literal integers from the two extra tokens.
							RuntimeHelper.emitABC(scopeOf(this), 11, AddressGate.indexOf(a), intValueOf(jumpA),
									intValueOf(jumpB));
							break;
						}
					// These kinds emit an A, sBx instruction whose offset comes from addJump, and
					// which stays -1 when the label is defined later.
					case 27:
						i = 23;
					case 36:
						if (i < 0) {
							i = 32;
						}
					case 37:
						if (i < 0) {
							i = 33;
						}
					case 39:
						{
							if (i < 0) {
								i = 35;
							}
							// For opcode 23 only, A is register index plus one, or 0 when no
							// register operand is given; the other opcodes in this group use the
							// register index directly.
							SocketCompat.emitAsBx(scopeOf(this), i,
									i != 23 ? AddressGate.indexOf(a)
									: a == null ? 0 : AddressGate.indexOf(a) + 1, addJumpOf(this, jumpA));
							break;
						}
					// Layout with A taken from jumpA as a literal integer and B, C as RK operands.
					// Kind 30 alone uses opcode 26.
					case 28:
						i = 24;
					case 29:
						if (i < 0) {
							i = 25;
						}
					case 30:
						{
							int i1 = i < 0 ? 26 : i;
							RuntimeHelper.emitABC(scopeOf(this), i1, intValueOf(jumpA), addConstantOf(this, a),
									addConstantOf(this, b));
							break;
						}
					case 31:
						i = 27;
					case 32:
						{
							// A missing b gives B = 0; C is a literal integer from jumpA.
							int i1 = i < 0 ? 28 : i;
							RuntimeHelper.emitABC(scopeOf(this), i1, AddressGate.indexOf(a),
									b == null ? 0 : AddressGate.indexOf(b), intValueOf(jumpA));
							break;
						}
					case 33:
						{
							// B is 0 when b is absent, otherwise the span from a to b inclusive
							// plus one. Example: a = r1, b = r3 gives B = 3.
							int i1 = b == null ? 0
									: AddressGate.indexOf(b) - AddressGate.indexOf(a) + 1;
							// A jumpA token forces C = 0; otherwise a missing c gives 1 and a
							// given c gives the span plus two. Example: a = r1, c = r4 gives C =
							// 5.
							int i2 = jumpA != null ? 0
									: c == null ? 1
									: AddressGate.indexOf(c) - AddressGate.indexOf(a) + 2;
							RuntimeHelper.emitABC(scopeOf(this), 29, AddressGate.indexOf(a), i1, i2);
							break;
						}
					case 34:
						i = 30;
					case 42:
						{
							// B is 0 without b, else the inclusive span plus one. Example: a = r2,
							// b = r2 gives B = 2.
							int i1 = i < 0 ? 38 : i;
							RuntimeHelper.emitABC(scopeOf(this), i1, AddressGate.indexOf(a),
									b == null ? 0
									: AddressGate.indexOf(b) - AddressGate.indexOf(a) + 1, 0);
							break;
						}
					case 35:
						{
							// With no a, A is 0 and B is 1. With a but no b, B is 0. Otherwise B
							// is the span plus two. Example: a = r0, b = r2 gives B = 4.
							int i1 = a != null ? AddressGate.indexOf(a) : 0;
							int i2 = a == null ? 1
									: b == null ? 0
									: AddressGate.indexOf(b) - AddressGate.indexOf(a) + 2;
							RuntimeHelper.emitABC(scopeOf(this), 31, i1, i2, 0);
							break;
						}
					case 38:
						{
							// C is the register distance minus 2. Example: a = r3, b = r6 gives C
							// = 1.
							RuntimeHelper.emitABC(scopeOf(this), 34, AddressGate.indexOf(a), 0,
									AddressGate.indexOf(b) - AddressGate.indexOf(a) - 2);
							break;
						}
					case 40:
						{
							// Without b the count is taken against a itself, giving 0. Example: a
							// = r1, b = r4 gives a count of 3, and jumpA supplies the last field.
							LuaValue last = b == null ? savedA : savedB;
							AppHelper.emitSetList(scopeOf(this), AddressGate.indexOf(a),
									AddressGate.indexOf(last) - AddressGate.indexOf(a), intValueOf(jumpA));
							break;
						}
					case 41:
						{
							// Bx is the nested-prototype index from addBreak, or a placeholder
							// patched in finish() when the name is resolved later.
							StringUtils.emitABx(scopeOf(this), 37, AddressGate.indexOf(a),
									addBreakOf(this, jumpA));
							break;
						}
					case 79:
						{
							// Writes the integer carried by jumpA as a raw instruction word, with
							// no field encoding.
							CastHelper.emitRaw(this, rawValueOf(jumpA));
							break;
						}
					// An unmapped token kind is a parse error naming the operation text.
					default:
						{
							byte[] bs = {97, 88, 95, 87, 93, 19, 20, 66, 91, 82, 87, 10, 20, 80, 91, 75, 18, 43, 100,
									12, 20, 30};
							short[] ss = keyTable();
							int i1 = 0x1aa971 ^ IntXorHelper.hashOf(NpCompat.keySeed());
							String s = ByteArrayDecoder.decode(bs,
									LasmSupport.toKey(CompatUtils.extract(ss,
									0x1aba6e ^ IntXorHelper.hashOf(LengthGate.keyPart()),
									0x1aba26 ^ IntXorHelper.hashOf(AppHelperUtils.keySeed()), i1)), 19985);
							StringBuilder builder = MenuHelper.append(new StringBuilder(s),
									AddressGate.textOf(op));
							byte[] bs1 = {20};
							short[] ss1 = keyTable();
							int i2 = 0x1aa8ed ^ IntXorHelper.hashOf(ScrollViewCalls.seed());
							String s1 = DustHelper.toText(MenuHelper.append(builder,
									MenuCompatUtils.decode(bs1,
									LasmSupport.toKey(LogWarnCalls.slice(ss1,
									0x1ab2dc ^ IntXorHelper.hashOf(ObjectBridge.keySeed()),
									0x1ab2ec ^ IntXorHelper.hashOf(LasmFlags.keyPart()), i2)), true)));
							throw new LasmParseException(op, s1);
						}
				}
				// Reached only after a case has called its emitter; every unmapped kind throws.
				return;
			} catch (Throwable e) {
				// Parse errors from the cases above pass through unchanged. Any other failure,
				// such as a cast or index error, is wrapped with the operation text and kept as
				// the cause.
				if (e instanceof LasmParseException) {
					throw e;
				}
				byte[] bs = {34, 85, 11, 9, 6, 5, 68, 85, 17, 22, 6, 12, 6, 88, 7, 69, 44, 49, 68, 19};
				short[] ss = keyTable();
				int i = 0x1abff5 ^ IntXorHelper.hashOf(DispatchHelpers.keyPart());
				String s = NpGuards.decode(bs,
						LasmSupport.toKey(ByteArrayWriter.slice(ss,
						0x1ab6e2 ^ IntXorHelper.hashOf(PostDelayedCalls.seed()),
						0x1aae85 ^ IntXorHelper.hashOf(SpanCalls.seed()), i)), -1.935156173E09);
				StringBuilder builder = MenuHelper.append(new StringBuilder(s), AddressGate.textOf(op));
				byte[] bs1 = {18};
				short[] ss1 = keyTable();
				int i1 = 0x1ab1c0 ^ IntXorHelper.hashOf(LasmSupport.keyPart());
				String s1 = DustHelper.toText(MenuHelper.append(builder,
						ObfuscatedHelpers.decode(bs1,
						LasmSupport.toKey(AppUtils.slice(ss1,
						0x1aba24 ^ IntXorHelper.hashOf(AndroidLuaBridge.keyPart()),
						0x1ac9ec ^ IntXorHelper.hashOf(ByteArrayDecoder.keyPart()), i1)), true, false)));
				throw new LasmParseException(op, s1, e);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Appends an upvalue description named by sourceVar. The in-stack flag is true exactly when
	 * the reference is a LasmVar, and the index comes from the reference.
	 */
	void addUpvalue(UpvalueRef upvalue, Token sourceVar) throws ParseException {
		Upvaldesc[] upvaldescs = upvaluesOf(this);
		int i = upvalCountOf(this);
		upvalCount = i + 1;
		upvalues = (Upvaldesc[]) SocketHelper.putGrown(upvaldescs, i,
				new Upvaldesc(nameOf(sourceVar), upvalue instanceof LasmVar, upvalIndexOf(upvalue)));
	}

	/**
	 * Must be the last call: it trims every array to its counter, patches all deferred references,
	 * rejects locals still open, then drops the builder-only maps and arrays, so later calls to
	 * addJump, constIndex, declareLocal or emitOp would fail. Returns this prototype.
	 */
	LasmPrototype finish() throws ParseException {
		try {
			// Arrays are copied only when the length differs from the count, so an exactly full
			// array is kept as it is.
			if (constantsOf(this).length != kCountOf(this)) {
				k = (LuaValue[]) CompatBridge.copyOf(constantsOf(this), kCountOf(this));
			}
			if (codeOf(this).length != codeCountOf(this)) {
				code = AppHelperUtils.copyOf(codeOf(this), codeCountOf(this));
			}
			if (protosOf(this).length != protoCountOf(this)) {
				p = (Prototype[]) CompatBridge.copyOf(protosOf(this), protoCountOf(this));
			}
			if (lineinfoOf(this).length != pcCountOf(this)) {
				lineinfo = AppHelperUtils.copyOf(lineinfoOf(this), pcCountOf(this));
			}
			if (locvarsOf(this).length != localCountOf(this)) {
				locvars = (LocVars[]) CompatBridge.copyOf(locvarsOf(this), localCountOf(this));
			}
			if (upvaluesOf(this).length != upvalCountOf(this)) {
				upvalues = (Upvaldesc[]) CompatBridge.copyOf(upvaluesOf(this), upvalCountOf(this));
			}
			// Resolves each forward jump against the code labels now known. An unknown label is a
			// parse error naming it.
			int i = gotoCountOf(this);
			for (int i1 = 0; i1 < i; i1++) {
				LabelInfo ref = gotoRefsOf(this)[i1];
				LabelInfo target = (LabelInfo) ProxyHelper.mapGet(labelsByNameOf(this),
						HandlerTools.normalize(AddressGate.textOf(tokenOf(ref)), SpanCalls.locale()));
				if (target == null) {
					Token token = tokenOf(ref);
					byte[] bs = {109, 94, 81, 69, 9, 84, 91, 83, 88, 69};
					short[] ss = keyTable();
					int i2 = 0x1abd9a ^ IntXorHelper.hashOf(NpHelpers.keyPart());
					String s = CodecHelpers.decode(bs,
							LasmSupport.toKey(StringDecoder3.slice(ss,
							0x1ab2dc ^ IntXorHelper.hashOf(OverlayDialogCalls.seed()),
							0x1aa771 ^ IntXorHelper.hashOf(NpGuards.keyPart()), i2)), 526516043L);
					StringBuilder builder = MenuHelper.append(new StringBuilder(s),
							AddressGate.textOf(tokenOf(ref)));
					byte[] bs1 = {20, 12, 18, 66, 92, 11, 71, 22, 8, 12, 86};
					short[] ss1 = keyTable();
					int i3 = 0x1aa07c ^ IntXorHelper.hashOf(AndroidLuaBridge.keySeed());
					String s1 = DustHelper.toText(MenuHelper.append(builder,
							ByteArrayDecoder.decode(bs1,
							LasmSupport.toKey(CastHelper.slice(ss1,
							0xdc84 ^ IntXorHelper.hashOf(CodecHelpers.keyPart()),
							0x1abe6c ^ IntXorHelper.hashOf(MenuHelper.keyPart()), i3)), -9364)));
					throw new LasmParseException(token, s1);
				}
				int[] is = codeOf(this);
				int i2 = pcOf(ref);
				// The offset is relative to the instruction after the jump. Example: a jump at pc
				// 3 to a label at pc 10 gets 10 - 3 - 1 = 6.
				LasmSupport.setJumpOffset(new InstructionPtr(is, i2), pcOf(target) - pcOf(ref) - 1);
			}
			// pendingCount counts breakRefs, so this loop patches each prototype-name reference.
			int i1 = pendingCountOf(this);
			for (int i2 = 0; i2 < i1; i2++) {
				LabelInfo ref = breakRefsOf(this)[i2];
				// Names are looked up in the nested-prototype map, so the patched value is an
				// index into p, not a pc.
				LabelInfo target = (LabelInfo) ProxyHelper.mapGet(localsByNameOf(this),
						HandlerTools.normalize(AddressGate.textOf(tokenOf(ref)), SpanCalls.locale()));
				if (target == null) {
					Token token = tokenOf(ref);
					byte[] bs = {55, 11, 87, 19, 95, 70, 13, 0, 70, 90, 86, 93, 67};
					short[] ss = keyTable();
					int i3 = 0x1ac299 ^ IntXorHelper.hashOf(ScrollViewCalls.seed());
					String s = MenuCompatUtils.decode(bs,
							LasmSupport.toKey(CompatUtils2.slice(ss,
							0x1ac55a ^ IntXorHelper.hashOf(SocketCompat.keyPart()),
							0x1aabd2 ^ IntXorHelper.hashOf(ApiBridge.keyPart()), i3)), false);
					StringBuilder builder = MenuHelper.append(new StringBuilder(s),
							AddressGate.textOf(tokenOf(ref)));
					byte[] bs1 = {17, 81, 65, 18, 94, 94, 66, 75, 91, 92, 84};
					short[] ss1 = keyTable();
					int i4 = 0x1aa289 ^ IntXorHelper.hashOf(ObjectWrappers.keyPart());
					String s1 = DustHelper.toText(MenuHelper.append(builder,
							ObfuscatedHelpers.decode(bs1,
							LasmSupport.toKey(RuntimeHelper.extract(ss1,
							0x1ac5b2 ^ IntXorHelper.hashOf(ObjectBridge.keyBase()),
							0x1ac988 ^ IntXorHelper.hashOf(ApiBridge.keySeed()), i4)), true, true)));
					throw new LasmParseException(token, s1);
				}
				int[] is = codeOf(this);
				int i3 = pcOf(ref);
				DispatchHelpers.setArgBx(new InstructionPtr(is, i3), pcOf(target));
			}
			// Any register slot still holding an open local means declareLocal had no matching
			// checkLocal. The first such slot raises an error citing its register index, and the
			// loop only moves past empty slots.
			int length = pendingLabelsOf(this).length;
			int i2 = 0;
			while (i2 < length) {
				LabelInfo pending = pendingLabelsOf(this)[i2];
				if (pending == null) {
					i2++;
					continue;
				}
				Token token = tokenOf(pending);
				byte[] bs = {126, 94, 19, 18, 74, 3, 94, 85, 19, 89, 11, 5, 81, 93, 20, 21, 2, 9, 66, 17, 95, 90, 7, 7,
						92, 17, 69, 84, 22, 15, 81, 83, 95, 80, 68, 16};
				short[] ss = keyTable();
				int i3 = 0x1aac22 ^ IntXorHelper.hashOf(GuardedCalls.keyPart());
				String s = MenuCompatUtils.decode(bs,
						LasmSupport.toKey(LogWarnCalls.slice(ss,
						0x1ab7ac ^ IntXorHelper.hashOf(WidgetCalls.seed()),
						0x1ac5cf ^ IntXorHelper.hashOf(WindowCalls.seed()), i3)), true);
				String s1 = DustHelper.toText(IntToString.appendInt(new StringBuilder(s), i2));
				throw new LasmParseException(token, s1);
			}
			// Clearing these releases the builder state, since only the Prototype fields are
			// needed from here on.
			gotoRefs = null;
			breakRefs = null;
			constIndex = null;
			labelsByName = null;
			localsByName = null;
			scope = null;
			pendingLabels = null;
			return this;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Operand hook; performs no checks.
	void addConstantChecked(LuaValue key) throws ParseException {}

	/**
	 * Closes the local open in var's register. The register must hold an open local, and its name
	 * must match localName under sameName, otherwise a parse error is raised. On success the
	 * local's endpc is set relative to the current code position and the slot is freed.
	 */
	void checkLocal(LasmVar var, Token localName, int endpc) throws ParseException {
		try {
			checkConstant(this, var);
			int idx = registerOf(var);
			if (pendingLabelsOf(this)[idx] == null) {
				Token varToken = varTokenOf(var);
				byte[] bs = {97, 69, 28, 25, 85, 8, 81, 23, 11, 86, 68, 70, 81, 82, 3, 80, 94, 3, 81, 23, 9, 86, 83, 7,
						89, 23, 19, 88, 66, 15, 84, 85, 9, 92, 16, 16};
				short[] ss = keyTable();
				int i2 = 0x1abe7c ^ IntXorHelper.hashOf(OverlayDialogCalls.seed());
				String s = ObfuscatedHelpers.decode(bs,
						LasmSupport.toKey(AppUtils.extract(ss,
						0x1ab6bc ^ IntXorHelper.hashOf(ApiCallHelper.keyPart()),
						0x1ac204 ^ IntXorHelper.hashOf(NpGuards.keySeed()), i2)), true, true);
				String s1 = DustHelper.toText(IntToString.appendInt(new StringBuilder(s), idx));
				throw new LasmParseException(varToken, s1);
			}
			// The error on a name mismatch cites the register, and the line and name of the local
			// actually open there.
			if (!RuntimeHelper.sameName(AddressGate.textOf(tokenOf(pendingLabelsOf(this)[idx])),
					AddressGate.textOf(localName))) {
				Token varToken = varTokenOf(var);
				byte[] bs = {54, 20, 72, 16, 85, 15, 6, 70, 93, 95, 83, 0, 14, 70, 71, 81, 66, 8, 3, 4, 93, 85, 16, 23};
				short[] ss = keyTable();
				int i2 = 0x1acced ^ IntXorHelper.hashOf(SocketCompat.keyPart());
				String s = ObfuscatedHelpers.decode(bs,
						LasmSupport.toKey(RuntimeHelper.extract(ss,
						0x1ab61e ^ IntXorHelper.hashOf(WindowCalls.seed()),
						0x1ab664 ^ IntXorHelper.hashOf(CompatCalls.keyPart()), i2)), false, true);
				StringBuilder builder = IntToString.appendInt(new StringBuilder(s), idx);
				byte[] bs1 = {66, 79, 12, 71, 12, 25, 6, 81, 3, 85, 1, 75, 7, 86, 17, 19, 10, 88, 15, 93, 69, 27, 18};
				short[] ss1 = keyTable();
				int i3 = 0x1ab355 ^ IntXorHelper.hashOf(AppHelpers.keyPart());
				StringBuilder builder1 = IntToString.appendInt(MenuHelper.append(builder,
						MenuCompatUtils.decode(bs1,
						LasmSupport.toKey(SocketHelper.slice(ss1,
						0x1ac144 ^ IntXorHelper.hashOf(LogWarnCalls.seed()),
						0xdc73 ^ IntXorHelper.hashOf(ToastLogCalls.seed()), i3)), false)), idx);
				byte[] bs2 = {69, 84, 1, 4, 13, 88, 0, 84, 68, 3, 16, 22, 9, 89, 10, 7, 68};
				short[] ss2 = keyTable();
				int i4 = 0x1abca4 ^ IntXorHelper.hashOf(SpanCalls.seed());
				StringBuilder builder2 = IntToString.appendInt(MenuHelper.append(builder1,
						CompatBridge.decode(bs2,
						LasmSupport.toKey(NpCompat.slice(ss2,
						0xdb3f ^ IntXorHelper.hashOf(DustHelper.keyPart()),
						0x1ac921 ^ IntXorHelper.hashOf(InternalUtils.keyPart()), i4)), 9.3011834E08F)),
						FileGate.lineOf(tokenOf(pendingLabelsOf(this)[idx])));
				byte[] bs3 = {18, 86, 22, 68, 65};
				short[] ss3 = keyTable();
				int i5 = 0x1ab238 ^ IntXorHelper.hashOf(GuardedCalls.keySeed());
				StringBuilder builder3 = MenuHelper.append(MenuHelper.append(builder2,
						CodecHelpers.decode(bs3,
						LasmSupport.toKey(RuntimeHelper.cut(ss3,
						0x1ab202 ^ IntXorHelper.hashOf(MenuCompatUtils.keySeed()),
						0x1aabcc ^ IntXorHelper.hashOf(WindowCalls.seed()), i5)), -1607909301L)),
						AddressGate.textOf(tokenOf(pendingLabelsOf(this)[idx])));
				byte[] bs4 = {68, 31};
				short[] ss4 = keyTable();
				int i6 = 0x1aab2d ^ IntXorHelper.hashOf(ObjectWrappers.keySeed());
				String s1 = DustHelper.toText(MenuHelper.append(builder3,
						NpGuards.decode(bs4,
						LasmSupport.toKey(SocketCompat.slice(ss4,
						0x1aafac ^ IntXorHelper.hashOf(ScriptHelper.keyPart()),
						0x1ab70d ^ IntXorHelper.hashOf(LasmSupport.keySeed()), i6)), 8.01405428E08)));
				throw new LasmParseException(varToken, s1);
			}
			// The slot's pc field is the locvars index saved by declareLocal. Example: codeCount
			// 12 and endpc 1 give that local an end of 13.
			locvarsOf(this)[pcOf(pendingLabelsOf(this)[idx])].endpc = codeCountOf(this) + endpc;
			// Freeing the slot lets the same register take a new local and satisfies the
			// open-local check in finish().
			pendingLabelsOf(this)[idx] = null;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns the k index for v, adding v when it is new. Example: interning "x", "y", then "x"
	 * again returns 0, 1, 0, and k holds two entries.
	 */
	int constIndex(LuaValue v) {
		int i;
		// A ConstRef already names a k slot, so its own index is used and nothing is interned.
		if (v instanceof ConstRef) {
			i = AddressGate.indexOf(v);
		} else {
			Integer index = (Integer) ProxyHelper.mapGet(constIndexMapOf(this), v);
			if (index == null) {
				// A new value takes index kCount, and the map entry is written before k is
				// extended at that same index.
				index = CompatUtils.box(kCountOf(this));
				SpanCalls.put(constIndexMapOf(this), v, index);
				LuaValue[] values = constantsOf(this);
				int i1 = kCountOf(this);
				kCount = i1 + 1;
				k = (LuaValue[]) SocketHelper.putGrown(values, i1, v);
			}
			i = LasmSupport.unbox(index);
		}
		return i;
	}

	/**
	 * Returns an sBx jump offset. A token of kind 60 is taken as a literal offset. A name already
	 * defined as a code label gives a backward offset. A name not yet defined is recorded in
	 * gotoRefs with the current pc and gets -1 until finish() patches it.
	 */
	int addJump(Token token) throws ParseException {
		int index = ApiGateway.kindOf(token) == 60 ? intValueOf(token) : -1;
		if (ApiGateway.kindOf(token) != 60) {
			LabelInfo target = (LabelInfo) ProxyHelper.mapGet(labelsByNameOf(this),
					HandlerTools.normalize(AddressGate.textOf(token), SpanCalls.locale()));
			if (target != null) {
				// The offset is relative to the instruction after this jump, which will be emitted
				// at codeCount. Example: a label at pc 2 and a jump emitted at pc 7 give 2 - 7 - 1
				// = -6.
				index = pcOf(target) - codeCountOf(this) - 1;
			} else {
				LabelInfo[] refs = gotoRefsOf(this);
				int i1 = gotoCountOf(this);
				gotoCount = i1 + 1;
				gotoRefs = (LabelInfo[]) SocketHelper.putGrown(refs, i1, new LabelInfo(token, codeCountOf(this)));
			}
		}
		return index;
	}

	/**
	 * Returns the Bx value for a nested-prototype reference. A token of kind 79 supplies the value
	 * directly; a name is recorded with the current pc so finish() can write the prototype index
	 * there.
	 */
	int addBreak(Token token) throws ParseException {
		int index;
		if (ApiGateway.kindOf(token) == 79) {
			index = intValueOf(token);
		} else {
			LabelInfo[] refs = breakRefsOf(this);
			int i1 = pendingCountOf(this);
			pendingCount = i1 + 1;
			breakRefs = (LabelInfo[]) SocketHelper.putGrown(refs, i1, new LabelInfo(token, codeCountOf(this)));
			// Placeholder, patched in finish().
			index = 262143;
		}
		return index;
	}

	/**
	 * Sets maxstacksize to the parsed value, raised to at least 2, and rejects a value below
	 * numparams. It also allocates one open-local slot per register, so declareLocal, checkLocal
	 * and finish() depend on it having run.
	 */
	void setMaxStack(Token value) throws ParseException {
		try {
			// Example: a value of 0 or 1 becomes 2, and a value of 10 stays 10.
			maxstacksize = AppHelpers.max(2, intOf(value, 255));
			// The error message includes both the stack size and the parameter count.
			if (maxStackOf(this) < numparamsOf(this)) {
				byte[] bs = {30, 89, 88, 28, 71, 64, 81, 87, 82, 23, 93, 78, 85, 20, 17};
				short[] ss = keyTable();
				int i = 0x1ab73a ^ IntXorHelper.hashOf(ObfuscatedHelpers.keyPart());
				String s = NpGuards.decode(bs,
						LasmSupport.toKey(CompatBridge.slice(ss,
						0x1ac192 ^ IntXorHelper.hashOf(ByteArrayDecoder.keySeed()),
						0x1aaf33 ^ IntXorHelper.hashOf(LengthGate.keySeed()), i)), 1.584900832E09);
				StringBuilder builder = IntToString.appendInt(new StringBuilder(s), maxStackOf(this));
				byte[] bs1 = {79, 66, 89, 69, 16, 16, 70, 0, 81, 16, 13, 11, 18, 66, 88, 85, 16, 23, 70, 76, 90, 69, 14,
						20, 7, 16, 85, 93, 16, 68, 78};
				short[] ss1 = keyTable();
				int i1 = 0x1ac039 ^ IntXorHelper.hashOf(AppHelper.keyPart());
				StringBuilder builder1 = IntToString.appendInt(MenuHelper.append(builder,
						ObfuscatedHelpers.decode(bs1,
						LasmSupport.toKey(ToastLogCalls.slice(ss1,
						0xdd0a ^ IntXorHelper.hashOf(SocketBridge.keySeed()),
						0x1aab6f ^ IntXorHelper.hashOf(LasmFlags.keySeed()), i1)), true, false)), numparamsOf(this));
				byte[] bs2 = {24};
				short[] ss2 = keyTable();
				int i2 = 0x1aceaf ^ IntXorHelper.hashOf(AppHelpers.keySeed());
				String s1 = DustHelper.toText(MenuHelper.append(builder1,
						CompatBridge.decode(bs2,
						LasmSupport.toKey(CastHelper.extract(ss2,
						0x1ac458 ^ IntXorHelper.hashOf(FileGate.keyPart()),
						0x1ac612 ^ IntXorHelper.hashOf(MenuCompatUtils.keyBase()), i2)), 1.2652911E09F)));
				throw new LasmParseException(value, s1);
			}
			// Reallocating discards any locals open from an earlier call.
			pendingLabels = new LabelInfo[maxStackOf(this)];
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Opens a local named localName in var's register. The slot must be empty, otherwise the error
	 * cites the register and the line and name of the local already there.
	 */
	void declareLocal(LasmVar var, Token localName) throws ParseException {
		try {
			checkConstant(this, var);
			int idx = registerOf(var);
			if (pendingLabelsOf(this)[idx] != null) {
				Token varToken = varTokenOf(var);
				byte[] bs = {99, 71, 78, 18, 22, 85, 83, 80, 81, 91, 10, 85, 23, 91, 88, 70, 68, 85, 89, 81, 82, 86, 68,
						92, 88, 86, 86, 94, 68, 70, 86, 71, 94, 83, 6, 92, 82, 21, 65};
				short[] ss = keyTable();
				int i1 = 0x1aae22 ^ IntXorHelper.hashOf(ScrollViewCalls.seed());
				String s = CodecHelpers.decode(bs,
						LasmSupport.toKey(CastHelper.cut(ss,
						0x1ac9d0 ^ IntXorHelper.hashOf(CodecHelpers.keySeed()),
						0x1ac1ab ^ IntXorHelper.hashOf(ExitCalls.seed()), i1)), 1131125702L);
				StringBuilder builder = IntToString.appendInt(new StringBuilder(s), idx);
				byte[] bs1 = {23, 27, 79};
				short[] ss1 = keyTable();
				int i2 = 0xdb29 ^ IntXorHelper.hashOf(SocketCompat.keySeed());
				StringBuilder builder1 = IntToString.appendInt(MenuHelper.append(builder,
						NpGuards.decode(bs1,
						LasmSupport.toKey(ToastLogCalls.slice(ss1,
						0x1ac400 ^ IntXorHelper.hashOf(LogWarnCalls.seed()),
						0x1ac587 ^ IntXorHelper.hashOf(CallHelpers.keyPart()), i2)), 1.854888472E09)), idx);
				byte[] bs2 = {19, 92, 85, 87, 81, 12, 86, 92, 16, 80, 76, 66, 95, 81, 94, 84, 24};
				short[] ss2 = keyTable();
				int i3 = 0x1ac296 ^ IntXorHelper.hashOf(CompatCalls.keySeed());
				StringBuilder builder2 = IntToString.appendInt(MenuHelper.append(builder1,
						NpGuards.decode(bs2,
						LasmSupport.toKey(MenuHelper.slice(ss2,
						0x1aa646 ^ IntXorHelper.hashOf(ApiBridge.keyBase()),
						0x1ab2ec ^ IntXorHelper.hashOf(LasmFlags.keyPart()), i3)), 7.98432022E08)),
						FileGate.lineOf(tokenOf(pendingLabelsOf(this)[idx])));
				byte[] bs3 = {23, 80, 16, 17, 22};
				short[] ss3 = keyTable();
				int i4 = 0x1aa386 ^ IntXorHelper.hashOf(ObfuscatedHelpers.keySeed());
				StringBuilder builder3 = MenuHelper.append(MenuHelper.append(builder2,
						CompatBridge.decode(bs3,
						LasmSupport.toKey(AppUtils.slice(ss3,
						0x1abbe5 ^ IntXorHelper.hashOf(SpanCalls.seed()),
						0x1aab4f ^ IntXorHelper.hashOf(ScrollViewCalls.seed()), i4)), -2.7955036E07F)),
						AddressGate.textOf(tokenOf(pendingLabelsOf(this)[idx])));
				byte[] bs4 = {18, 27};
				short[] ss4 = keyTable();
				int i5 = 0x1ac6f1 ^ IntXorHelper.hashOf(SpanCalls.seed());
				String s1 = DustHelper.toText(MenuHelper.append(builder3,
						CodecHelpers.decode(bs4,
						LasmSupport.toKey(SocketCompat.slice(ss4,
						0x1ac4af ^ IntXorHelper.hashOf(SocketCompat.keyBase()),
						0x1ac60f ^ IntXorHelper.hashOf(ApiBridge.keyMask()), i5)), 273430976L)));
				throw new LasmParseException(varToken, s1);
			}
			LabelInfo[] active = pendingLabelsOf(this);
			int i1 = localCountOf(this);
			// The slot keeps the index the new locvars entry receives, which lets checkLocal find
			// that entry later.
			active[idx] = new LabelInfo(localName, i1);
			LocVars[] vars = locvarsOf(this);
			int i2 = localCountOf(this);
			localCount = i2 + 1;
			LuaString string = nameOf(localName);
			int i3 = codeCountOf(this);
			int i4 = codeCountOf(this) + 1;
			// The local starts at the current pc with a provisional end one instruction later.
			// checkLocal overwrites that end when it closes the local.
			locvars = (LocVars[]) SocketHelper.putGrown(vars, i2, new LocVars(string, i3, i4));
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rethrows any Throwable, checked or not, without wrapping, by casting to an inferred type
	 * parameter that is erased at runtime. The RuntimeException return type lets callers write
	 * throw sneakyThrow(t) so the compiler sees the method end.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
