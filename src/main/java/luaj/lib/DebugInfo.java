/*
 * Holds per-function debug data for the Lua library: source names, line range, parameter and stack
 * counts, a signature string, local-variable text and flags. setFunction and load fill the fields
 * from a LuaFunction. Closures are read through their Prototype, and anything else gets fixed
 * Java-side values. Static accessors read each field back, but only while a state check on some
 * helper class passes; otherwise they return a default. describe walks those accessors in a fixed
 * order, pairs each value with a label string built at run time from the shared short table, and
 * returns the joined text.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.TextBridge;
import JaldeRel.StateGate;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTable;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketGate;
import JaldeRel.socket.SocketState;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.AppGate;
import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.GuardedCalls;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppHelperUtils;
import android.internal.BoolAppender;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.AsmHelper;
import lasm.ArgPacker;

import luaj.LuaClosure;
import luaj.LuaFunction;
import luaj.Prototype;
import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;
import luaj.compiler.CompilerState;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.TableGate;
import app.crypto.RuntimeHelper;
import app.crypto.LocalsHelper;
import app.crypto.ShortsHelper;

/**
 * Instances are mutable and unsynchronized, and the fields are package-visible, so other code in
 * luaj.lib can read or set them directly as well as through the static accessors.
 */
class DebugInfo {
	
	/** Key material read by the string decoders. */
	private static final short [] table=new short[]{ 1418, 1416, 1418, 1423, 1423, 1532, 1423, 1534, 1418, 1417, 1423, 1414, 1142, 1143, 1139, 1139, 1142, 1031, 1142, 1026,
			1139, 1137, 1142, 1029, 352, 352, 352, 353, 357, 275, 352, 277, 352, 274, 357, 360, 1561, 1561, 1561, 1566, 1564, 1552, 1564, 1645, 1564,
			1565, 1561, 1643, 1697, 1701, 1700, 1700, 1697, 1747, 1700, 1747, 1697, 1699, 1697, 1751, 3188, 3187, 3188, 3186, 3185, 3073, 3185, 3072, 3185,
			3187, 3188, 3072, 2489, 2488, 2492, 2495, 2489, 2511, 2489, 2508, 2492, 2488, 2492, 2511, 1939, 1941, 1942, 1938, 1942, 1951, 1939, 2021, 1942,
			2023, 1942, 2019, 1041, 1042, 1041, 1041, 1041, 1127, 1044, 1123, 1041, 1045, 1044, 1125, 3001, 3004, 3004, 3007, 3001, 3000, 3001, 3000, 3001,
			3005, 3001, 3000, 2134, 2132, 2134, 2131, 2131, 2138, 2134, 2138, 2131, 2132, 2131, 2081, 2760, 2764, 2765, 2761, 2760, 2747, 2760, 2760, 2760,
			2760, 2765, 2748, 3207, 3201, 3202, 3200, 3202, 3210, 3207, 3318, 3202, 3312, 3202, 3319, 1110, 1106, 1107, 1104, 1107, 1060, 1110, 1110, 1110,
			1106, 1110, 1056, 1045, 1040, 1045, 1046, 1040, 1120, 1045, 1123, 1045, 1044, 1045, 1052, 2587, 2579, 2590, 2589, 2590, 2671, 2587, 2578, 2590,
			2589, 2590, 2579, 1923, 1927, 1923, 1926, 1926, 2038, 1923, 1930, 1923, 1925, 1923, 1930, 923, 925, 926, 924, 926, 1004, 926, 1003, 923, 925,
			926, 926, 1122, 1127, 1127, 1124, 1127, 1135, 1127, 1042, 1127, 1127, 1122, 1045, 1488, 1488, 1493, 1494, 1493, 1445, 1493, 1441, 1488, 1494,
			1488, 1443 };

	/**
	 * The call frame this record describes; here it is only read, through frameOf, as the last
	 * value describe prints.
	 */
	CallFrame frame;

	/**
	 * Stack depth value; describe prints it as an int right after shortSrc.
	 */
	int depth;

