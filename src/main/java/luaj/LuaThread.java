package luaj;

/** A Lua thread. The main thread of a Globals is the one that runs its code. */
public class LuaThread extends LuaValue {

	public static final int STATUS_INITIAL = 0;
	public static final int STATUS_SUSPENDED = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_NORMAL = 3;
	public static final int STATUS_DEAD = 4;

	public final State state;

	/** The globals whose code this thread runs. */
	public final Globals globals;

	/** The main thread of globals. */
	public LuaThread(Globals globals) {
		this.globals = globals;
		this.state = new State();
		state.status = STATUS_RUNNING;
	}

	public int type() {
		return TTHREAD;
	}

	public String typename() {
		return "thread";
	}

	public boolean isthread() {
		return true;
	}

	public LuaThread checkthread() {
		return this;
	}

	/** What the thread is doing, and where its innermost Lua function stands. */
	public static class State {
		/** one of the STATUS constants */
		public int status;
		/** the line of the last instruction run */
		public int lastline;
		/** the pc of the last instruction run */
		public int oldpc;
	}
}
