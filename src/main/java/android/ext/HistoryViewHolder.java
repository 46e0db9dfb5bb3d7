package android.ext;

/**
 * The views of one history row: the field that edits the text, and the entry it is bound to (none
 * while the row is not bound).
 */
class HistoryViewHolder {
    final EditText editText;
    HistoryEntryHolder entryHolder;

    HistoryViewHolder(EditText editText) {
        this.editText = editText;
    }
}
