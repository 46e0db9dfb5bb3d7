package android.ext;

import JaldeRel.socket.ApiCallHelper;

import android.app.AppHelperC;
import android.content.DialogInterface;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import app.crypto.CompatHelpers;

/**
 * Forwards a click on list position `which` to CalculateOffset.display. It passes
 * along the arrays and count captured at construction.
 */
class MainService$CalculateOffset$1 implements DialogInterface.OnClickListener {
   final CalculateOffset offset;
   private final long[] items;
   private final long[] values;
   private final int countItems;

   /**
    * display runs only while CompatHelpers.probe() is positive. Otherwise the click does nothing.
    */
   public static void displayOffset(Object target, Object itemsArg, Object valuesArg, int count, int which) {
      if(CompatHelpers.probe() > 0) {
         ((CalculateOffset)target).display((long[])itemsArg, (long[])valuesArg, count, which);
      }

   }

   public static long[] getItems(Object target) {
      return AppHelperC.probe() <= 0?((MainService$CalculateOffset$1)target).items:null;
   }

   public static int getCountItems(Object target) {
      // Unlike the array getters, this falls back to 0 rather than null once ApiCallHelper.probe()
      // is non-negative.
      return ApiCallHelper.probe() < 0?((MainService$CalculateOffset$1)target).countItems:0;
   }

   public static long[] getValues(Object target) {
      return MenuCompatUtils.probe() <= 0?((MainService$CalculateOffset$1)target).values:null;
   }

   public static CalculateOffset getOffset(Object target) {
      return ArgPacker.probe() >= 0?((MainService$CalculateOffset$1)target).offset:null;
   }

   MainService$CalculateOffset$1(CalculateOffset offset, long[] items, long[] values, int countItems) {
      this.offset = offset;
      this.items = items;
      this.values = values;
      this.countItems = countItems;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      CalculateOffset owner = getOffset(this);
      long[] itemList = getItems(this);
      long[] valueList = getValues(this);
      int count = getCountItems(this);
      displayOffset(owner, itemList, valueList, count, which);
   }
}
