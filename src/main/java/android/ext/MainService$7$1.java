package android.ext;

import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.CompatHelper;
import JaldeRel.socket.SocketHelper;

import android.content.DialogInterface;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.compiler.CompilerUtils;

import app.crypto.GuardedCalls;

/**
 * Handles the positive button of the dialog built in MainService$7. It shows a toast, then hands a
 * MainService$7$1$1 task for the stored apk to a NamedThread.
 */
class MainService$7$1 implements DialogInterface.OnClickListener {
   final MainService$7 owner;
   private final String apk;
   private static final short[] encodedShorts = new short[]{2516, 2512, 2516, 2519, 2513, 2470, 2516, 2465, 2516, 2512, 2516, 2471};

   /**
    * The key shorts are returned only while AddressGate.probe() is negative. Otherwise
    * decodeShorts receives null.
    */
   public static short[] getEncodedShorts() {
      return AddressGate.probe() < 0?encodedShorts:null;
   }

   /**
    * The apk is returned only while GuardedCalls.probe() is zero or negative. Otherwise null
    * reaches the task.
    */
   public static String getApk(Object target) {
      return GuardedCalls.probe() <= 0?((MainService$7$1)target).apk:null;
   }

   MainService$7$1(MainService$7 owner, String apk) {
      this.owner = owner;
      this.apk = apk;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      CompilerUtils.showToast(2131166015, 0);
      String apkPath = getApk(this);
      MainService$7$1$1 task = new MainService$7$1$1(this, apkPath);
      byte[] encodedBytes = new byte[]{115, 89, 27, 122, 95, 87, 70};
      short[] keyShorts = getEncodedShorts();
      int mask = 0x1acc06;
      int probeValue = AppHelperUtils.probe();
      int thirdKey = mask ^ IntXorHelper.decryptInt(probeValue);
      // the obfuscated bytes are decoded with a key built from encodedShorts
      long packedKey = ArgPacker.pack(ApiCallHelper.decodeShorts(keyShorts, 0x1ab320 ^ IntXorHelper.decryptInt(CompatHelper.probe()), 0x1ac5ce ^ IntXorHelper.decryptInt(AddressGate.offset()), thirdKey));
      String decoded = MenuCompatUtils.decode(encodedBytes, packedKey, false);
      SocketHelper.execute(new NamedThread(task, decoded));
   }
}
