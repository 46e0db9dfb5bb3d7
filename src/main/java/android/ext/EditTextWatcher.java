package android.ext;

public interface EditTextWatcher
{
	/**
	 * Receives the EditText that changed, so one watcher can serve several fields.
	 */
	public void onTextChanged(EditText self, CharSequence s, int start, int before, int count);
	public void onSelectionChanged(EditText self, int start, int end);
}
