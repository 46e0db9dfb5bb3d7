package android.ext;

import android.content.DialogInterface;
import android.lang.ByteArrayDecoder;

import app.crypto.StringUtils;

class MainService$8 implements DialogInterface.OnClickListener {
   final MainService service;

   MainService$8(MainService service) {
      this.service = service;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Clears the value of the item found under this ID before StringUtils.reset() runs.
      ByteArrayDecoder.find(2131427474).value = 0;
      StringUtils.reset();
   }
}
