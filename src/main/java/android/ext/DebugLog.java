package android.ext;

import java.io.FileOutputStream;

public class DebugLog
{
	/**
	 * These are compile-time constants, so javac drops any code guarded by the false ones.
	 */
	public static final boolean DEBUG = false;
	public static final boolean TRACE = false;
	public static final boolean VERBOSE = false;
	public static final boolean DUMP = false;

	public static final boolean ENABLED = true;
	public static final boolean PROFILE = false;

	private static FileOutputStream logStream = null;
	private static int level = -1;

	/**
	 * Always returns false, even though ENABLED is true.
	 */
	public static boolean isEnabled()
	{
		return false;
	}

	public static void main(String[] args) throws Throwable
	{
	}

	public static void log(String s)
	{
	}
}
