/*
 * Tracks the active Lua call frames of one thread as a growable array with a top counter, and
 * builds debug info and traceback text from them. pushClosure and pushFunction get a slot from
 * obtainFrame, which grows and relinks the array, and then initialise it. popFrame clears the top
 * slot and copies the new top frame's line and saved pc into the thread state. describe fills a
 * DebugInfo according to option letters, and traceback walks frames outward from a level, naming
 * each function by a depth-limited search of the globals table. Instance methods synchronize on
 * the stack, while the static accessors read a field or forward a call only when an external guard
 * check passes, and otherwise yield null, zero or false.
 */
package luaj.lib;

import android.app.ProxyHelper;
import L.Mx.AppUtils;
import L.Mx.DispatchHelpers;
import L.Mx.RuntimeChecks;

import JaldeRel.AppHelper;
import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketUtils;

import android.app.ExitCalls;
import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.ext.AndroidLuaBridge;
import android.ext.BindCheck;
import android.ext.CastHelper;
import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.ext.ExtGuards;
import android.ext.ExtHelper;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppHelperUtils;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuGuards;
import android.menu.MenuHelper;
import android.menu.StringDecoder;

import lasm.ArgPacker;
import lasm.AsmHelperA;

import luaj.BufferAccess;
import luaj.Globals;
import luaj.LuaClosure;
import luaj.LuaFunction;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaThread;
import luaj.LuaValue;
import luaj.Prototype;
import luaj.Varargs;
import luaj.compiler.CompilerKeys;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;

import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.GuardedCalls;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.ScriptHelper;
import app.crypto.StringHelper;
import app.crypto.StringUtils;
import app.crypto.ValueHelper;

public class CallStack {

	/**
	 * Shared short table handed to every pick call together with three XOR-derived values; the
	 * picked entries, packed into a string, are the key for decoding each byte array literal in
	 * this class.
	 */
	private static final short[] CODE = { 2478, 2479, 2475, 2473, 2478, 2520, 2475, 2527, 2475, 2475, 2475, 2522, 1982,
			1977, 1979, 1983, 1979, 1998, 1982, 1992, 1979, 1976, 1982, 1992, 887, 882, 882, 887, 882, 768, 882, 891,
			887, 886, 887, 772, 1820, 1818, 1817, 1899, 1817, 1817, 1817, 1898, 1820, 1816, 1817, 1809, 1419, 1411,
			1419, 1422, 1419, 1418, 1422, 1534, 1419, 1417, 1419, 1530, 2432, 2433, 2432, 2432, 2437, 2544, 2437, 2437,
			2432, 2438, 2432, 2550, 779, 777, 782, 779, 782, 890, 779, 779, 779, 782, 779, 889, 2587, 2590, 2587, 2591,
			2587, 2670, 2590, 2664, 2587, 2586, 2587, 2578, 1643, 1641, 1643, 1643, 1643, 1643, 1643, 1567, 1646, 1644,
			1643, 1561, 2829, 2826, 2824, 2826, 2829, 2829, 2824, 2936, 2829, 2830, 2829, 2936, 1688, 1688, 1688, 1769,
			1688, 1773, 1688, 1681, 1688, 1691, 1693, 1771, 2389, 2340, 2389, 2343, 3104, 3104, 3109, 3105, 3109, 3109,
			3109, 3152, 3104, 3107, 3109, 3155, 963, 962, 963, 961, 963, 948, 966, 948, 966, 965, 966, 966 };
	/**
	 * Zero-length starting array shared by new stacks, so the first push takes the growth path in
	 * obtainFrame and allocates four frames.
	 */
	static final CallFrame[] EMPTY_FRAMES = new CallFrame[0];
	/**
	 * Slots 0..top-1 are the live frames, with the innermost at top-1; slots above top stay
	 * allocated and are reused by later pushes.
	 */
	CallFrame[] frames = emptyFrames();
	/**
	 * Count of live frames; level 1 in frameAt maps to frames[top-1].
	 */
	int top = 0;

