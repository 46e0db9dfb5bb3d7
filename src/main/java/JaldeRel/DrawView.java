package JaldeRel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import app.crypto.LuaCanvas;

import luaj.Globals;
import luaj.LuaFunction;

/**
 * The view that a script's overlay paints on. Each frame of its DrawLoop calls the script's draw
 * function, on the loop's thread, with a canvas over a fresh picture; the view then shows that
 * picture. An error of the function ends the loop, which reports it.
 */
public class DrawView extends View {
    private final Globals globals;
    private LuaFunction drawFunction;
    private DrawLoop loop;
    /** The picture shown, and the one the next frame is drawn on. */
    private Bitmap picture;
    private Bitmap spare;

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

    /** Draws fps frames a second on a thread of its own, until stop or until the view goes. */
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

    /** One frame: the draw function paints the next picture, which is then shown. */
    public void update() {
        int width = getWidth();
        int height = getHeight();
        LuaFunction function = drawFunction;
        if (function == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap next = spare;
        if (next == null || next.getWidth() != width || next.getHeight() != height) {
            next = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            next.eraseColor(Color.TRANSPARENT);
        }
        function.call(LuaCanvas.valueOf(new Canvas(next)));
        synchronized (this) {
            spare = picture;
            picture = next;
        }
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (picture != null) {
            canvas.drawBitmap(picture, 0, 0, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
