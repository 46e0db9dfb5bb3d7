package luaj.compiler;

/**
 * The lists the parser shares among the functions of a chunk (Lua's Dyndata): the active local
 * variables, the pending gotos and the visible labels, each with its count.
 */
class LexContext {
	/** the active local variables of all functions being compiled */
	LexState.Vardesc[] actvar = new LexState.Vardesc[16];
	/** number of active local variables */
	int depth;

	/** the pending gotos (and breaks) */
	LexState.Labeldesc[] gt = new LexState.Labeldesc[8];
	/** number of pending gotos */
	int count;

	/** the visible labels */
	LexState.Labeldesc[] label = new LexState.Labeldesc[8];
	/** number of visible labels */
	int flag;
}
