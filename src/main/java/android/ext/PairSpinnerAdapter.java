/*
 * Spinner adapter over FlagEntry items that puts an icon on every row's text view and colours rows
 * by the flags of the matching pair in the SystemSpinnerType.
 */
package android.ext;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class PairSpinnerAdapter extends MenuItemAdapter<FlagEntry> {

    final SystemSpinnerType type;

    PairSpinnerAdapter(SystemSpinnerType type, Context context, int resource, int textViewResourceId, FlagEntry[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        TextView tv = (TextView) v.findViewById(android.R.id.text1);

        if (tv != null) {
            Tools.setCompoundDrawable(tv, R.drawable.ic_error_white_14dp);

            // Position 0 keeps its default colour, and the bounds and null checks skip rows with
            // no pair, so a list longer than type.pairs does not throw.
            if (position > 0 &&
                position < type.pairs.length && 
                type.pairs[position] != null) {

                tv.setTextColor(AddressItem.getFlagColor(
                    type.pairs[position].flags));
            }
        }

        return v;
    }
}
