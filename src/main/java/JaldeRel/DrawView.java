package JaldeRel;

import android.content.Context;
import android.ext.Log;
import android.graphics.Canvas;
import android.view.View;

import app.crypto.LuaCanvas;

import luaj.Globals;
import luaj.LuaError;
import luaj.LuaFunction;

/**
 * The view that a script's overlay paints on: each time the view is drawn it calls the script's
 * draw function with its canvas. Its DrawLoop has it drawn again fps times a second. A draw
 * function that fails is logged and dropped, and the loop stops.
 */
public class DrawView extends View {
    private final Globals globals;
    private volatile LuaFunction drawFunction;
    private DrawLoop loop;

    public DrawView(Context context, Globals globals) {
        super(context);
        this.globals = globals;
    }

    /** The globals of the script that made the view. */
    public static Globals globalsOf(DrawView view) {
        return view.globals;
    }

    public void setDrawFunction(LuaFunction function) {
        drawFunction = function;
    }

    /** Has the view drawn fps times a second, on a thread of its own, until stop or until the view goes. */
    public synchronized void start(int fps) {
        stop();
        loop = new DrawLoop(this);
        if (fps > 0) {
            loop.fps = fps;
        }
        new Thread(loop).start();
    }

    public synchronized void stop() {
        if (loop != null) {
            loop.running = false;
            loop = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LuaFunction function = drawFunction;
        if (function != null) {
            try {
                function.call(LuaCanvas.valueOf(canvas));
            } catch (LuaError e) {
                drawFunction = null;
                stop();
                Log.e(e);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
