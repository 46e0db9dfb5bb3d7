package JaldeRel;

import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiCallHelper;

import android.ext._u6e4u6e1u6e1;
import android.ext._u6e4u6e2u6e2;
import android.internal._u6e4u6e3u6e6;
import android.internal._u6e4u6e3u6e7;
import android.lang._u6e4u6e6u6e0;
import android.lang._u6e4u6e6u6e4;
import android.lang._u6e4u6e6u6e5;
import android.lang._u6e4u6e6u6e6;
import android.menu._u6e4u6e7u6e3;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.compiler.u6e5u6e1u6e8;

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
        return _u6e4u6e2u6e2._ۣ۟ۧ() <= 0 ? DrawView.globalsOf((DrawView) object) : null;
    }

    public static DrawView getView(Object object) {
        return ApiCallHelper.state() <= 0 ? ((DrawLoop) object).view : null;
    }

    public static short[] getKeys() {
        return _u6e4u6e6u6e4._ۣ۟ۤ() <= 0 ? KEYS : null;
    }

    public static boolean isRunning(Object object) {
        return StringUtils.state() >= 0 ? ((DrawLoop) object).running : false;
    }

    public static int getFps(Object object) {
        return u6e5u6e1u6e8._ۣۣ۟() >= 0 ? ((DrawLoop) object).fps : 0;
    }

    @Override
    public void run() {
        running = true;

        // Integer division: 60 gives 16, so each frame is padded to 16 units, not 16.67.
        final long interval = 1000 / getFps(this);

        try {
            while (isRunning(this)) {
                long start = _u6e4u6e6u6e6._۟ۡ۠();

                _u6e4u6e3u6e6._۟۠ۢ(getView(this));

                long cost = _u6e4u6e6u6e6._۟ۡ۠() - start;

                // A frame that takes interval or longer is not padded, so the next one starts at
                // once.
                if (cost < interval) {
                    RuntimeHelper.sleep(interval - cost);
                }
            }
        } catch (Exception e) {
            // Any exception thrown while drawing ends the loop. It is passed on with the globals
            // description, then reported with a decoded prefix.
            _u6e4u6e6u6e5._۟ۥ۠(e, CallHelpers.describe(getGlobals(getView(this))));

            //拼接错误信息并上报
            StringBuilder builder = new StringBuilder();
            byte[] bs = {84, 68, 64, 12, 65, 2, 17};
            short[] ss = getKeys();
            int i = 0xd57e ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6e6u6e0._۟۠ۦ());
            _u6e4u6e7u6e3._ۣ۟ۢ(builder,
                    GuardedCalls.decode(bs,
                    ArgPacker.pack(_u6e4u6e3u6e7._۟ۡ(ss,
                    0x1aabc1 ^ _u6e4u6e6u6e0._۟ۡۡ(CompatUtils2.seed()),
                    0x1ac185 ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6e2u6e2._ۣ۟۠()), i)), 7.566398E07));

            _u6e4u6e7u6e3._ۣ۟ۢ(builder, _u6e4u6e1u6e1._۟ۡۧ(e));
            ObjectWrappers.report(StringBuilders.finish(builder));
        } finally {
            // Leaves running false however the loop ended, so isRunning reports the loop as
            // stopped.
            if (isRunning(this)) running = false;
        }
    }
}
