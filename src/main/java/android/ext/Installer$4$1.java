/*
 * A dialog click listener that calls ApiCallHelper.quit on every click, whatever the button value
 * or dialog passed in.
 */
package android.ext;

import JaldeRel.socket.ApiCallHelper;

import android.content.DialogInterface;

class Installer$4$1 implements DialogInterface.OnClickListener {
   final Installer$4 this$1;

   Installer$4$1(Installer$4 task) {
      this.this$1 = task;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      ApiCallHelper.quit();
   }
}