	/**
	 * Parameter count taken from the prototype, or -1 after load on a non-closure; in load a value
	 * of 0 picks the first signature branch.
	 */
	int numParams;

	/**
	 * Full source name. setFunction writes "=?" when the prototype has no source and "=[Java]" for
	 * non-closures. load never writes this field because its local variable of the same name
	 * shadows it.
	 */
	String source;

	/**
	 * Line information text; describe prints it second, after source.
	 */
	String lineInfo;

	/**
	 * Narrowed to short by setFunction, so a line number above 32767 wraps: 40000 is stored as
	 * -25536.
	 */
	short firstLine;

	/**
	 * Last line of the definition, or -1 for non-closures; it is narrowed to short like firstLine.
	 */
	short lastLine;

	/**
	 * For closures this is the text LocalsHelper builds from the prototype; for other functions
	 * load sets a decoded label.
	 */
	String locVars;

	boolean isVararg;

	/**
	 * Maximum stack size taken from the prototype, or -1 for non-closures.
	 */
	int maxStack;

	/**
	 * setFunction fills this from shortsource(), and load then overwrites it with the same string
	 * it computed as the source.
	 */
	String shortSrc;

	/**
	 * Set only by load, to one of three decoded labels depending on closure status and parameter
	 * count.
	 */
	String signature;

	boolean hasUpvals;

	/**
	 * Not printed by describe; nUps, what, name, nameWhat and tail are left out of its text too.
	 */
	int currentLine;

	short nUps;

	/**
	 * Set by setFunction: "main" when linedefined is 0 (a chunk's top level), "Lua" for other
	 * closures and "Java" otherwise.
	 */
	String what;

	String name;

	String nameWhat;

	boolean tail;

	/** Fills source, shortSrc, what and the lines where f is defined ('S' of getinfo). */
	void setFunction(LuaFunction f) {
		// Only closures carry a Prototype, so a null or non-closure function falls to the Java
		// branch and null is accepted here.
		if (f != null && f.isclosure()) {
			Prototype p = ((LuaClosure) f).p;
			// A prototype without a source string still gets a usable name, so source is never
			// null after this method.
			source = p.source != null ? p.source.tojstring() : "=?";
			shortSrc = p.shortsource();
			firstLine = (short) p.linedefined;
			lastLine = (short) p.lastlinedefined;
			what = p.linedefined == 0 ? "main" : "Lua";
		} else {
			source = "=[Java]";
			shortSrc = "[Java]";
			firstLine = -1;
			lastLine = -1;
			what = "Java";
		}
	}

	/**
	 * Like every field accessor below, this casts its argument to DebugInfo and returns the field
	 * only while the named helper's state() passes its comparison. Otherwise it returns 0, and
	 * callers cannot tell a gated read from a real zero.
	 */
	public static int numParamsOf(Object o) {
		return StateGate.state() <= 0 ? ((DebugInfo) o).numParams : 0;
	}

	public static String locVarsOf(Object o) {
		return AppHelpers.state() < 0 ? ((DebugInfo) o).locVars : null;
	}

	public static String lineInfoOf(Object o) {
		return SocketState.state() < 0 ? ((DebugInfo) o).lineInfo : null;
	}

	public static short lastLineOf(Object o) {
		return ObjectWrappers.state() < 0 ? ((DebugInfo) o).lastLine : (short) 0;
	}

	public static String sourceOf(Object o) {
		return ByteArrayWriter.state() <= 0 ? ((DebugInfo) o).source : null;
	}

	/**
	 * Casts to LuaFunction rather than DebugInfo and calls checkclosure when CanvasTable's state
	 * is positive; load calls it only after isClosure has returned true.
	 */
	public static LuaClosure closureOf(Object o) {
		return CanvasTable.state() > 0 ? ((LuaFunction) o).checkclosure() : null;
	}

	public static int maxStackOf(Object o) {
		return ExtHelper.state() >= 0 ? ((DebugInfo) o).maxStack : 0;
	}

