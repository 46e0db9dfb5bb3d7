/*
 * Runs one Script on its own thread and reports how it ended. The run method announces the start
 * to MainService, prepares and executes the script, then sorts the outcome into an exit, an
 * interruption or an error report. It then prints I/O totals, closes the script and shows the
 * collected output in an end dialog, with a rerun button for file scripts. MainService.onScriptEnd
 * and hiding the overlay come last, whatever happened before.
 */
package android.ext;

import L.Mx.StringCipher;
import L.Mx.StringDecoder2;

import JaldeRel.FloatingOverlay;
import JaldeRel.ShortKeyDecoder;
import JaldeRel.socket.HexStringDecoder2;

import android.app.ScriptSlicer;
import android.content.DialogInterface;
import android.fix.StringDecoder;
import android.lang.CharDecoder;
import android.menu.StringDecryptor;

import java.io.File;

import lasm.ShortDecoder;
import lasm.StackTraceFormatter;

import luaj.LuaError;

import app.crypto.ScriptCodec;
import app.crypto.StringTable;
import app.crypto.XorDecoder;
import app.crypto.XorHexDecoder2;

class ScriptRunner extends Thread
{
	final Script script;

	private static final short[] ENCODED = {2702,2702,2699,2809,2702,2810,2699,2691,2702,2698,2702,2808,
		1381,1379,1381,1379,1381,1303,1381,1300,1376,1377,1376,1300,
		2521,2526,2524,2478,2524,2473,2521,2479,2521,2520,2524,2524,
		1097,1096,1100,1102,1100,1080,1097,1087,1100,1098,1097,1092,
		1915,1917,1918,1914,1915,1807,1918,1801,1915,1914,1918,1802,
		3152,3154,3157,3157,3157,3164,3152,3104,3157,3111,3157,3111,
		675,683,675,674,678,682,675,722,678,679,675,725,
		447,444,447,444,442,460,447,439,447,462,447,439,
		1519,1515,1514,1517,1519,1511,1519,1518,1514,1512,1514,1433,
		434,434,439,436,439,446,439,438,434,439,434,447,
		497,497,500,390,500,391,497,391,500,499,500,508,
		2022,2020,2022,2021,2019,1942,2019,1941,2019,2022,2019,1937
	};

	public ScriptRunner(Script script)
	{
		super(XorDecoder.decode(new byte[] {55,91,16,89,19,17,68,76,10,66,6,4,0}, StringTable.resolve(ShortDecoder.decode(ENCODED,0x1ab9cc ^ StringDecoder.hashOf("\u06e4\u06df\u06e7"),0x1ac9cc ^ StringDecoder.hashOf("\u06e8\u06e7\u06df"),0x1accbc ^ StringDecoder.hashOf("\u06e7\u06e7\u06e7"))), false));
		this.script = script;
		// Registration happens as soon as the runner is built, before the thread can be started.
		ExceptionHandler.register(this);
	}

