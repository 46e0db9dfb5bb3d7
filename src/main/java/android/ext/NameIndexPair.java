/*
 * Immutable pairing of a name with an int, which writeFlags uses as a bit mask.
 */
package android.ext;

class NameIndexPair
{
    final String name;
    final int index;


    public NameIndexPair(String name, int index)
    {
        this.name = name;
        this.index = index;
    }
}
