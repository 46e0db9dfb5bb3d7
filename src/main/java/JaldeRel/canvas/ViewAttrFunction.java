package JaldeRel.canvas;

import JaldeRel.DrawView;
import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiBridge;

import android.app.WidgetCalls;
import android.ext.OverlayViewCalls;
import android.menu.OptIntCalls;

import luaj.Varargs;
import luaj.compiler.DrawViewCalls;
import luaj.lib.VarargsFunction;
import luaj.lib.ScrollViewCalls;

class ViewAttrFunction extends VarargsFunction {
    final ViewLib lib;

    ViewAttrFunction(ViewLib lib) {
        this.lib = lib;
    }

    @Override
    public Varargs invoke(Varargs args) {
        DrawView view = DrawViewCalls.toView(ApiBridge.arg(args, 1));
        OverlayViewCalls.setDrawFunction(view, ScrollViewCalls.checkfunction(args, 2));
        // third argument defaults to 60
        StringDecoder3.applyInt(view, OptIntCalls.optint(args, 3, 60));

        return WidgetCalls.none();
    }
}
