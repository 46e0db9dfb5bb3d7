package android.ext;

import L.Mx.ItemHelper;

import android.content.DialogInterface;
import android.lang.ByteArrayDecoder;

import app.crypto.ObjectBridge;

class MainService$CalculateOffset$2 implements DialogInterface.OnClickListener {
   final CalculateOffset offset;
   private final String[] copy;

   public static String[] getCopy(Object target) {
      return ByteArrayDecoder.probe() >= 0?((MainService$CalculateOffset$2)target).copy:null;
   }

   MainService$CalculateOffset$2(CalculateOffset offset, String[] copy) {
      this.offset = offset;
      this.copy = copy;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // `which` is the tapped list index, so copy needs one entry per shown item.
      String selected = getCopy(this)[which];
      ItemHelper.copyText(selected);
      // Closes the dialog only after the text has been copied.
      ObjectBridge.dismiss(dialog);
   }
}
