/*
 * Adds fast-scroll indexing by splitting the adapter's items into 20 equal sections based on the
 * current count. The two mapping methods convert between sections and positions with the same
 * count/20 ratio and clamp the result. getSections() labels each section from its first position.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.socket.BufferReverser;

import android.widget.SectionIndexer;

import app.crypto.CompatUtils;

public abstract class SectionIndexListAdapter extends LongClickListAdapter implements SectionIndexer
{
	public static final int SECTION_KEY = DispatchHelpers.resolveKey(8049425);
	
	@Override
	public int getPositionForSection(int section)
	{
		int count = BufferReverser.countOf(this);
		double ratio = count / 20.0;
		// With 100 items the ratio is 5.0, so section 3 maps to position 15. For an empty adapter
		// the result is first 0, and the upper clamp then turns it into -1.
		int pos = (int) (ratio * section);
		if(pos < 0) pos = 0;
		if(pos >= count) pos = count - 1;
		return pos;
	}
	
	@Override
	public int getSectionForPosition(int position)
	{
		int count = BufferReverser.countOf(this);
		double ratio = count / 20.0;
		// With 100 items, position 47 gives 47 / 5.0 = 9.4, which truncates to section 9. With 0
		// items a positive position divides to infinity, casts to Integer.MAX_VALUE and is clamped
		// to 19.
		int section = (int) (position / ratio);
		if(section < 0) section = 0;
		if(section >= 20) section = 19;
		return section;
	}
	
	@Override
	public Object[] getSections()
	{
		Object[] labels = new Object[20];
		int count = BufferReverser.countOf(this);
		double ratio = count / 20.0;
		for(int i = 0; i < 20; i++)
		{
			int pos = (int) (ratio * i);
			// Each label comes from the section's starting position; with 100 items the labels are
			// for positions 0, 5, 10 and so on up to 95.
			labels[i] = CompatUtils.labelOf(pos);
		}
		return labels;
	}
}