	@Override
	public void run()
	{
		MainService service = MainService.instance;
		// All reporting sits inside this try, so a failure while reporting is only logged and the
		// two end steps below still run.
		try
		{
		service.onScriptStart(script);

		if (Main.notLatest) {}

		script.prepare();
		Throwable error = null;
		try
		{
			script.execute();
		}
		catch (Script.OsExit e)
		{
			Log.d(XorDecoder.decode(new byte[] {100,1,71,10,67,23,23,11,91,23,86,17,69,23,69,23,86,7,23,0,76,67,64,6,91,4,15,67}, StringTable.resolve(StringDecoder2.decode(ENCODED,0x1ac976 ^ StringDecoder.hashOf("\u06e8\u06e3\u06e1"),0x1ab600 ^ StringDecoder.hashOf("\u06e3\u06df\u06e8"),0x1ac14e ^ StringDecoder.hashOf("\u06e7\u06e7\u06e5"))), 1.6243676E09F) + e.getMessage());
			// A script exit is not treated as an error: exit code 3 is appended to the printed
			// text, while code 0 gets a fixed ending with no number.
			script.output(ResourceHelper.getString(2131165992) + (e.code != 0
				? XorDecoder.decode(new byte[] {8,16}, StringTable.resolve(ShortKeyDecoder.decode(ENCODED,0xdcca ^ StringDecoder.hashOf("\u06e5\u06e3"),0x1ac96f ^ StringDecoder.hashOf("\u06e8\u06e4\u06df"),0x1aab69 ^ StringDecoder.hashOf("\u06e0\u06e0\u06e6"))), -1.0899299E09F) + e.code
				: XorDecoder.decode(new byte[] {72}, StringTable.resolve(ShortStringDecoder.decode(ENCODED,0x1aa75f ^ StringDecoder.hashOf("\u06df\u06e2\u06e6"),0x1aa70c ^ StringDecoder.hashOf("\u06df\u06df\u06e0"),0x1ab5ae ^ StringDecoder.hashOf("\u06e4\u06df\u06e6"))), -78801540L)));
		}
		catch (LuaError e)
		{
			Throwable cause = e.getCause();
			// This counts as an interruption only when the cause is an InterruptedException and
			// interruptId is nonzero. With id 0 it falls to the else branch and is reported as an
			// ordinary error.
			if (cause instanceof InterruptedException && script.interruptId != 0)
			{
				Log.d(XorDecoder.decode(new byte[] {102,2,66,80,21,18,21,21,88,75,0,7,81,65,89,87,17,3,71,19,69,73,17,3,81,91,16}, StringTable.resolve(CharDecoder.decode(ENCODED,0x1abe41 ^ StringDecoder.hashOf("\u06e5\u06e4\u06e0"),0x1ac16a ^ StringDecoder.hashOf("\u06e6\u06e0\u06e0"),0x1abf5f ^ StringDecoder.hashOf("\u06e4\u06e5\u06e1"))), -108551835L) + script.interruptId, cause);
				script.output(ResourceHelper.getString(2131165993)
					+ XorDecoder.decode(new byte[] {68,107}, StringTable.resolve(HexStringDecoder2.decode(ENCODED,0x1ac126 ^ StringDecoder.hashOf("\u06e6\u06df\u06e3"),0xdc69 ^ StringDecoder.hashOf("\u06e3\u06e8"),0x1abfa1 ^ StringDecoder.hashOf("\u06e5\u06e4\u06e5"))), 110809822L)
					+ script.interruptId
					+ XorDecoder.decode(new byte[] {57}, StringTable.resolve(ScriptCodec.decode(ENCODED,0x1aba1c ^ StringDecoder.hashOf("\u06e4\u06e4\u06e4"),0x1aba4b ^ StringDecoder.hashOf("\u06e4\u06e3\u06e6"),0x1aaa1e ^ StringDecoder.hashOf("\u06e0\u06e8\u06e2"))), -1067803960L));
			}
			else
			{
				// Internal errors also go to ExceptionHandler without being rethrown, and are then
				// reported like any other error.
				if (e instanceof LuaError.Internal) ExceptionHandler.handle(currentThread(), e, false);
				error = e;
			}
		}
		catch (Throwable e)
		{
			error = e;
		}

		// Bit 4 is set only when a file-based trace is put in front of the report; the value
		// travels to the dialog.
		int flags = 0;

		if (error != null)
		{
			OutOfMemoryError outOfMemory = null;
			String str = null;

			try
			{
			Log.d(XorDecoder.decode(new byte[] {100,86,65,91,22,23,23,80,65,64,9,17}, StringTable.resolve(ScriptSlicer.slice(ENCODED,0x1ab32f ^ StringDecoder.hashOf("\u06e2\u06e6\u06e7"),0x1ac988 ^ StringDecoder.hashOf("\u06e8\u06e5\u06e1"),0x1aa234 ^ StringDecoder.hashOf("\u06df\u06e2\u06e4"))), -2.453425E08F), error);

			str = Log.stackTraceOf(error);
			String msg = error.getMessage();
			// The message is prepended only when the trace lacks it. For example, message "boom"
			// with a trace already containing "boom" stays as is.
			if (msg != null && !str.contains(msg)) str = msg + '\n' + str;

			if (error instanceof LuaError)
			{
				int resId = 0;
				// The first hint applies when the message contains either of two markers. The next
				// check replaces it whenever the target is a usable file, so the file hint wins.
				// Nothing is printed if neither case matched.
				if (msg != null && (msg.contains(XorDecoder.decode(new byte[] {95,25,114,43,37,109,58,104,115}, StringTable.resolve(XorHexDecoder2.decode(ENCODED,0x1ac8d1 ^ StringDecoder.hashOf("\u06e8\u06df\u06e0"),0x1aabae ^ StringDecoder.hashOf("\u06e0\u06e6\u06e8"),0x1aa28c ^ StringDecoder.hashOf("\u06e0\u06e4\u06e4"))), 24494)) ||
				msg.contains(XorDecoder.decode(new byte[] {89,89,65,9,88}, StringTable.resolve(StringDecryptor.decode(ENCODED,0x1aaac3 ^ StringDecoder.hashOf("\u06e0\u06e0\u06e7"),0x1aa7ad ^ StringDecoder.hashOf("\u06df\u06e4\u06e6"),0x1ac157 ^ StringDecoder.hashOf("\u06e7\u06e0\u06e4"))), 1.164542788E09)))) resId = 2131165997;
				if (script.target instanceof File && Tools.isUsable((File)script.target)) resId = 2131165998;
				if (resId != 0) script.output(Tools.format(ResourceHelper.getString(2131165996),ResourceHelper.getString(resId)));
			}

			if (script.target instanceof File)
			{
				String trace = StackTraceFormatter.format(error, ((File)script.target).getAbsolutePath(), true);
				if (trace != null && trace.length() > 0)
				{
					str = trace + str;
					flags |= 4;
				}
			}
			}
			catch (OutOfMemoryError e)
			{
				try
				{
					// If building the report ran out of memory, the error's own text is tried
					// instead. If even that fails, the error is kept for the short message below.
					str = e.toString() + '\n';
				}
				catch (OutOfMemoryError e2)
				{
					outOfMemory = e2;
				}
			}

			// The full report is printed only while memory lasts. An OutOfMemoryError here also
			// switches to the short message.
			if (outOfMemory == null)
			{
				try
				{
					if (Main.notLatest) script.output(ResourceHelper.getString(2131165736));
					String header = Tools.getString(2131165994);
					script.output(header + '\n' + str);
				}
				catch (OutOfMemoryError e)
				{
					outOfMemory = e;
				}
			}

			if (outOfMemory != null)
			{
				script.output(Tools.getString(2131165995) + XorDecoder.decode(new byte[] {92,69}, StringTable.resolve(XorHexDecoder2.decode(ENCODED,0x1aab3b ^ StringDecoder.hashOf("\u06e0\u06e7\u06e6"),0x1abda0 ^ StringDecoder.hashOf("\u06e5\u06e0\u06e7"),0x1ac5f0 ^ StringDecoder.hashOf("\u06e6\u06e6\u06e3"))), false) + outOfMemory.toString());
			}
		}

		// Totals are printed only when the script opened files or wrote bytes. The rate comes from
		// elapsed time and bytes written.
		if (script.stats.openFiles != 0 || script.stats.writeBytes != 0)
		{
			script.output(Tools.format(ResourceHelper.getString(2131165991), Tools.formatRate(Tools.elapsedTime(), script.stats.writeBytes), script.stats.openFiles));
		}

		// Every output call comes before close, and the dialog text is read from script.reader
		// afterwards.
		script.close();

		DialogInterface.OnClickListener listener = null;
		String label = null;
		// Only a file target can run again, so only then does the dialog get a label and
		// ScriptRerunListener; otherwise both stay null.
		if (script.target instanceof File)
		{
			label = ResourceHelper.getString(2131165426);
			listener = new ScriptRerunListener(this);
		}
		service.showScriptEnd(new DialogShowTask(this,Tools.getString(2131165724) + StringTable.resolve("") + script.reader.readAll().trim(), flags, label, listener));
		}
		catch (Throwable e)
		{
			Log.d(XorDecoder.decode(new byte[] {106,81,19,91,22,66,25,64,20,92,70,83,65,81,4,66,18,95,86,92}, StringTable.resolve(StringCipher.decode(ENCODED,0x1ac240 ^ StringDecoder.hashOf("\u06e6\u06e5\u06e7"),0x1abd8b ^ StringDecoder.hashOf("\u06e5\u06df\u06e1"),0x1aa509 ^ StringDecoder.hashOf("\u06df\u06e4\u06df"))), true), e);
		}
		// These steps sit outside the outer try, so the service always hears the script ended. The
		// overlay is hidden unless it is already destroyed.
		service.onScriptEnd(script);
		if (!FloatingOverlay.isDestroyed())
			FloatingOverlay.getInstance().hide();
	}
}
