package android.ext;

/**
 * The history entry that one row shows and edits.
 */
class HistoryEntryHolder {
    HistoryEntry entry;

    HistoryEntryHolder(HistoryEntry entry) {
        this.entry = entry;
    }
}
