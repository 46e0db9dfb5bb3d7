package JaldeRel.canvas;

import JaldeRel.DrawView;
import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiBridge;

import android.app._u6e0u6dfu6e4;
import android.ext._u6e4u6e1u6e2;
import android.menu._u6e4u6e7u6e2;

import luaj.Varargs;
import luaj.compiler.u6e5u6e2;
import luaj.lib._u6dfu6e0u6e2;
import luaj.lib.u6e6u6e7u6e8;

class ViewAttrFunction extends _u6dfu6e0u6e2 {
    final ViewLib lib;

    ViewAttrFunction(ViewLib lib) {
        this.lib = lib;
    }

    @Override
    public Varargs invoke(Varargs args) {
        DrawView view = u6e5u6e2._۟۟۟(ApiBridge.arg(args, 1));
        _u6e4u6e1u6e2._۟ۦ(view, u6e6u6e7u6e8._۟ۡ(args, 2));
        // third argument defaults to 60
        StringDecoder3.applyInt(view, _u6e4u6e7u6e2._۟ۦۤ(args, 3, 60));

        return _u6e0u6dfu6e4._۟ۥۤ();
    }
}
