package JaldeRel.canvas;

import JaldeRel.socket.ApiBridge;

import android.app.WidgetCalls;
import android.fix.OverlayHideCalls;

import luaj.Varargs;
import luaj.lib.VarargsFunction;

class DismissFunction extends VarargsFunction {
        final ViewLib lib;

        DismissFunction(ViewLib lib) {
            this.lib = lib;
        }

        @Override
        public Varargs invoke(Varargs args) {

            OverlayHideCalls.hide(ApiBridge.host());

            return WidgetCalls.none();
        }
    }
