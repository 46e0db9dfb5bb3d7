/*
 * Holds a long, a double and a float value together in package-visible fields.
 */
package android.ext;

public class NumericHolder
{
	long longValue;
	double doubleValue;
	float floatValue;
}