	CallStack() {
	}

	/**
	 * Looks for a string key whose value is identical (==) to value, descending into table values
	 * while dpt > 1. On a hit at dpt 2 it appends a decoded prefix, the key and a closing quote,
	 * then returns the nilValue() marker. At dpt 1 it returns the bare key so the caller can
	 * qualify it, and null means nothing was found. Example with dpt 2: a function at
	 * globals.string.format is missed at the top level and found at dpt 1 as key "format", so the
	 * outer level writes the prefix, "string.", "format" and a quote.
	 */
	private static LuaValue searchTable(StringBuffer sb, LuaTable t, LuaValue value, int dpt) {
		if(t != null) {
			LuaTable.Iterator it = MenuHelper.iterator(t);
			while(ProxyHelper.next(it)) {
				// Entries whose keyKind is non-zero are skipped before any comparison.
				if(LuaSupport.keyKind(it) != 0) {
					continue;
				}
				LuaValue curval = SocketUtils.iteratorKey(it);
				// Non-string keys are ignored even when their value matches.
				if(curval instanceof LuaString) {
					LuaValue curtab = AppHelperUtils.iteratorValue(it);
					if(curtab == value) {
						if(dpt == 2) {
							byte[] buf = { 3, 68, 10, 86, 70, 90, 10, 95, 68, 18 };
							short[] table = (codeTable());
							int k3 = 0x1aaedd ^ IntXorHelper.unxor(ExtHelper.key1());
							int k = 0x1ac58c ^ IntXorHelper.unxor(MenuCompatUtils.key9());
							int k2 = 0x1aaea5 ^ IntXorHelper.unxor(AppHelper.key21());
							String key = ArgPacker.pack(CastHelper.pick1(table, k, k2, k3));
							String line_str = ObfuscatedHelpers.decodeBytes(buf, key, false, false);

							AsmHelperA.append(sb, line_str);
							AsmHelperA.append(sb, CallHelpers.toStr(curval));
							ApiCallHelper.appendChar(sb, '\'');
							return nilValue();
						}
						return curval;
					} else if(dpt > 1 && GuardedCalls.isTable(curtab)) {
						LuaTable subt = BufferAccess.asTable(curtab);
						LuaValue res = searchTableGuarded(sb, subt, value, dpt - 1);
						if(res != null) {
							String parent = CallHelpers.toStr(curval);
							byte[] buf = { 5, 66, 88, 7, 69, 12, 12, 89, 22, 67 };
							short[] table = (codeTable());
							int k3 = 0x1ac282 ^ IntXorHelper.unxor(AsmHelperA.key10());
							int k = 0x1aa74a ^ IntXorHelper.unxor(ExtHelper.key1());
							int k2 = 0x1ac5a9 ^ IntXorHelper.unxor(CompatHelper.key28());
							String key = ArgPacker.pack(CompatUtils.pick5(table, k, k2, k3));
							String line_str = GuardedCalls.decodeText(buf, key, -6.68560276E08);

							AsmHelperA.append(sb, line_str);
							byte[] buf_2 = { 62, 113 };
							short[] table_2 = (codeTable());
							int k3_2 = 0x1ac546 ^ IntXorHelper.unxor(DispatchHelpers.key24());
							int k_2 = 0x1ab719 ^ IntXorHelper.unxor(ArgPacker.key11());
							int k2_2 = 0x1ab6b2 ^ IntXorHelper.unxor(HandlerTools.key15());
							String key_2 = ArgPacker.pack(LogWarnCalls.slice(table_2, k_2, k2_2, k3_2));
							String mask = MenuCompatUtils.decodeStr(buf_2, key_2, false);
							// The parent key and its dot are left out when the parent name matches
							// the decoded mask, so such functions are written unqualified.
							if(!RuntimeHelper.matches(parent, mask)) {
								AsmHelperA.append(sb, parent);
								ApiCallHelper.appendChar(sb, '.');
							}
							AsmHelperA.append(sb, CallHelpers.toStr(res));
							ApiCallHelper.appendChar(sb, '\'');
							return nilValue();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the slot for the next call. A tail call reuses the current top frame without
	 * changing top, so it needs at least one live frame. Otherwise the array is grown first when
	 * it is full, then top is incremented and the frame at the old top index is returned.
	 */
	private CallFrame obtainFrame(boolean istailcall) {
		synchronized (this) {
			if (istailcall) {
				return framesOf(this)[topIndex(this) - 1];
			}
			if (topIndex(this) >= framesOf(this).length) {
				// grow by half (at least to 4) and chain each new frame to the one below it
				int n = AppHelpers.max(4, framesOf(this).length * 3 / 2);
				CallFrame[] f = new CallFrame[n];
				ByteArrayWriter.copy(framesOf(this), 0, f, 0, framesOf(this).length);
				for (int i = framesOf(this).length; i < n; ++i) {
					f[i] = new CallFrame();
				}
				frames = f;
				// Relinking starts at index 1, so slot 0 keeps its old previous and every other
				// slot points to the slot directly below it.
				for (int j = 1; j < n; ++j) {
					f[j].previous = f[j - 1];
				}
			}
			CallFrame[] current = framesOf(this);
			int index = topIndex(this);
			top = index + 1;
			return current[index];
		}
	}

	/**
	 * Writes a function description for traceback. A two-level globals search comes first, and if
	 * that wrote nothing the DebugInfo fields are used. The getters read other fields than their
	 * names suggest: sourceOf gives nameWhat, whatOf gives name, nameWhatOf gives what, varNameOf
	 * gives shortSrc and lastLineOf gives firstLine.
	 */
	private static void describeFunction(StringBuffer sb, Globals g, DebugInfo ar) {
		LuaValue v = searchTableGuarded(sb, g, frameFunction(frameOf(ar)), 2);
		if(v != null) {
			return;
		}

		// A non-empty nameWhat, as returned by sourceOf, selects the form nameWhat, decoded
		// separator, name, quote.
		if(LengthGate.lengthOf(sourceOf(ar)) > 0) {
			AsmHelperA.append(sb, sourceOf(ar));
			byte[] buf = { 66, 31 };
			short[] table = (codeTable());
			int k3 = 0x1ab12f ^ IntXorHelper.unxor(ObjectBridge.key24());
			int k = 0x1ac5a1 ^ IntXorHelper.unxor(AndroidLuaBridge.key36());
			int k2 = 0x1aab2e ^ IntXorHelper.unxor(AppHelpers.key23());
			String key = ArgPacker.pack(DispatchHelpers.pick11(table, k, k2, k3));
			String line_str = MenuCompatUtils.decodeStr(buf, key, true);

			AsmHelperA.append(sb, line_str);
			AsmHelperA.append(sb, whatOf(ar));
			ApiCallHelper.appendChar(sb, '\'');
		} else if (StringDecoder3.charAt(nameWhatOf(ar), 0) == 'm') {
			byte[] buf = { 84, 87, 80, 8, 16, 80, 81, 67, 87, 13 };
			short[] table = (codeTable());
			int k3 = 0x1abfdf ^ IntXorHelper.unxor(DispatchHelpers.key27());
			int k = 0xdc30 ^ IntXorHelper.unxor(CodecHelpers.key31());
			int k2 = 0x1ac969 ^ IntXorHelper.unxor(StringUtils.key());
			String key = ArgPacker.pack(StringDecoder.pick3(table, k, k2, k3));
			String line_str = CodecHelpers.decodeLong(buf, key, -222532338L);

			AsmHelperA.append(sb, line_str);
		} else if (StringDecoder3.charAt(nameWhatOf(ar), 0) == 'J') {
			ApiCallHelper.appendChar(sb, '?');
		} else {
			// Any other what value gives a location form: decoded prefix, shortSrc, ':', firstLine
			// and '>'.
			byte[] buf = { 3, 19, 88, 91, 21, 12, 10, 8, 22, 4 };
			short[] table = (codeTable());
			int k3 = 0x1aa374 ^ IntXorHelper.unxor(WidgetCalls.seed());
			int k = 0x1ac916 ^ IntXorHelper.unxor(CodecHelpers.key32());
			int k2 = 0x1ab2a9 ^ IntXorHelper.unxor(ApiBridge.key21());
			String key = ArgPacker.pack(CompatUtils.pick7(table, k, k2, k3));
			String line_str = ObfuscatedHelpers.decodeBytes(buf, key, true, false);

			AsmHelperA.append(sb, line_str);
			AsmHelperA.append(sb, varNameOf(ar));
			ApiCallHelper.appendChar(sb, ':');
			AppHelper.appendInt(sb, lastLineOf(ar));
			ApiCallHelper.appendChar(sb, '>');
		}
	}

	/**
	 * Each static wrapper from here on reads one field or forwards one call only when its external
	 * guard's result meets the stated comparison. Otherwise getters return null, 0 or false and
	 * void wrappers do nothing, and in that case no cast is performed.
	 */
	public static void initClosureFrame(Object frame, Object closure, Object varargs, Object varargsStack, boolean chguardb, boolean istailcall) {
		if (AndroidLuaBridge.guard21() < 0) {
			((CallFrame) frame).initClosure((LuaClosure) closure, (Varargs) varargs, (LuaValue[]) varargsStack, chguardb, istailcall);
		}
	}

	public static int lastLineOf(Object ar) {
		// Reads firstLine, not currentLine; describeFunction prints it after shortSrc.
		return ExtGuards.guard() < 0 ? ((DebugInfo) ar).firstLine : 0;
	}

	public static LuaClosure closureOf(Object frame) {
		return ByteArrayWriter.guard9() < 0 ? ((LuaFunction) frame).checkclosure() : null;
	}

	public static boolean isClosure(Object frame) {
		return AndroidLuaBridge.guard21() <= 0 ? ((LuaFunction) frame).isclosure() : false;
	}

	/**
	 * Supplies the shared CODE table used by every decode step in this class.
	 */
	public static short[] codeTable() {
		return MenuHelper.guard4() > 0 ? CODE : null;
	}

	public static LuaFunction frameFunction(Object frame) {
		return CodecHelpers.guard19() > 0 ? ((CallFrame) frame).function : null;
	}

	public static String sourceOf(Object ar) {
		return CompatUtils.guardSource() < 0 ? ((DebugInfo) ar).nameWhat : null;
	}

	public static CallFrame[] framesOf(Object stack) {
		return BindCheck.guard22() >= 0 ? ((CallStack) stack).frames : null;
	}

	public static String pairLabel(Object pair) {
		return FileGate.guard10() >= 0 ? ((StringPair) pair).label : null;
	}

	public static boolean isVarargFrame(Object frame) {
		return FileGate.guard10() > 0 ? ((CallFrame) frame).vararg : false;
	}

	public static CallFrame frameOf(Object ar) {
		return AppHelper.guard12() < 0 ? ((DebugInfo) ar).frame : null;
	}

	/**
	 * Entry point for searchTable from describeFunction and from its own recursion; a null from a
	 * failed guard reads the same as "not found".
	 */
	public static LuaValue searchTableGuarded(Object sb, Object g, Object value, int dpt) {
		return CompilerUtils.guardCompiler() >= 0
			? searchTable((StringBuffer) sb, (LuaTable) g, (LuaValue) value, dpt)
			: null;
	}

	public static StringPair debugInfoFor(Object frame) {
		return GuardedCalls.guardNp() <= 0 ? DebugLib.debugInfoOf((CallFrame) frame) : null;
	}

	public static CallFrame previousFrame(Object frame) {
		return CodecHelpers.guard19() >= 0 ? ((CallFrame) frame).previous : null;
	}

	public static String whatOf(Object ar) {
		return LengthGate.guard11() < 0 ? ((DebugInfo) ar).name : null;
	}

	public static void setFunction(Object ar, Object function) {
		if (CompatUtils2.guard25() > 0) {
			((DebugInfo) ar).setFunction((LuaFunction) function);
		}
	}

	/**
	 * Marker searchTable returns after it has written text; describeFunction only tests it for
	 * non-null.
	 */
	public static LuaValue nilValue() {
		return MenuGuards.guard() < 0 ? DebugLib.NIL : null;
	}

	public static String nameWhatOf(Object ar) {
		return LibGuards.guard() <= 0 ? ((DebugInfo) ar).what : null;
	}

	public static void fillStateChecked(Object stack, Object state) {
		if (AppHelpers.guard17() <= 0) {
			((CallStack) stack).fillState((LuaThread.State) state);
		}
	}

	public static int savedPcOf(Object frame) {
		return StringHelper.guard26() > 0 ? ((CallFrame) frame).savedPc : 0;
	}

	public static void clearFrame(Object frame) {
		if (RuntimeChecks.guard() < 0) {
			((CallFrame) frame).clear();
		}
	}

	public static CallFrame frameAtOf(Object stack, int level) {
		return LengthGate.guard11() < 0 ? ((CallStack) stack).frameAt(level) : null;
	}

	public static void describeIfNeeded(Object sb, Object g, Object ar) {
		if (WidgetCalls.flag() <= 0) {
			describeFunction((StringBuffer) sb, (Globals) g, (DebugInfo) ar);
		}
	}

	public static void initFunctionFrame(Object frame, Object function, boolean chguardb, boolean istailcall) {
		if (ObjectWrappers.guard13() < 0) {
			((CallFrame) frame).initFunction((LuaFunction) function, chguardb, istailcall);
		}
	}

	public static int lastLineWrapper(Object info) {
		return BindCheck.guard22() > 0 ? ((DebugInfo) info).currentLine : 0;
	}

	public static boolean isTailcallFrame(Object frame) {
		return CanvasTableC.guard14() >= 0 ? ((CallFrame) frame).tailcall : false;
	}

	public static void applyVarargs(Object frame, int func, Object varargs, int nvarargs) {
		if (FileGate.guard10() >= 0) {
			((CallFrame) frame).callFrom(func, (Varargs) varargs, nvarargs);
		}
	}

	public static String varNameOf(Object ar) {
		return AppHelper.guard12() <= 0 ? ((DebugInfo) ar).shortSrc : null;
	}

	public static String textOf(Object pair) {
		return CompatUtils2.guard25() >= 0 ? ((StringPair) pair).text : null;
	}

	public static boolean isTail(Object ar) {
		return ExitCalls.state() > 0 ? ((DebugInfo) ar).tail : false;
	}

	public static CallFrame obtainFrameOf(Object stack, boolean istailcall) {
		return MenuHelper.guard4() >= 0 ? ((CallStack) stack).obtainFrame(istailcall) : null;
	}

	public static int topIndex(Object stack) {
		return ExtHelper.guard3() >= 0 ? ((CallStack) stack).top : 0;
	}

	public static CallFrame[] emptyFrames() {
		return BufferReverser.guard15() < 0 ? EMPTY_FRAMES : null;
	}

	public static DebugInfo describeGuarded(Object stack, Object name, Object function, Object frame) {
		return CastHelper.guard20() < 0
				? ((CallStack) stack).describe((String) name, (LuaFunction) function, (CallFrame) frame)
				: null;
	}

	/**
	 * Builds a DebugInfo by processing each option character of name in order. 'S' sets the
	 * function, 'l' the current line, 'u' upvalue and parameter data, 'n' the name pair and 't'
	 * the tail flag. Other characters are ignored and repeated ones are processed again. With a
	 * null ci the line is -1, tail is false and the names take the default.
	 */
	DebugInfo describe(String name, LuaFunction f, CallFrame ci) {
		synchronized (this) {
			DebugInfo ar = new DebugInfo();
			final int n = LengthGate.lengthOf(name);
			for (int i = 0; i < n; ++i) {
				switch (StringDecoder3.charAt(name, i)) {
					case 'S':
						setFunction(ar, f);
						break;
					case 'l':
						// Only a frame whose function is a closure has a line; a non-closure
						// function or a missing frame gives -1.
						ar.currentLine = (ci != null && isClosure(frameFunction(ci))) ? MenuHelper.frameLine(ci) : -1;
						break;
					case 'u':
						// Non-closures report no upvalues, no fixed parameters and vararg true.
						if (f != null && isClosure(f)) {
							LuaClosure closure = closureOf(f);
							Prototype p = ObfuscatedHelpers.prototypeOf(closure);
							// nUps is the length of the array CharSeqGate.codeArray returns for
							// the prototype, narrowed to short.
							ar.nUps = (short) CharSeqGate.codeArray(p).length;
							ar.numParams = (short) IntXorHelper.paramCount(p);
							ar.isVararg = CanvasTableC.isVarargs(p) != 0;
						} else {
							ar.nUps = (short) 0;
							ar.isVararg = true;
							ar.numParams = (short) 0;
						}
						break;
					case 'n':
						// Tail-call frames skip name resolution and receive the default below.
						if (ci != null && !isTailcallFrame(ci)) {
							// A vararg frame gets a fixed decoded name and nameWhat pair instead
							// of a lookup in the caller.
							if (isVarargFrame(ci)) {
								byte[] buf = { 91, 12, 13, 83 };
								short[] table = codeTable();
								int k3 = 0x1ab178 ^ IntXorHelper.unxor(ObjectBridge.key25());
								int k = 0x1ac268 ^ IntXorHelper.unxor(BufferReverser.key16());
								int k2 = 0x1aab28 ^ IntXorHelper.unxor(CompilerKeys.key());
								String key = ArgPacker.pack(LibHelpers.pick6(table, k, k2, k3));

								ar.nameWhat = CompatBridge.decodeSource(buf, key, 6.787848E08f);

								byte[] nm = { 11 };
								short[] t2 = codeTable();
								int k3_2 = 0x1abcd0 ^ IntXorHelper.unxor(HandlerTools.key16());
								int k_2 = 0xdc2a ^ IntXorHelper.unxor(IntXorHelper.key6());
								int k2_2 = 0x1aa770 ^ IntXorHelper.unxor(AppHelperUtils.key4());
								String key_2 = ArgPacker.pack(ScriptHelper.pick8(t2, k_2, k2_2, k3_2));

								ar.name = CodecHelpers.decodeLong(nm, key_2, -663231807L);
							} else if (previousFrame(ci) != null && isClosure(frameFunction(previousFrame(ci)))) {
								StringPair info = debugInfoFor(previousFrame(ci));
								if (info != null) {
									ar.name = textOf(info);
									ar.nameWhat = pairLabel(info);
								}
							}
						}
						// The default namewhat is applied after either branch, so it is never
						// left null. name is cleared so the two stay consistent.
						if (sourceOf(ar) == null) {
							ar.nameWhat = ArgPacker.pack(ExitCalls.empty());
							ar.name = null;
						}
						break;
					case 't':
						// True only when a frame is given and it was pushed as a tail call.
						ar.tail = (ci != null) && isTailcallFrame(ci);
						break;
				}
			}
			return ar;
		}
	}

	/**
	 * Line of the innermost frame, or -1 when nothing is on the stack.
	 */
	int currentLine() {
		synchronized (this) {
			if (topIndex(this) > 0) {
				return MenuHelper.frameLine(framesOf(this)[topIndex(this) - 1]);
			}
			return -1;
		}
	}

	/**
	 * Scans from the innermost frame outward, comparing functions by identity, so a recursive
	 * function yields its most recent activation; null when absent.
	 */
	CallFrame findFrame(LuaValue func) {
		synchronized (this) {
			for (int i = 1; i <= topIndex(this); ++i) {
				if (frameFunction(framesOf(this)[topIndex(this) - i]) == func) {
					return framesOf(this)[topIndex(this) - i];
				}
			}
			return null;
		}
	}

	/**
	 * Level 1 is the innermost frame and level top the outermost; anything outside 1..top,
	 * including 0 and negatives, gives null.
	 */
	CallFrame frameAt(int level) {
		synchronized (this) {
			if (level < 1 || level > topIndex(this)) {
				return null;
			}
			return framesOf(this)[topIndex(this) - level];
		}
	}

	/**
	 * Getting the slot and initialising it run in one synchronized block, so other synchronized
	 * methods of this stack cannot run between the two steps; a tail call reinitialises the
	 * current top frame instead of pushing.
	 */
	final void pushClosure(LuaClosure c, Varargs varargs, LuaValue[] stack, boolean chguardb, boolean istailcall) {
		synchronized (this) {
			initClosureFrame(obtainFrameOf(this, istailcall), c, varargs, stack, chguardb, istailcall);
		}
	}

	final void pushFunction(LuaFunction f, boolean chguardb, boolean istailcall) {
		synchronized (this) {
			initFunctionFrame(obtainFrameOf(this, istailcall), f, chguardb, istailcall);
		}
	}

	/**
	 * Applies the call arguments to the innermost frame only; with an empty stack the call is
	 * ignored.
	 */
	final void invokeFrame(int ra, Varargs varargs, int nvarargs) {
		synchronized (this) {
			if (topIndex(this) > 0) {
				applyVarargs(framesOf(this)[topIndex(this) - 1], ra, varargs, nvarargs);
			}
		}
	}

	/**
	 * Lowers top and clears that frame in one expression, then records the new top frame's line
	 * and saved pc into state. On an empty stack nothing is popped, but state is still passed to
	 * fillState.
	 */
	final void popFrame(LuaThread.State state) {
		synchronized (this) {
			if (topIndex(this) > 0) {
				clearFrame(framesOf(this)[top = topIndex(this) - 1]);
			}
			fillStateChecked(this, state);
		}
	}

	/**
	 * Leaves state unchanged when checkState rejects it or no frame remains, so after the last pop
	 * the earlier lastline and oldpc stay as they were.
	 */
	void fillState(LuaThread.State state) {
		synchronized (this) {
			if (CompatUtils.checkState(state) && topIndex(this) > 0) {
				CallFrame frame = framesOf(this)[topIndex(this) - 1];
				state.lastline = MenuHelper.frameLine(frame);
				state.oldpc = savedPcOf(frame);
			}
		}
	}

	/**
	 * Builds a traceback from the given level outward until frameAt returns null, so a level below
	 * 1 yields only the header and trailer. For each frame it writes a separator, shortSrc, ':',
	 * the current line when positive, a decoded text, the function description and, for tail
	 * calls, an extra note.
	 */
	String traceback(Globals globals, int level) {
		synchronized (this) {
			StringBuffer sb = new StringBuffer();
			byte[] buf = { 64, 71, 89, 86, 14, 18, 71, 65, 89, 86, 0, 80, 82, 80, 83, 15 };
			short[] table = codeTable();
			int k3 = 0x1ab01e ^ IntXorHelper.unxor(CompatCalls.key17());
			int k = 0x1ab2bf ^ IntXorHelper.unxor(ValueHelper.key40());
			int k2 = 0xdcae ^ IntXorHelper.unxor(MenuCompatUtils.key8());
			String key = ArgPacker.pack(ScriptHelper.pick8(table, k, k2, k3));
			String line_str = MenuCompatUtils.decodeStr(buf, key, false);

			AsmHelperA.append(sb, line_str);
			for (CallFrame frame; (frame = frameAtOf(this, level)) != null; ++level) {
				byte[] buf_2 = { 98, 85, 88, 69 };
				short[] table_2 = codeTable();
				int k3_2 = 0x1acf4e ^ IntXorHelper.unxor(FileGate.key18());
				int k_2 = 0x1abe1c ^ IntXorHelper.unxor(ValueHelper.key39());
				int k2_2 = 0x1ac1a7 ^ IntXorHelper.unxor(ExitCalls.seed());
				String key_2 = ArgPacker.pack(CallHelpers.pick4(table_2, k_2, k2_2, k3_2));
				String name = ByteArrayDecoder.decodeName(buf_2, key_2, 17258);

				DebugInfo info = describeGuarded(this, name, frameFunction(frame), frame);
				// describeFunction reads the frame back from info to get the function for the
				// globals search, so it must be set before describeIfNeeded runs.
				info.frame = frame;
				short[] table_3 = codeTable();
				int k3_3 = 0x1aa17a ^ IntXorHelper.unxor(DispatchHelpers.key29());
				AsmHelperA.append(sb, ArgPacker.pack(StringDecoder.pick3(table_3,
					0x1aa7a1 ^ IntXorHelper.unxor(CodecHelpers.key33()),
					0x1abaa7 ^ IntXorHelper.unxor(ApiCallHelper.key14()), k3_3)));
				AsmHelperA.append(sb, varNameOf(info));
				ApiCallHelper.appendChar(sb, ':');

				// Lines of 0 or -1, as for non-closure frames, are left out, so the colon is
				// followed directly by the next text.
				if (lastLineWrapper(info) > 0) {
					AppHelper.appendInt(sb, lastLineWrapper(info));
				}
				byte[] buf_3 = { 68, 94, 86, 22 };
				short[] table_4 = codeTable();
				int k3_4 = 0x1aba1c ^ IntXorHelper.unxor(OverlayDialogCalls.seed());
				int k_4 = 0x1aa7f7 ^ IntXorHelper.unxor(CompatBridge.key35());
				int k2_4 = 0xdc49 ^ IntXorHelper.unxor(AppUtils.key17());
				String key_4 = ArgPacker.pack(CompatUtils2.pick10(table_4, k_4, k2_4, k3_4));
				String name_3 = ByteArrayDecoder.decodeName(buf_3, key_4, -2511);

				AsmHelperA.append(sb, name_3);
				describeIfNeeded(sb, globals, info);
				if( isTail(info) ) {
					byte[] bm2 = { 111, 109, 75, 29, 31, 23, 17, 5, 10, 95, 17, 90, 4, 8, 15, 64, 31, 23, 75, 77 };
					short[] table_5 = codeTable();
					int k3_5 = 0xdfb6 ^ IntXorHelper.unxor(ApiCallHelper.key13());
					int k_5 = 0xdcb4 ^ IntXorHelper.unxor(CompatHelper.key30());
					int k2_5 = 0x1aaaed ^ IntXorHelper.unxor(ByteArrayWriter.key10());
					String key_5 = ArgPacker.pack(CompilerUtils.pick12(table_5, k_5, k2_5, k3_5));
					String mstr2 = MenuCompatUtils.decodeStr(bm2, key_5, false);

					AsmHelperA.append(sb, mstr2);
				}
			}
			byte[] buf_5 = { 60, 109, 99, 44, 80, 65, 87, 57, 2, 70, 88, 89, 22, 91 };
			short[] table_6 = codeTable();
			int k3_6 = 0x1ab1bc ^ IntXorHelper.unxor(AppHelperUtils.key5());
			int k_6 = 0x1abacd ^ IntXorHelper.unxor(CompilerUtils.key41());
			int k2_6 = 0x1ab9ef ^ IntXorHelper.unxor(IntXorHelper.key7());
			String key_6 = ArgPacker.pack(GuardedCalls.pick9(table_6, k_6, k2_6, k3_6));
			String line_end = CompatBridge.decodeSource(buf_5, key_6, -1.4574423E09f);

			// Closing text follows the last frame, and the buffer is then turned into the returned
			// string.
			AsmHelperA.append(sb, line_end);
			return CompatUtils.toTraceString(sb);
		}
	}
}
