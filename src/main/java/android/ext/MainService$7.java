package android.ext;

import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.CompatHelper;

import android.app.AlertDialog;
import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.content.Context;
import android.content.DialogInterface;
import android.fix.ByteArrayWriter;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;

import lasm.ArgPacker;

import luaj.lib.LibHelpers;

import app.crypto.CompatUtils2;
import app.crypto.GuardedCalls;

/**
 * Builds and shows a dialog with three buttons. The positive button starts MainService$7$1 with
 * the same apk. A second button opens the decoded string through UriIntentClickListener. The last
 * button is a cancel button with no listener.
 */
class MainService$7 implements DialogInterface.OnClickListener {
   final MainService service;
   private final String apk;
   private static final short[] encodedShorts = new short[]{2577, 2578, 2577, 2582, 2577, 2585, 2580, 2656, 2577, 2583, 2580, 2659};

   /**
    * The apk is returned only while CodecHelpers.probe() is non-negative. Otherwise null is passed
    * on to MainService$7$1.
    */
   public static String getApk(Object target) {
      return CodecHelpers.probe() >= 0?((MainService$7)target).apk:null;
   }

   public static short[] getEncodedShorts() {
      return AndroidLuaBridge.probe() < 0?encodedShorts:null;
   }

   MainService$7(MainService service, String apk) {
      this.service = service;
      this.apk = apk;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Context context = IntXorHelper.getContext();
      String title = ApiBridge.getString(2131166014);
      AlertDialog.Builder builder = CompatUtils2.createBuilder(context, title);
      String positiveText = ApiBridge.getString(2131165339);
      String apkPath = getApk(this);
      MainService$7$1 positiveListener = new MainService$7$1(this, apkPath);
      // Each builder helper returns the builder for the next step, so every step must use the
      // value returned by the one before it.
      builder = AppHelperC.setPositiveButton(builder, positiveText, positiveListener);
      String linkText = ApiBridge.getString(2131165732);
      byte[] encodedBytes = new byte[]{89, 67, 71, 17, 9, 80, 0, 94, 84, 18, 92, 8, 74, 80, 69, 5, 88, 6, 67, 5, 65, 10, 67, 80, 91, 70, 69, 26, 68, 80, 88, 80, 95, 13, 92, 23, 78, 6, 92, 18, 80, 8, 90, 6, 7, 90, 14, 82, 89, 70, 74, 82, 67, 16, 2, 65, 88, 17, 91, 6, 84, 92, 0, 6, 65, 18, 2, 91, 92, 7, 65, 6, 71, 88, 88, 20, 4, 24, 94, 67, 91, 82, 79, 89, 11, 4, 95, 14, 81, 23, 86, 65, 92, 10, 66, 82, 73, 4, 67, 13, 70, 23, 90, 6};
      short[] keyShorts = getEncodedShorts();
      int mask = 0x1ab0a2;
      int probeValue = ByteArrayWriter.probe();
      int thirdKey = mask ^ IntXorHelper.decryptInt(probeValue);
      // the obfuscated bytes are decoded with a key built from encodedShorts
      long packedKey = ArgPacker.pack(ResourceDecoder.decodeShorts(keyShorts, 0x1aba08 ^ IntXorHelper.decryptInt(ExtHelper.probe()), 0x1abe69 ^ IntXorHelper.decryptInt(GuardedCalls.seed()), thirdKey));
      // The salt is a third input to decode, beside the bytes and the packed key. Changing it
      // changes the decoded link.
      short decodeSalt = -5037;
      String decoded = ByteArrayDecoder.decode(encodedBytes, packedKey, decodeSalt);
      UriIntentClickListener linkListener = new UriIntentClickListener(decoded);
      AlertDialog.Builder withLink = CompatHelper.setButton(builder, linkText, linkListener);
      String cancelText = ApiBridge.getString(2131165340);
      // With a null listener, this button has no handler of its own.
      DialogInterface.OnClickListener cancelListener = null;
      AlertDialog.Builder withCancel = LibHelpers.addButton(withLink, cancelText, cancelListener);
      ByteArrayDecoder.showDialog(withCancel);
   }
}
