package luaj.compiler;

/**
 * The lists the parser shares among the functions of a chunk (Lua's Dyndata): the active local
 * variables, the pending gotos and the visible labels, each with its count.
 */
class LexContext {
	/** the active local variables of all functions being compiled */
	ShortKey[] actvar = new ShortKey[16];
	/** number of active local variables */
	int depth;

	/** the pending gotos (and breaks) */
	NameToken[] gt = new NameToken[8];
	/** number of pending gotos */
	int count;

	/** the visible labels */
	NameToken[] label = new NameToken[8];
	/** number of visible labels */
	int flag;
}
