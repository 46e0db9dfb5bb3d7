package JaldeRel.canvas;

import app.crypto.LuaCanvas;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.lib.TwoArgFunction;

/**
 * The canvas library: the drawing functions that a canvas given to a draw function offers as its
 * methods, and asyncCall, which runs a function on a thread of its own.
 */
public class CanvasLib extends TwoArgFunction {

    @Override
    public LuaValue call(LuaValue modname, LuaValue env) {
        LuaTable methods = new LuaTable();
        methods.set("clipPath", new ClipPath(this));
        methods.set("drawArc", new DrawArc(this));
        methods.set("drawBitmap", new DrawBitmap(this));
        methods.set("drawCircle", new DrawCircle(this));
        methods.set("drawLine", new DrawLine(this));
        methods.set("drawOval", new DrawOval(this));
        methods.set("drawPoints", new DrawPoints(this));
        methods.set("drawRect", new DrawRect(this));
        methods.set("drawText", new DrawText(this));
        methods.set("restore", new RestoreCanvas(this));
        methods.set("save", new SaveCanvas(this));
        methods.set("setMatrix", new SetMatrix(this));
        methods.set("translate", new Translate(this));
        LuaCanvas.instance = LuaValue.tableOf(new LuaValue[]{INDEX, methods});
        env.set("asyncCall", new AsyncCallFunction(this));
        return env;
    }
}