	/**
	 * Hands the shared array itself to every decoder call in describe and load, or null when the
	 * gate fails.
	 */
	public static short[] shorts() {
		return TableGate.state() >= 0 ? table : null;
	}

	public static String shortSrcOf(Object o) {
		return IntToString.state() < 0 ? ((DebugInfo) o).shortSrc : null;
	}

	public static CallFrame frameOf(Object o) {
		return TextBridge.state() < 0 ? ((DebugInfo) o).frame : null;
	}

	public static String signatureOf(Object o) {
		return AppHelperUtils.state() > 0 ? ((DebugInfo) o).signature : null;
	}

	public static boolean hasUpvalsOf(Object o) {
		return AppGate.state() <= 0 ? ((DebugInfo) o).hasUpvals : false;
	}

	public static int depthOf(Object o) {
		return GuardedCalls.state() < 0 ? ((DebugInfo) o).depth : 0;
	}

	public static boolean varargOf(Object o) {
		return MenuCompatUtils.state() < 0 ? ((DebugInfo) o).isVararg : false;
	}

	/**
	 * A non-positive state makes this report false, which sends load down the non-closure branch
	 * even for a real closure.
	 */
	public static boolean isClosure(Object o) {
		return ScriptHelper.state() > 0 ? ((LuaFunction) o).isclosure() : false;
	}

	public static short firstLineOf(Object o) {
		return MenuHelper.state() <= 0 ? ((DebugInfo) o).firstLine : (short) 0;
	}

