package JaldeRel.canvas;

import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.BufferReverser;

import android.content.DialogInterface;

public final class DialogFlagsClickListener implements DialogInterface.OnClickListener {
   public final boolean[] flags;

   public DialogFlagsClickListener(boolean[] flags) {
      this.flags = flags;
   }

   /**
    * The click reaches CanvasFunction only when SocketUtils.check() is zero or more; otherwise it
    * is dropped.
    */
   public static void dispatchClick(Object flags, Object dialog, int which) {
      if(SocketUtils.check() >= 0) {
         CanvasFunction.onAcceptClick((boolean[])flags, (DialogInterface)dialog, which);
      }

   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The dispatch is static, so the flags and dialog are passed in explicitly.
      dispatchClick(BufferReverser.unwrap(this), dialog, which);
   }
}
