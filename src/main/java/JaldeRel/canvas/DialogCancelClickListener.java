package JaldeRel.canvas;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
   /**
    * Holds no state, so one shared instance serves every dialog, and the private constructor
    * prevents others.
    */
   public static final DialogCancelClickListener INSTANCE = new DialogCancelClickListener();

   private DialogCancelClickListener() {
   }

   public static void dispatchClick(Object dialog, int which) {
      // The click is forwarded only when CanvasTable.check() is zero or more.
      if(CanvasTable.check() >= 0) {
         CanvasFunction.onOpenClick((DialogInterface)dialog, which);
      }

   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dispatchClick(dialog, which);
   }
}
