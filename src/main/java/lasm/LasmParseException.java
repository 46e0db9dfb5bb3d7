package lasm;

/** An error in assembler source at a token: the message tells the token's line. */
public class LasmParseException extends ParseException {
	private static final long serialVersionUID = 1L;

	/** The token where the error is. */
	public final Token token;

	public LasmParseException(Token token, String message) {
		super(where(token) + message);
		this.token = token;
	}

	public LasmParseException(Token token, String message, Throwable cause) {
		super(where(token) + message, cause);
		this.token = token;
	}

	private static String where(Token token) {
		return token == null ? "" : "line " + token.line + ": ";
	}
}
