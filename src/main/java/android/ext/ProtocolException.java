package android.ext;

/**
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
class ProtocolException extends Exception
{
	private static final long serialVersionUID = 5048233518751878881L;

	public ProtocolException(String msg)
	{
		super(msg);
	}
}
