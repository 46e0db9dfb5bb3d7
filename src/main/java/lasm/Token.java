package lasm;

/** A token of assembler source: its kind, its text and the line where it starts. */
public class Token {
	/** The kind of token. */
	public int kind;
	/** The text of the token as it stands in the source. */
	public String image;
	/** The line where the token starts. */
	public int line;

	public Token(int kind, String image, int line) {
		this.kind = kind;
		this.image = image;
		this.line = line;
	}

	public String toString() {
		return image;
	}
}
