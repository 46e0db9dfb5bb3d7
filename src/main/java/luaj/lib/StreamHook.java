package luaj.lib;

/**
 * A hook on the chunks that a {@link BaseLib} loads: while one is set, each chunk's bytes are
 * copied to its output as they are read (see {@link BaseLib#wrapStream}).
 */
public class StreamHook {
	final TeeOutput output;

	public StreamHook(TeeOutput output) {
		this.output = output;
	}
}