	/** Builds a text listing of all fields, each preceded by a decoded label. */
	public String describe() {
		
		// Scratch variables reused by every label block: the byte pattern, three ints derived by
		// XOR, the intermediate string and the resulting label.
		byte [] tmpByte;
		int tmpChar;
		int tmpKey;
		int tmpSum;
		String tmpWork;
		String key;
		
		tmpByte=new byte[]{ 116,0,85,67,4,47,94,3,88,22,56,108,57,11,86,91,6,91};
		// Each block follows one recipe. Three constants are XORed with IntXorHelper.mix of some
		// helper value. A decoder pulls a string out of the shared table using those three ints,
		// and ArgPacker.pack turns it into the working string. A codec then combines that string
		// with the byte pattern and a per-block number to give the label.
		tmpChar=0xd58e;
		tmpChar ^= IntXorHelper.mix( CompatBridge.mask());
		tmpKey = 0x1ab2f6 ^ IntXorHelper.mix( MenuHelper.seed());
		tmpSum = 0x1ab2af ^ IntXorHelper.mix( ApiCallHelper.seed());
		tmpWork = ArgPacker.pack( ResourceDecoder.unpack( shorts(), tmpKey, tmpSum, tmpChar));
		key=CodecHelpers.decodeWithKey(tmpByte,tmpWork,-812996617L);
		
		
		// Values are read through the gated accessors rather than the fields, so the text can show
		// their defaults (null, 0, false) instead of what is stored.
		StringBuilder stringBuilder = MenuHelper.append( new StringBuilder( key), sourceOf( this));
		
		tmpByte=new byte[]{ 104,62,95,5,85,82,21,95,80,16,5};
		tmpChar=0x1ac644;
		tmpChar ^= IntXorHelper.mix( LuaHelpers.seed());
		tmpKey = 0x1ac95f ^ IntXorHelper.mix( ApiBridge.seed());
		tmpSum = 0x1aab31 ^ IntXorHelper.mix( ScriptHelper.seed());
		tmpWork = ArgPacker.pack( LuaHelpers.slice( shorts(), tmpKey, tmpSum, tmpChar));
		key=CodecHelpers.decodeWithKey(tmpByte,tmpWork,1896362359L);
		
		// Each step appends a label, then the matching value; the order is source, lineInfo,
		// signature, shortSrc, then the numbers.
		stringBuilder = MenuHelper.append( MenuHelper.append( stringBuilder, key), lineInfoOf( this));
		
		tmpByte=new byte[]{ 56,58,64,11,87,16,15};
		tmpChar=0x1ab6c0;
		tmpChar ^= IntXorHelper.mix( AppHelperUtils.seed());
		tmpKey = 0x1ac9c8 ^ IntXorHelper.mix( StringUtils.salt());
		tmpSum = 0x1ac169 ^ IntXorHelper.mix( AppHelpers.salt());
		tmpWork = ArgPacker.pack( LuaHelpers.slice( shorts(), tmpKey, tmpSum, tmpChar));
		key=ObfuscatedHelpers.decodeMixed(tmpByte, tmpWork,false,true);
		
		stringBuilder = MenuHelper.append( MenuHelper.append( stringBuilder, key), signatureOf( this));
		
		tmpByte=new byte[]{ 62,108,74,86,67,74,87,0,4};
		tmpChar=0x1ac22c;
		tmpChar ^= IntXorHelper.mix( IntToString.seed());
		tmpKey = 0x1aaaa8 ^ IntXorHelper.mix( LuaSupport.seed());
		tmpSum = 0x1ac8e7 ^ IntXorHelper.mix( LuaHelpers.salt());
		tmpWork = ArgPacker.pack( ProxyHelper.unpack( shorts(), tmpKey, tmpSum, tmpChar));
		key=ByteArrayDecoder.decodeBytes(tmpByte, tmpWork,-29502);
		
		stringBuilder = MenuHelper.append( MenuHelper.append( stringBuilder, key), shortSrcOf( this));
		
		tmpByte=new byte[]{ 108,106,82,20,71,64,3,13,69,13,92,92,3,94};
		tmpChar=0x1aa3d8;
		tmpChar ^= IntXorHelper.mix( AndroidLuaBridge.seed());
		tmpKey = 0x1ab2c6 ^ IntXorHelper.mix( MenuHelper.seed());
		tmpSum = 0x1ac1ed ^ IntXorHelper.mix( LuaBridge.seed());
		tmpWork = ArgPacker.pack( LuaHelpers.unpack( shorts(), tmpKey, tmpSum, tmpChar));
		key=CodecHelpers.decodeWithKey(tmpByte,tmpWork,-18608435L);
		
		// From here on, ints go through IntToString.append, booleans through BoolAppender.append
		// and the frame through ByteArrayDecoder.append, while strings use MenuHelper.append.
		stringBuilder = IntToString.append( MenuHelper.append( stringBuilder, key), depthOf( this));
		
		tmpByte=new byte[]{ 63,107,88,81,92,1,81,7,82,81,92,1,81,95};
		tmpChar=0x1abcfd;
		tmpChar ^= IntXorHelper.mix( Casts.seed());
		tmpKey = 0x1aab86 ^ IntXorHelper.mix( ScriptHelper.salt());
		tmpSum = 0x1ab712 ^ IntXorHelper.mix( FileGate.seed());
		tmpWork = ArgPacker.pack( ApiCallHelper.unpack( shorts(), tmpKey, tmpSum, tmpChar));
		key=CompatBridge.decodeFloat(tmpByte, tmpWork,-8.118666E08F);
		
		stringBuilder = IntToString.append( MenuHelper.append( stringBuilder, key), numParamsOf( this));
		
		tmpByte=new byte[]{ 104,56,92,4,74,67,14,88,94,0,93,82,4,88,94,0,93,10};
		tmpChar=0x1aced3;
		tmpChar ^= IntXorHelper.mix( StringDecoder.seed());
		tmpKey = 0x1aa7d2 ^ IntXorHelper.mix( ObfuscatedHelpers.seed());
		tmpSum = 0x1aa70c ^ IntXorHelper.mix( CompatUtils.seed());
		tmpWork = ArgPacker.pack( IntToString.unpack( shorts(), tmpKey, tmpSum, tmpChar));
		key=ObfuscatedHelpers.decodeMixed(tmpByte, tmpWork,false,true);
		
		stringBuilder = IntToString.append( MenuHelper.append( stringBuilder, key), maxStackOf( this));
		
		tmpByte=new byte[]{ 63,108,13,77,70,69,8};
		tmpChar=0x1acd4e;
		tmpChar ^= IntXorHelper.mix( AppHelperUtils.salt());
		tmpKey = 0x1abefb ^ IntXorHelper.mix( ApiBridge.salt());
		tmpSum = 0x1ac9c4 ^ IntXorHelper.mix( LengthGate.seed());
		tmpWork = ArgPacker.pack( CompatUtils.unpack( shorts(), tmpKey, tmpSum, tmpChar));
		key=ObfuscatedHelpers.decodeMixed(tmpByte, tmpWork,true,true);
		
		// The short line numbers are appended through the int appender, so a wrapped value such as
		// -25536 prints as a negative number.
		stringBuilder = IntToString.append( MenuHelper.append( stringBuilder, key), firstLineOf( this));
		
		tmpByte=new byte[]{ 62,57,8,71,82,66,85,93,21,10};
		tmpChar=0x1ab77a;
		tmpChar ^= IntXorHelper.mix( DispatchHelpers.seed());
		tmpKey = 0x1ac2ef ^ IntXorHelper.mix( ByteArrayWriter.seed());
		tmpSum = 0x1aba08 ^ IntXorHelper.mix( ShortsHelper.seed());
		tmpWork = ArgPacker.pack( ShortsHelper.unpack( shorts(), tmpKey, tmpSum, tmpChar));
		key=CodecHelpers.decodeWithKey(tmpByte,tmpWork,1618630401L);
		
		stringBuilder = IntToString.append( MenuHelper.append( stringBuilder, key), lastLineOf( this));
		
		tmpByte=new byte[]{ 51,108,12,66,18,0,75,4,23,86,89};
		tmpChar=0x1ac3c3;
		tmpChar ^= IntXorHelper.mix( RuntimeHelper.seed());
		tmpKey = 0x1ac2d5 ^ IntXorHelper.mix( StringDecoder.seed());
		tmpSum = 0x1abe6a ^ IntXorHelper.mix( IntXorHelper.seed());
		tmpWork = ArgPacker.pack( MenuCompatUtils.unpack( shorts(), tmpKey, tmpSum, tmpChar));
		key=ByteArrayDecoder.decodeBytes(tmpByte, tmpWork,-9986);
		
		// The two boolean fields, hasUpvals and isVararg, come next, followed by locVars and
		// frame.
		stringBuilder = BoolAppender.append( MenuHelper.append( stringBuilder, key), hasUpvalsOf( this));
		
		tmpByte=new byte[]{ 63,63,15,66,64,81,92,90,5,80,88,92,8};
		tmpChar=0x1abd57;
		tmpChar ^= IntXorHelper.mix( GuardedCalls.seed());
		tmpKey = 0x1ac6c2 ^ IntXorHelper.mix( TableGate.salt());
		tmpSum = 0x1ac549 ^ IntXorHelper.mix( CharSeqGate.seed());
		tmpWork = ArgPacker.pack( AppUtils.slice( shorts(), tmpKey, tmpSum, tmpChar));
		key=CompatBridge.decodeFloat(tmpByte, tmpWork,8.320373E08F);
		
		stringBuilder = BoolAppender.append( MenuHelper.append( stringBuilder, key), varargOf( this));
		
		tmpByte=new byte[]{ 104,56,64,94,14,75,22,110,64,68,2,4};
		tmpChar=0x1ab0ad;
		tmpChar ^= IntXorHelper.mix( CompilerUtils.seed());
		tmpKey = 0x1aae2f ^ IntXorHelper.mix( SocketHelper.seed());
		tmpSum = 0x1ac5c5 ^ IntXorHelper.mix( ApiCallHelper.salt());
		tmpWork = ArgPacker.pack( CompatHelpers.unpack( shorts(), tmpKey, tmpSum, tmpChar));
		key=ObfuscatedHelpers.decodeMixed(tmpByte, tmpWork,true,false);
		
		stringBuilder = MenuHelper.append( MenuHelper.append( stringBuilder, key), locVarsOf( this));
		
		tmpByte=new byte[]{ 107,57,83,80,15};
		tmpChar=0x1ab9fe;
		tmpChar ^= IntXorHelper.mix( BoolAppender.seed());
		tmpKey = 0x1abe9f ^ IntXorHelper.mix( SocketUtils.salt());
		tmpSum = 0x1ac5e9 ^ IntXorHelper.mix( ScriptHelper.mask());
		tmpWork = ArgPacker.pack( MenuCompatUtils.slice( shorts(), tmpKey, tmpSum, tmpChar));
		key=ByteArrayDecoder.decodeBytes(tmpByte, tmpWork,13378);
		
		stringBuilder = ByteArrayDecoder.append( MenuHelper.append( stringBuilder, key), frameOf( this));
		
		tmpByte=new byte[]{ 59,56};
		tmpChar=0x1aaf01;
		tmpChar ^= IntXorHelper.mix( ByteArrayWriter.salt());
		tmpKey = 0x1ac560 ^ IntXorHelper.mix( AsmHelper.seed());
		tmpSum = 0x1aab72 ^ IntXorHelper.mix( BoolAppender.salt());
		tmpWork = ArgPacker.pack( ResourceDecoder.slice( shorts(), tmpKey, tmpSum, tmpChar));
		key=ByteArrayDecoder.decodeBytes(tmpByte, tmpWork,-27636);
		
		
		// The last label closes the text with no value after it, and TextBridge.toText turns the
		// builder into the returned String.
		return TextBridge.toText( MenuHelper.append( stringBuilder, key));
	}



