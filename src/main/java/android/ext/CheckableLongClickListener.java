/*
 * Joins the checked-change and long-click callbacks into one listener type.
 */
package android.ext;

import android.view.View;
import android.widget.CompoundButton;

interface CheckableLongClickListener extends CompoundButton.OnCheckedChangeListener, View.OnLongClickListener
{
	
}
