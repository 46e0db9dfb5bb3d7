package JaldeRel.canvas;

import android.ext.AddressGate;

import app.crypto.RuntimeHelper;
import app.crypto.ScriptHelper;

public final class OwnerRunnable implements Runnable {
   public final CanvasFunction owner;
   public final boolean[] flags;

   public OwnerRunnable(CanvasFunction owner, boolean[] flags) {
      this.owner = owner;
      this.flags = flags;
   }

   public static void dispatchRun(Object owner, Object flags) {
      // The owner's acceptAndFinish runs with the flags only when RuntimeHelper.check() is negative;
      // otherwise run does nothing.
      if(RuntimeHelper.check() < 0) {
         ((CanvasFunction)owner).acceptAndFinish((boolean[])flags);
      }

   }

   @Override
   public final void run() {
      dispatchRun(ScriptHelper.unwrap(this), AddressGate.unwrap(this));
   }
}
