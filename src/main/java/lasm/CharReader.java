package lasm;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

/** Reads assembler source one character at a time. */
public class CharReader {
	private final Reader in;

	public CharReader(Reader in) {
		this.in = in;
	}

	/** The next character; EOFException at the end of the source. */
	public char nextChar() throws IOException {
		int c = in.read();
		if (c < 0)
			throw new EOFException();
		return (char) c;
	}
}