	/** Loads debug info of a function. */
	public void load(LuaFunction function) {
		// The branch depends on the gated isClosure check, not only on the kind of function passed
		// in.
		if (isClosure( function)) {
			String source;
			Prototype prototype;
			prototype = ObfuscatedHelpers.getPrototype( closureOf( function));
			// A prototype with a source string has that string decoded; otherwise a label decoded
			// from the shared table is used.
			if (MenuCompatUtils.getSource( prototype) != null)
				source = StringDecoder.decodeSource( MenuCompatUtils.getSource( prototype));
			else {
				
				byte [] tmpByte;
				int tmpChar;
				int tmpKey;
				int tmpSum;
				String tmpWork;
				String key;
				
				tmpByte=new byte[]{ 13,89};
				tmpChar=0x1abae7;
				tmpChar ^= IntXorHelper.mix( CompatBridge.seed());
				tmpKey = 0x6ed ^ IntXorHelper.mix( SocketGate.seed());
				tmpSum = 0x1aba28 ^ IntXorHelper.mix( AppHelpers.seed());
				tmpWork = ArgPacker.pack( AppUtils.extract( shorts(), tmpKey, tmpSum, tmpChar));
				key=MenuCompatUtils.decrypt(tmpByte, tmpWork,true);
				
				
				source = key;
			}
			// shortSrc receives the same string, and the field source stays as it was because the
			// local declared above shadows it.
			shortSrc = source;
			numParams = IntXorHelper.numParams( prototype);
			maxStack = ObjectWrappers.maxStack( prototype);
			// numParams is read back through its gate, so while StateGate's state is positive the
			// zero-parameter signature is chosen even for a function that has parameters.
			if (numParamsOf(this) == 0) {
				
				byte [] tmpByte;
				int tmpChar;
				int tmpKey;
				int tmpSum;
				String tmpWork;
				String key;
				
				tmpByte=new byte[]{ 11,2,93,92};
				tmpChar=0x1abfbd;
				tmpChar ^= IntXorHelper.mix( SocketUtils.seed());
				tmpKey = 0x1ab2c0 ^ IntXorHelper.mix( ExtHelper.seed());
				tmpSum = 0x1aaac5 ^ IntXorHelper.mix( TextBridge.seed());
				tmpWork = ArgPacker.pack( CompatBridge.decodeShorts( shorts(), tmpKey, tmpSum, tmpChar));
				key=CodecHelpers.decodeWithKey(tmpByte,tmpWork,1688905593L);
				
				
				signature = key;
			} else {
				
				byte [] tmpByte;
				int tmpChar;
				int tmpKey;
				int tmpSum;
				String tmpWork;
				String key;
				
				tmpByte=new byte[]{ 125,71,5};
				tmpChar=0x1ac999;
				tmpChar ^= IntXorHelper.mix( AddressGate.seed());
				tmpKey = 0x1aae9a ^ IntXorHelper.mix( AppHelper.seed());
				tmpSum = 0x1aa733 ^ IntXorHelper.mix( CanvasTable.seed());
				tmpWork = ArgPacker.pack( ApiBridge.decodeArgs( shorts(), tmpKey, tmpSum, tmpChar));
				key=MenuCompatUtils.decrypt(tmpByte, tmpWork,false);
				
				
				signature = key;
			}
			
			
			// locVars is filled only in the closure branch from the prototype; the else branch
			// sets it to a decoded label instead.
			locVars = LocalsHelper.locVars( prototype);
		} else {
			
			byte [] tmpByte;
			int tmpChar;
			int tmpKey;
			int tmpSum;
			String tmpWork;
			String key;
			
			tmpByte=new byte[]{ 12,111,43,4,16,83,108};
			tmpChar=0x1aa10b;
			tmpChar ^= IntXorHelper.mix( CompatHelper.seed());
			tmpKey = 0x1abe0d ^ IntXorHelper.mix( MenuHelper.tag());
			tmpSum = 0x1ab36e ^ IntXorHelper.mix( TableGate.seed());
			tmpWork = ArgPacker.pack( TableGate.unpack( shorts(), tmpKey, tmpSum, tmpChar));
			key=CodecHelpers.decodeWithKey(tmpByte,tmpWork,131060854L);
			
			// Non-closures get -1 for both counts, in line with the -1 line numbers setFunction
			// uses for them.
			shortSrc = key;
			numParams = -1;
			maxStack = -1;
			
			
			byte [] tmpByte2;
			int tmpChar2;
			int tmpKey2;
			int tmpSum2;
			String tmpWork2;
			String key2;
			
			tmpByte2=new byte[]{ 127,7,69,2};
			tmpChar2=0x1aa84e;
			tmpChar2 ^= IntXorHelper.mix( StateGate.seed());
			tmpKey2 = 0x1ac5bb ^ IntXorHelper.mix( CallHelpers.seed());
			tmpSum2 = 0x1ac229 ^ IntXorHelper.mix( CompilerState.seed());
			tmpWork2 = ArgPacker.pack( LuaHelpers.unpack( shorts(), tmpKey2, tmpSum2, tmpChar2));
			key2=CompatBridge.decodeFloat(tmpByte2,tmpWork2,-1.2690103E09F);
			
			
			// The signature and locVars for non-closures are fixed labels decoded the same way as
			// the closure-branch labels.
			signature = key2;
			
			
			
			byte [] tmpByte3;
			int tmpChar3;
			int tmpKey3;
			int tmpSum3;
			String tmpWork3;
			String key3;
			
			tmpByte3=new byte[]{ 109,127,7,19,4,105};
			tmpChar3=0xaa7;
			tmpChar3 ^= IntXorHelper.mix( ObjectBridge.seed());
			tmpKey3 = 0x1ac537 ^ IntXorHelper.mix( CompatBridge.salt());
			tmpSum3 = 0x1ac20f ^ IntXorHelper.mix( StringUtils.seed());
			tmpWork3 = ArgPacker.pack( AppGate.unpack( shorts(), tmpKey3, tmpSum3, tmpChar3));
			key3=CompatBridge.decodeFloat(tmpByte3,tmpWork3,8.8893126E08F);
			
			
			locVars = key3;
		}
	}
}
