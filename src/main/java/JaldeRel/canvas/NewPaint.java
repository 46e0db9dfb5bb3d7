package JaldeRel.canvas;

import android.graphics.Paint;

import luaj.Varargs;
import luaj.lib.VarargsFunction;

class NewPaint extends VarargsFunction {
    final PaintLib lib;

    NewPaint(PaintLib lib) {
        this.lib = lib;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        // Takes no arguments; each call wraps a freshly created Paint.
        return IntToString.wrap(new Paint());
    }
}
