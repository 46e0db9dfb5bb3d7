package android.ext;

/**
 * Holds both arrays by reference. The size field starts at 0.
 */
class SampleBuffer
{
	long[] values;
	int[] counts;
	int size;

	public SampleBuffer(long[] values, int[] counts)
	{
		this.values = values;
		this.counts = counts;
	}
}
