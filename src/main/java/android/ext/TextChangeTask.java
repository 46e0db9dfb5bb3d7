package android.ext;

/**
 * A {@link Runnable} that passes the stored values to
 * {@link DownloadProgressDialog#applyProgress}.
 * 
 */
class TextChangeTask implements Runnable {
	
	final DownloadProgressDialog owner;
	private final long start, end;
	private final String text;
	private final int count, before;
	private final long after;
	private final CharSequence sequence;
	
	/**
	 * Creates a new {@link TextChangeTask} instance.
	 * 
	 * @param owner the dialog
	 */
	TextChangeTask(final DownloadProgressDialog owner, final CharSequence sequence, final long start, final long end, final int before, final int count, final long after, final String text) {
		this.owner = owner;
		this.sequence = sequence;
		this.start = start;
		this.end=end;
		this.before = before;
		this.count = count;
		this.after = after;
		this.text = text;
	}

	@Override
	public void run() {
		// Runs later with the values stored at construction. The sequence reference is kept as
		// given, so changes made to a mutable sequence afterwards are seen here.
		owner.applyProgress(sequence, start, end, before, count,after, text);
	}
}
