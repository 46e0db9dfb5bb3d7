package JaldeRel.canvas;

import android.content.DialogInterface;
import android.internal.ApiGateway;
import android.lang.LengthGate;

public final class DialogFlagsDismissListener2 implements DialogInterface.OnDismissListener {
   public final boolean[] flags;

   public DialogFlagsDismissListener2(boolean[] flags) {
      this.flags = flags;
   }

   public static void dispatchDismiss(Object flags, Object dialog) {
      // The dismiss is forwarded with the flags only when LengthGate.check() is zero or negative;
      // otherwise it is ignored.
      if(LengthGate.check() <= 0) {
         CanvasFunction.onDialogClosed((boolean[])flags, (DialogInterface)dialog);
      }

   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      dispatchDismiss(ApiGateway.unwrap(this), dialog);
   }
}
