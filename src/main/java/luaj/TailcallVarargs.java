package luaj;

/** The results of a tail call that has not run yet; eval() runs it, and the calls it ends in, in a loop. */
final class TailcallVarargs extends Varargs {

	private LuaValue func;
	private Varargs args;
	private Varargs result;

	TailcallVarargs(LuaValue func, Varargs args) {
		this.func = func;
		this.args = args;
	}

	public boolean isTailcall() {
		return true;
	}

	public Varargs eval() {
		while (result == null) {
			Varargs r = func.onInvoke(args, true);
			if (r.isTailcall()) {
				TailcallVarargs t = (TailcallVarargs) r;
				func = t.func;
				args = t.args;
			} else {
				result = r;
				func = null;
				args = null;
			}
		}
		return result;
	}

	public LuaValue arg(int i) {
		return eval().arg(i);
	}

	public LuaValue arg1() {
		return eval().arg1();
	}

	public int narg() {
		return eval().narg();
	}

	public Varargs subargs(int start) {
		return eval().subargs(start);
	}
}
