package android.ext;

/**
 * A text typed into an input, with the type of the input and how often it was used.
 */
public class HistoryEntry {
    public String text;
    public final int type;
    public int count;

    HistoryEntry(String text, int type, int count) {
        this.text = text;
        this.type = type;
        this.count = count;
    }

    @Override
    public String toString() {
        return text;
    }
}
