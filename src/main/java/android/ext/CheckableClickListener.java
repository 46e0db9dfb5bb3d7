/*
 * Joins the checked-change, long-click and click callbacks into one listener type.
 */
package android.ext;

import android.view.View;

interface CheckableClickListener extends CheckableLongClickListener, View.OnClickListener
{
	
}
