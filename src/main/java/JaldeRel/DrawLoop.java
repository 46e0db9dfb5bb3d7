package JaldeRel;

import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiCallHelper;

import android.ext.ShowCalls;
import android.ext.DrawLoopGates;
import android.internal.InvalidateCalls;
import android.internal.CanvasOfCalls;
import android.lang.ViewLibCalls;
import android.lang.BitmapFileCalls;
import android.lang.ErrorLogCalls;
import android.lang.ClockCalls;
import android.menu.CheckFloatCalls;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.compiler.SpanCalls;

import app.crypto.CallHelpers;
import app.crypto.StringUtils;
import app.crypto.GuardedCalls;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

class DrawLoop implements Runnable {
    /**
     * Key table for the prefix of the error message built in run; each call reads the same array.
     */
    private static final short[] KEYS = {2352, 2352, 2352, 2357, 2352, 2369, 2357, 2370, 2352, 2353, 2352, 2353};

    final DrawView view;

    boolean running;

    /**
     * Target frames per second. It must be positive, because run divides 1000 by it before the try
     * block.
     */
    int fps = 60;


    DrawLoop(DrawView view) {
        this.view = view;
        this.running = false;
    }

    public static Globals getGlobals(Object object) {
        return DrawLoopGates.flag() <= 0 ? DrawView.globalsOf((DrawView) object) : null;
    }

    public static DrawView getView(Object object) {
        return ApiCallHelper.state() <= 0 ? ((DrawLoop) object).view : null;
    }

    public static short[] getKeys() {
        return BitmapFileCalls.flag() <= 0 ? KEYS : null;
    }

    public static boolean isRunning(Object object) {
        return StringUtils.state() >= 0 ? ((DrawLoop) object).running : false;
    }

    public static int getFps(Object object) {
        return SpanCalls.state() >= 0 ? ((DrawLoop) object).fps : 0;
    }

    @Override
    public void run() {
        running = true;

        // Integer division: 60 gives 16, so each frame is padded to 16 units, not 16.67.
        final long interval = 1000 / getFps(this);

        try {
            while (isRunning(this)) {
                long start = ClockCalls.currentTimeMillis();

                InvalidateCalls.postInvalidate(getView(this));

                long cost = ClockCalls.currentTimeMillis() - start;

                // A frame that takes interval or longer is not padded, so the next one starts at
                // once.
                if (cost < interval) {
                    RuntimeHelper.sleep(interval - cost);
                }
            }
        } catch (Exception e) {
            // Any exception thrown while drawing ends the loop. It is passed on with the globals
            // description, then reported with a decoded prefix.
            ErrorLogCalls.logError(e, CallHelpers.describe(getGlobals(getView(this))));

            //拼接错误信息并上报
            StringBuilder builder = new StringBuilder();
            byte[] bs = {84, 68, 64, 12, 65, 2, 17};
            short[] ss = getKeys();
            int i = 0xd57e ^ ViewLibCalls.mix(ViewLibCalls.seed());
            CheckFloatCalls.append(builder,
                    GuardedCalls.decode(bs,
                    ArgPacker.pack(CanvasOfCalls.slice(ss,
                    0x1aabc1 ^ ViewLibCalls.mix(CompatUtils2.seed()),
                    0x1ac185 ^ ViewLibCalls.mix(DrawLoopGates.seed()), i)), 7.566398E07));

            CheckFloatCalls.append(builder, ShowCalls.textOf(e));
            ObjectWrappers.report(StringBuilders.finish(builder));
        } finally {
            // Leaves running false however the loop ended, so isRunning reports the loop as
            // stopped.
            if (isRunning(this)) running = false;
        }
    }
}
