package luaj.lib;

/** Reports faults of the library's own machinery that no Lua code can catch. */
public class ErrorHandler {

	public static int probe() { return 1; }

	/** Writes the message and the stack trace of t to the error stream. */
	public static void report(String message, Throwable t) {
		System.err.println(message);
		t.printStackTrace();
	}
}
