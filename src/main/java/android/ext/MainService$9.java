package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.socket.SocketHelper;

import android.view.View;

import luaj.compiler.LuaBridge;

import app.crypto.CompatHelpers;

class MainService$9 extends MenuItem {
   final MainService service;

   /**
    * The owning service is returned only while CompatHelpers.probe() is positive, otherwise null.
    */
   public static MainService getService(Object target) {
      return CompatHelpers.probe() > 0 ?((MainService$9)target).service:null;
   }

   public static void dismissService(Object target) {
      if(DispatchHelpers.probe() < 0) {
         ((MainService)target).dismissDialog();
      }
   }

   MainService$9(MainService service, int first, int second) {
      super(first, second);
      this.service = service;
   }

   @Override
   public void onClick(View view) {
      SocketHelper.showMessage(2131165465);
      // Dismisses the dialog first. The same service is then passed to LuaBridge.dispatch with a
      // null view.
      dismissService(getService(this));
      MainService owner = getService(this);
      View noView = null;
      LuaBridge.dispatch(owner, noView);
   }
}
