/*
 * Row holder that adds seven TextView slots, none set by its constructor, to the base holder's
 * view and listener.
 */
package android.ext;

import android.view.View;
import android.widget.TextView;

class TextViewHolder extends ViewHolderBase {
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    TextView text6;
    TextView text7;

    TextViewHolder(View itemView, ItemListener listener) {
        super(itemView, listener);
    }
}
