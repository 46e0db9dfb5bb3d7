/*
 * Immutable pairing of a text with an integer index, both exposed as public final fields.
 */
package android.ext;

class TextEntry {
    public final CharSequence text;
    public final int index;
    
    public TextEntry(CharSequence text, int index) {
        this.text = text;
        this.index = index;
    }
}
