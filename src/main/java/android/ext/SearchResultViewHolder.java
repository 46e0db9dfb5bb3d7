/*
 * View holder for a search result row that adds an icon and a title on top of the base holder. The
 * icon sends both clicks and long clicks to the same listener the base holder gets.
 */
package android.ext;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.crypto.ChecksumTable;

class SearchResultViewHolder extends ViewHolderSearch
{
    final ImageView iconView;

    final TextView  titleView;


    SearchResultViewHolder(View view, CheckableClickListener listener)
    {
        super(view, listener);

        // The view ids are resolved at run time through ChecksumTable. The icon is sized by
        // Config.setIconSize before the listeners are attached.
        iconView = Config.setIconSize((ImageView) view.findViewById(ChecksumTable.resolveId(2138165764)));
        iconView.setOnClickListener(listener);
        iconView.setOnLongClickListener(listener);

        titleView = (TextView) view.findViewById(ChecksumTable.resolveId(2138166100));
    }
}
