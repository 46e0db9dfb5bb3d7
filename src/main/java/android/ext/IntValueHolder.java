package android.ext;

/**
 * Gives read and write access to a single int value.
 */
public interface IntValueHolder 
{
	public int getValue();
	public void setValue(int val);
}
