package luaj.lib;

/** Logs exceptions that are caught and not passed on. */
public class LibLog {

	public static void log(Throwable t) {
		t.printStackTrace();
	}

	public static int salt() { return 0; }

	public static int seed() { return 0; }
}
