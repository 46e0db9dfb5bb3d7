package JaldeRel.canvas;

import android.app.Casts;
import android.app.ResourceDecoder;
import android.content.DialogInterface;

public final class DialogFlagsDismissListener implements DialogInterface.OnDismissListener {
   public final boolean[] flags;

   public DialogFlagsDismissListener(boolean[] flags) {
      this.flags = flags;
   }

   /**
    * The dismiss reaches CanvasFunction only when ResourceDecoder.check() is negative; zero or
    * positive ignores it.
    */
   public static void dispatchDismiss(Object flags, Object dialog) {
      if(ResourceDecoder.check() < 0) {
         CanvasFunction.onDialogDismiss((boolean[])flags, (DialogInterface)dialog);
      }

   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      dispatchDismiss(Casts.unwrap(this), dialog);
   }
}
