package luaj;

/**
 * An error raised in Lua code or by a function it calls. The error value is a string message or
 * any Lua value. A string message gets the position "chunkname:line: " of the Lua function at
 * the error's level when it passes out of that function: level 1 is the function that raised
 * it (or called the Java function that did), 2 its caller, 0 none.
 */
public class LuaError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** How many Lua functions up the stack the position is taken from; 0 for none. */
	protected int level;

	/** The position "chunkname:line:" once it is known. */
	protected String fileline;

	/** A stack traceback, when one was added. */
	protected String traceback;

	private final LuaValue object;

	private final Throwable cause;

	/** An error for a Java exception, with its text as the message. */
	public LuaError(Throwable cause) {
		super("vm error: " + cause);
		this.cause = cause;
		this.object = null;
		this.level = 1;
	}

	public LuaError(String message) {
		this(message, 1);
	}

	public LuaError(String message, int level) {
		super(message);
		this.cause = null;
		this.object = null;
		this.level = level;
	}

	/** An error whose value is any Lua value; a string value is a message. */
	public LuaError(LuaValue message) {
		super(message.tojstring());
		this.cause = null;
		this.object = message;
		this.level = message instanceof LuaString ? 1 : 0;
	}

	/** The message with its position, or the traceback when one was added. */
	public String getMessage() {
		if (traceback != null)
			return traceback;
		String m = super.getMessage();
		if (m == null)
			return null;
		return fileline != null ? fileline + " " + m : m;
	}

	/** The error value as Lua code sees it: the message with its position, or the value raised. */
	public LuaValue getMessageObject() {
		if (object != null && !(object instanceof LuaString))
			return object;
		String m = getMessage();
		return m != null ? LuaValue.valueOf(m) : LuaValue.NIL;
	}

	public Throwable getCause() {
		return cause;
	}

	/** An error that comes from a fault of the Java code (an exception it didn't expect). */
	public static class Internal extends LuaError {
		private static final long serialVersionUID = 1L;

		public Internal(Throwable cause) {
			super(cause);
		}
	}
}
