package JaldeRel.canvas;

import android.content.DialogInterface;
import android.ext.CastHelper;

import luaj.lib.LibHelpers;

public final class DialogFlagsClickListener2 implements DialogInterface.OnClickListener {
   public final boolean[] flags;

   public DialogFlagsClickListener2(boolean[] flags) {
      this.flags = flags;
   }

   /**
    * The click is forwarded to CanvasFunction only when LibHelpers.check() is zero or more;
    * otherwise nothing happens.
    */
   public static void dispatchClick(Object flags, Object dialog, int which) {
      if(LibHelpers.check() >= 0) {
         CanvasFunction.onDeclineClick((boolean[])flags, (DialogInterface)dialog, which);
      }

   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dispatchClick(CastHelper.unwrap(this), dialog, which);
   }
}
