package luaj.lib;

/** The name of a called function and what kind of name it is (global, local, method, field, ...). */
class StringPair {
	/** The name. */
	final String text;
	/** What kind of name it is. */
	final String label;

	StringPair(String text, String label) {
		this.text = text;
		this.label = label;
	}
}
