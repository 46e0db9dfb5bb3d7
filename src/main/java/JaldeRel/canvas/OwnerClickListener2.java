package JaldeRel.canvas;

import android.menu.StringDecoder;
import android.view.View;

public final class OwnerClickListener2 implements View.OnClickListener {
   public final CanvasFunction owner;

   public OwnerClickListener2(CanvasFunction owner) {
      this.owner = owner;
   }

   public static void dispatchClick(Object owner, Object view) {
      // onViewTouch runs only when CanvasGate.state() is zero or negative.
      if(CanvasGate.state() <= 0) {
         ((CanvasFunction)owner).onViewTouch((View)view);
      }

   }

   @Override
   public final void onClick(View view) {
      dispatchClick(StringDecoder.unwrap(this), view);
   }
}
