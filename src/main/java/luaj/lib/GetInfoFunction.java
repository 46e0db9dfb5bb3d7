/*
 * Implements a Lua-style getinfo call that reports facts about a function or an active call level
 * as a new table. invoke reads an optional thread, then a stack level or function, then an option
 * string, resolves a CallFrame from the debug library's call stack, and asks that stack to build a
 * DebugInfo. Each option character then copies selected DebugInfo fields into the result table
 * under DebugLib's key constants. The static helpers at the end wrap each field read, constant or
 * library call behind a comparison on some class's gate() value, yielding null, zero or false when
 * the comparison fails. Message and default strings are assembled at run time from byte arrays and
 * the shared CODES table.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketCompat;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.AppHelperC;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.GuardedCalls;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.ext.BindCheck;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppUtils;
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

import lasm.AsmHelperA;
import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaBoolean;
import luaj.LuaFunction;
import luaj.LuaLong;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaThread;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerGuards;
import luaj.compiler.LuaSupport;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CompatGates;
import app.crypto.CallHelpers;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.ValueGuards;
import app.crypto.RuntimeHelper;

final class GetInfoFunction extends VarargsFunction
{
	/**
	 * Shared table that codes() hands to every decode site in invoke; each site takes its own
	 * range of it, chosen by two XOR-derived offsets plus a key.
	 */
	private static final short[] CODES = {2584, 2590, 2584, 2589, 2584, 2580, 2589, 2670, 2589, 2671, 2584, 2665, 454,
			448, 451, 455, 454, 463, 451, 463, 454, 436, 454, 454, 3256, 3260, 3256, 3257, 3261, 3274, 3261, 3274, 3261,
			3262, 3256, 3248, 2950, 2958, 2950, 2945, 2947, 3063, 2950, 3059, 2950, 2948, 2947, 3061, 953, 955, 953,
			956, 953, 949, 953, 969, 953, 959, 953, 948, 1315, 1317, 1318, 1364, 1318, 1360, 1318, 1360, 1315, 1313,
			1315, 1362, 1645, 1647, 1645, 1647, 1640, 1561, 1640, 1567, 1645, 1567, 1645, 1560, 1795, 1794, 1798, 1792,
			1795, 1906, 1795, 1906, 1798, 1795, 1798, 1806};

	/**
	 * Owning debug library; it supplies both the globals used to find the current thread and the
	 * per-thread call stack.
	 */
	final DebugLib debugLib;

	GetInfoFunction(DebugLib debugLib)
	{
		this.debugLib = debugLib;
	}

	@Override
	public Varargs invoke(Varargs args)
	{
		LuaThread thread;
		// Argument cursor, 1-based; it moves past the optional thread, then the function or level,
		// then the option string, and the error paths below derive argument positions from its
		// final value.
		int a = 1;

		if(CompatCalls.isThreadArg(args,a)) {
			thread = HandlerTools.toThread(args,a++);
		} else {
			// With no thread argument, the thread is taken from the debug library's globals and
			// the cursor stays at 1.
			thread = CompatCalls.threadOf(globalsOf(getDebugLib(this)));
		}

		LuaValue func = SocketBridge.checkValue(args,a++);
		byte[] whatBytes = {4,15,15,103,77,17};
		short[] whatCodes = codes();
		int whatKey = 0x1ab42c^IntXorHelper.xorKey(AppHelpers.seed());
		// The option string is optional; when absent, a default decoded from whatBytes with a
		// slice of CODES is used.
		String what = AddressGate.checkString(args,a++,
				ObfuscatedHelpers.decode(whatBytes,
				ArgPacker.toKey(HandlerTools.decodeShorts(whatCodes,0x1aabdb^IntXorHelper.xorKey(ArgPacker.seed()),
				0x1aa74f^IntXorHelper.xorKey(ObjectBridge.seed()),whatKey)),true,true));

		// find the stack level
		CallStack calls = stackFor(getDebugLib(this),thread);
		CallFrame frame;

		// A numeric first argument is treated as a stack level rather than a function.
		if(ValueGuards.isNumber(func)) {
			int level = ArgChecks.checkInt(func);
			// skip the frame of this function itself
			frame = frameAt(calls,(funcOf(frameAt(calls,1))==this?level+1:level));

			// A level beyond the recorded stack yields the library's NONE value instead of a
			// table.
			if(frame == null) {
				return noneValue();
			}

			// From here func holds the frame's function, so the 'f' and 'L' options work the same
			// for levels and direct functions.
			func = funcOf(frame);
		} else {
			if(!CodecHelpers.isFunction(func)) {
				byte[] errorBytes = {3,64,11,6,67,88,10,91,69,10,69,17,9,80,19,0,91};
				short[] errorCodes = codes();
				int errorKey = 0xdb0b^IntXorHelper.xorKey(ApiGateway.mode());
				// After two reads the cursor sits past the option string, so a-2 is the function
				// argument's position: with no thread a is 3 and the error names argument 1; with
				// a thread a is 4 and it names argument 2.
				return argError(a-2,
						CompatBridge.decode(errorBytes,
						ArgPacker.toKey(CallHelpers.slice(errorCodes,
						0x1ac255^IntXorHelper.xorKey(CharSeqGate.seed()),
						0x1abe4a^IntXorHelper.xorKey(LibHelper.seed()),errorKey)),1.4424554E09F));
			}
			// A direct function is matched to its active frame, if any, so frame-dependent facts
			// such as the current line can still be reported.
			frame = frameFor(calls,func);
		}

		// actually get the info
		DebugInfo ar = makeInfo(calls,what,(LuaFunction)func,frame);

		// fill the result
		LuaValue ret = new LuaTable();

		// Options are processed in string order; a repeated letter rewrites the same keys with the
		// same values, so duplicates are harmless.
		for(int i = 0; i < LengthGate.lengthOf(what); ++i) {
			switch(StringDecoder3.charAt(what,i)) {
				case 'S':
					MenuCompatUtils.put(ret,keySource(),toLuaString(sourceOf(ar)));
					MenuCompatUtils.put(ret,keyShortSource(),toLuaString(shortSourceOf(ar)));
					MenuCompatUtils.put(ret,keyWhat(),toLuaString(whatOf(ar)));
					// Line numbers are stored as Lua integers through longValue, widening the int
					// fields.
					MenuCompatUtils.put(ret,keyLineDefined(),longValue(lineDefinedOf(ar)));
					MenuCompatUtils.put(ret,keyLastLineDefined(),longValue(lastLineDefinedOf(ar)));
					break;

				case 'l':
					MenuCompatUtils.put(ret,keyCurrentLine(),longValue(currentLineOf(ar)));
					break;

				case 'u':
					MenuCompatUtils.put(ret,keyNUps(),longValue(nUpsOf(ar)));
					MenuCompatUtils.put(ret,keyNParams(),longValue(nParamsOf(ar)));
					// The vararg flag goes through trueValue and falseValue, while the tail-call
					// flag uses toLuaBool; both produce Lua booleans.
					MenuCompatUtils.put(ret,keyIsVarArg(),(isVarargOf(ar)?trueValue():falseValue()));
					break;

				case 't':
					MenuCompatUtils.put(ret,keyTailCall(),toLuaBool(isTailCall(ar)));
					break;

				case 'n':
					// A missing name is stored as nil, whereas nameWhat is converted
					// unconditionally.
					MenuCompatUtils.put(ret,keyName(),(nameOf(ar)!=null?Casts.toLuaValue(nameOf(ar)):nilValue()));
					MenuCompatUtils.put(ret,keyNameWhat(),Casts.toLuaValue(nameWhatOf(ar)));
					break;

				case 'f':
					// func is checked because it may not be set when a level was resolved through
					// a frame.
					if(func!=null){
						MenuCompatUtils.put(ret,keyFunc(),func);
					}
					break;

				case 'L':
					// Active lines exist only for closures with a prototype; other functions leave
					// the key absent.
					if(SocketHelper.isClosure(func)) {
						LuaTable lines = new LuaTable();
						MenuCompatUtils.put(ret,keyActiveLines(),lines);

						int[] lineInfo = StringDecoder3.lineInfo(ObfuscatedHelpers.prototypeOf(IntXorHelper.toClosure(func)));
						// Each line entry becomes a key mapped to true, so a line listed several
						// times in the prototype appears once in the table.
						for(int line:lineInfo) {
							AppHelper.putField(lines,longValue(line),trueValue());
						}
					}
					break;

				default:
				{
					char option = StringDecoder3.charAt(what,i);
					// a-1 is the option string's position: with no thread a is 3, so the error
					// names argument 2.
					int optionArg = a-1;
					byte[] messageBytes = {83,7,83,20,94,23,80,7,69,8,87,95,88};
					short[] messageCodes = codes();
					int messageKey = 0x1abfdf^IntXorHelper.xorKey(MenuHelper.seed());
					String message = ByteArrayDecoder.decode(messageBytes,
							ArgPacker.toKey(AddressGate.slice(messageCodes,
							0x1ab2b3^IntXorHelper.xorKey(DispatchHelpers.tag()),
							0x1ac1cf^IntXorHelper.xorKey(AppHelperC.seed()),messageKey)),16765);
					byte[] prefixBytes = {92,92,21,2,8,88,81,18,12,19,16,88,90,92,89,67,67};
					short[] prefixCodes = codes();
					int prefixKey = 0x1ac54a^IntXorHelper.xorKey(AndroidLuaBridge.seed());
					String prefix = CodecHelpers.decode(prefixBytes,
							ArgPacker.toKey(AppHelperUtils.slice(prefixCodes,
							0x1abe1f^IntXorHelper.xorKey(AppUtils.gate()),
							0x1ac5af^IntXorHelper.xorKey(CanvasTableC.seed()),prefixKey)),-2105339624L);
					// The message is built in order: decoded prefix, the bad option char, a
					// decoded separator and the char again as a string, a position phrase with the
					// 1-based index, a joining phrase, the whole option string, then a decoded
					// suffix.
					StringBuilder builder = SocketCompat.appendChar(new StringBuilder(prefix),option);
					byte[] codeBytes = {30,20,57,6,72};
					short[] codeCodes = codes();
					int codeKey = 0xd7b0^IntXorHelper.xorKey(Casts.seed());
					StringBuilder withCode = MenuHelper.append(MenuHelper.append(builder,
							MenuCompatUtils.decode(codeBytes,
							ArgPacker.toKey(CompatHelpers.slice(codeCodes,
							0x1aaaec^IntXorHelper.xorKey(ScriptHelper.seed()),
							0x1ac252^IntXorHelper.xorKey(FileGate.seed()),codeKey)),false)),
							IntToString.charString(option));
					byte[] positionBytes = {59,67,0,18,65,8,8,7,4,30,65};
					short[] positionCodes = codes();
					int positionKey = 0x1aa96a^IntXorHelper.xorKey(ValueGuards.seed());
					StringBuilder withPosition = IntToString.appendInt(MenuHelper.append(withCode,
							ObfuscatedHelpers.decode(positionBytes,
							ArgPacker.toKey(ValueGuards.slice(positionCodes,
							0x1ac958^IntXorHelper.xorKey(AppHelperUtils.seed()),
							0x1aba29^IntXorHelper.xorKey(ApiBridge.seed()),positionKey)),true,false)),i+1);
					byte[] inBytes = {66,81,89,23,66};
					short[] inCodes = codes();
					int inKey = 0x1aaff2^IntXorHelper.xorKey(CompilerGuards.seed());
					StringBuilder withWhat = MenuHelper.append(MenuHelper.append(withPosition,
							ByteArrayDecoder.decode(inBytes,
							ArgPacker.toKey(MenuCompatUtils.slice(inCodes,
							0x1ab31f^IntXorHelper.xorKey(CodecHelpers.seed()),
							0x1abe4f^IntXorHelper.xorKey(AsmHelperA.seed()),inKey)),-26525)),what);
					byte[] suffixBytes = {20};
					short[] suffixCodes = codes();
					int suffixKey = 0x1abc35^IntXorHelper.xorKey(LuaSupport.seed());
					// This call uses the three-argument argError overload, passing the decoded
					// message and the assembled text as its two strings.
					argError(optionArg,message,
							CompatHelper.builderToString(MenuHelper.append(withWhat,
							CodecHelpers.decode(suffixBytes,
							ArgPacker.toKey(CompatHelpers.segment(suffixCodes,
							0x1ab2b6^IntXorHelper.xorKey(RuntimeHelper.seed()),
							0x1aaee9^IntXorHelper.xorKey(BufferReverser.seed()),suffixKey)),1207163413L))));
					break;
				}
			}
		}

		// The table holds only the keys of the recognised options; an empty option string yields
		// an empty table.
		return ret;
	}

	/**
	 * Every helper from here on casts its Object arguments to the needed type, reads one field or
	 * constant or calls one method, and does so only when its guard comparison holds; otherwise it
	 * returns null, zero or false.
	 */
	public static boolean isTailCall(Object info){if(AppUtils.gate()>0)return((DebugInfo)info).tail;return false;}

	public static LuaString keyFunc(){if(CallHelpers.gate()>0)return DebugLib.KEY_FUNC;return null;}

	public static LuaLong longValue(long v){if(ApiBridge.gate()<=0)return valueOf(v);return null;}

	public static LuaString keyNParams(){if(IntToString.gate()<0)return DebugLib.KEY_NPARAMS;return null;}

	public static LuaString keyName(){if(BindCheck.gate()>=0)return DebugLib.NAME;return null;}

	/**
	 * Delegates to CallStack.describe, which uses the option string to decide which facts to
	 * gather for the function and frame.
	 */
	public static DebugInfo makeInfo(Object stack,Object what,Object func,Object frame){if(StringUtils.gate()>0)return((CallStack)stack).describe((String)what,(LuaFunction)func,(CallFrame)frame);return null;}

	/**
	 * The parameter count is cast to short for the caller, which then widens it back through
	 * longValue.
	 */
	public static short nParamsOf(Object info){if(CallHelpers.gate()>=0)return(short)((DebugInfo)info).numParams;return(short)0;}

	public static LuaString keyTailCall(){if(AppHelperC.gate()<=0)return DebugLib.KEY_TAILCALL;return null;}

	public static LuaString keySource(){if(CompatUtils.gate()<=0)return DebugLib.KEY_SOURCE;return null;}

	public static boolean isVarargOf(Object info){if(CompatGates.gate()>0)return((DebugInfo)info).isVararg;return false;}

	public static LuaValue noneValue(){if(BindCheck.gate()>=0)return NONE;return null;}

	/**
	 * The debug library keeps a separate CallStack per thread; this picks the one for the resolved
	 * thread.
	 */
	public static CallStack stackFor(Object lib,Object thread){if(ByteArrayWriter.gate()<=0)return((DebugLib)lib).stackFor((LuaThread)thread);return null;}

	public static LuaBoolean toLuaBool(boolean v){if(MenuCompatUtils.gate()<0)return valueOf(v);return null;}

	public static DebugLib getDebugLib(Object function){if(AppHelperUtils.gate()>=0)return((GetInfoFunction)function).debugLib;return null;}

	/**
	 * Level lookup on the stack; invoke also probes level 1 here to test whether the top frame is
	 * this function.
	 */
	public static CallFrame frameAt(Object stack,int level){if(CompatGates.gate()>=0)return((CallStack)stack).frameAt(level);return null;}

	public static LuaFunction funcOf(Object frame){if(GuardedCalls.gate()<=0)return((CallFrame)frame).function;return null;}

	public static String nameWhatOf(Object info){if(ScriptHelper.gate()>0)return((DebugInfo)info).nameWhat;return null;}

	public static LuaString toLuaString(Object s){if(SocketCompat.gate()<=0)return valueOf((String)s);return null;}

	/**
	 * Searches the stack for a frame running the given value, unlike frameAt which indexes by
	 * level.
	 */
	public static CallFrame frameFor(Object stack,Object value){if(LuaBridge.gate()<0)return((CallStack)stack).findFrame((LuaValue)value);return null;}

	public static int lastLineDefinedOf(Object info){if(FileGate.gate()>=0)return((DebugInfo)info).lastLine;return 0;}

	public static LuaString keyLastLineDefined(){if(ArgChecks.gate()>0)return DebugLib.KEY_LASTLINEDEFINED;return null;}

	public static LuaString keyActiveLines(){if(ProxyHelper.gate()>=0)return DebugLib.KEY_ACTIVELINES;return null;}

	public static int currentLineOf(Object info){if(AndroidLuaBridge.gate()<=0)return((DebugInfo)info).currentLine;return 0;}

	public static LuaString keyWhat(){if(StringDecoder.gate()<0)return DebugLib.KEY_WHAT;return null;}

	public static Globals globalsOf(Object lib){if(ValueGuards.gate()<0)return((DebugLib)lib).globals;return null;}

	public static short nUpsOf(Object info){if(ByteArrayDecoder.gate()>=0)return((DebugInfo)info).nUps;return(short)0;}

	public static LuaString keyNUps(){if(AsmHelperA.gate()<0)return DebugLib.KEY_NUPS;return null;}

	public static LuaString keyLineDefined(){if(Casts.gate()<=0)return DebugLib.KEY_LINEDEFINED;return null;}

	public static LuaString keyIsVarArg(){if(SocketBridge.gate()>0)return DebugLib.KEY_ISVARARG;return null;}

	public static String sourceOf(Object info){if(SocketCompat.gate()<=0)return((DebugInfo)info).source;return null;}

	public static LuaString keyCurrentLine(){if(AddressGate.gate()<0)return DebugLib.KEY_CURRENTLINE;return null;}

	public static LuaString keyShortSource(){if(StringDecoder.gate()<0)return DebugLib.KEY_SHORTSOURCE;return null;}

	public static LuaBoolean trueValue(){if(ByteArrayDecoder.gate()>0)return TRUE;return null;}

	public static LuaValue nilValue(){if(AppUtils.gate()>=0)return NIL;return null;}

	public static LuaString keyNameWhat(){if(HandlerTools.gate()<=0)return DebugLib.KEY_NAMEWHAT;return null;}

	/**
	 * Two-argument overload, used when the function argument is neither a number nor a function.
	 */
	public static LuaValue argError(int arg,Object message){if(SocketUtils.gate()>0)return argerror(arg,(String)message);return null;}

	public static String whatOf(Object info){if(CompatCalls.gate()>0)return((DebugInfo)info).what;return null;}

	public static String shortSourceOf(Object info){if(CompatHelpers.gate()>=0)return((DebugInfo)info).shortSrc;return null;}

	public static int lineDefinedOf(Object info){if(ObjectBridge.gate()>0)return((DebugInfo)info).firstLine;return 0;}

	public static String nameOf(Object info){if(BufferReverser.gate()<0)return((DebugInfo)info).name;return null;}

	public static LuaBoolean falseValue(){if(AppHelperUtils.gate()>=0)return FALSE;return null;}

	/**
	 * Three-argument overload, used for an unknown option character.
	 */
	public static LuaValue argError(int arg,Object expected,Object got){if(ObfuscatedHelpers.gate()>0)return argerror(arg,(String)expected,(String)got);return null;}

	/**
	 * Returns the shared CODES array itself rather than a copy, so every decode site reads the
	 * same data.
	 */
	public static short[] codes(){if(StringDecoder3.mode()<=0)return CODES;return null;}

}
