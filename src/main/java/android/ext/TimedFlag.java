/*
 * Holds a public boolean flag paired with a long time value.
 */
package android.ext;

public class TimedFlag
{
	public boolean flag;
	public long time;
}
