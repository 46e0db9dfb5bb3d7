package JaldeRel.canvas;

import android.lang.ByteArrayDecoder;
import android.view.View;

import app.crypto.ScriptHelper;

public final class OwnerClickListener implements View.OnClickListener {
   public final CanvasFunction owner;

   public OwnerClickListener(CanvasFunction owner) {
      this.owner = owner;
   }

   public static void dispatchClick(Object owner, Object view) {
      // The click reaches the owner only when ScriptHelper.check() is positive; zero or negative
      // drops it.
      if(ScriptHelper.check() > 0) {
         ((CanvasFunction)owner).onViewClick((View)view);
      }

   }

   @Override
   public final void onClick(View view) {
      dispatchClick(ByteArrayDecoder.unwrap(this), view);
   }
}
