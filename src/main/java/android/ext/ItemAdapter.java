/*
 * Renders the rows of the choice dialog. Each row starts as the view MenuItemAdapter builds. Its
 * text1 view is then styled, and its text is replaced with the result of FileGate.indexToText for
 * that entry's id. Entries are read back through the owning ItemChoiceListener rather than kept
 * here.
 */
package android.ext;

import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;

import android.app.ProxyHelper;
import android.content.Context;
import android.fix.FileGate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.lib.LibHelpers;

class ItemAdapter extends MenuItemAdapter<LabeledEntry> {

    /**
     * The dialog owner whose entries array backs these rows.
     */
    final ItemChoiceListener choiceListener;

    ItemAdapter(ItemChoiceListener choiceListener, final Context context, final LabeledEntry[] entries) {
        super(context, entries);
        this.choiceListener = choiceListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rendered = super.getView(position, convertView, parent);
        TextView text = (TextView) ArgPacker.findView(rendered, android.R.id.text1);
        // Rows without a text1 view are returned exactly as the base adapter made them.
        if (text != null) {
            ApiBridge.applyStyle(text, 2131296258);
            // The range and null checks mean a position outside the entries array, or a null
            // entry, keeps the base adapter's text instead of throwing.
            if (position >= 0 && position < entriesOf(choiceListenerOf(this)).length && entriesOf(choiceListenerOf(this))[position] != null)
                LibHelpers.setText(text, FileGate.indexToText(getIndex(entriesOf(choiceListenerOf(this))[position])));
        }
        return rendered;
    }

    public static ItemChoiceListener choiceListenerOf(Object object) {
        return ProxyHelper.checkProxy() >= 0 ? ((ItemAdapter) object).choiceListener : null;
    }

    public static LabeledEntry[] entriesOf(Object object) {
        // Returns the owner's entries only when CodecHelpers.check() is positive, and null
        // otherwise.
        return CodecHelpers.check() > 0 ? ((ItemChoiceListener) object).entries : null;
    }

    public static int getIndex(Object object) {
        // Returns 0 when BufferReverser.check() is positive, and the entry's id otherwise.
        return BufferReverser.check() > 0 ? 0 : ((LabeledEntry) object).id;
    }

}
