package JaldeRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.ext.MainService;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import app.crypto.LuaDrawView;
import app.crypto.LuaPaint;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;
import luaj.Globals;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

/** The Lua overlay: scripts draw on the program's DrawView through the view, canvas, paint and bitmap functions. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    /** Starts the program as a user does: android.ext.ProgramStartTest's start (the launcher, then the service). */
    public static void start() throws Exception {
        Method start = Class.forName("android.ext.ProgramStartTest").getDeclaredMethod("start");
        start.setAccessible(true);
        start.invoke(null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A script's globals as the program builds them, to read the names it gives its functions. */
    public static Globals globals() {
        Globals g = new Globals();
        new ScriptLib(g);
        return g;
    }

    /** The index, as Lua source ["..."], under which the table (or a table it holds) keeps a function of the named class. */
    public static String name(LuaValue table, String function) {
        for (Varargs n = table.next(LuaValue.NIL); !n.arg1().isnil(); n = table.next(n.arg1())) {
            StringBuilder b = new StringBuilder("[\"");
            LuaString s = n.arg1().checkstring();
            for (int i = 0; i < s.length(); i++) b.append('\\').append(s.luaByte(i));
            b.append("\"]");
            if (n.arg(2).getClass().getSimpleName().equals(function)) return b.toString();
            if (n.arg(2).istable() && n.arg(2) != table) {
                for (Varargs m = n.arg(2).next(LuaValue.NIL); !m.arg1().isnil(); m = n.arg(2).next(m.arg1()))
                    if (m.arg(2).getClass().getSimpleName().equals(function)) return b + name(n.arg(2), function);
            }
        }
        throw new AssertionError(function);
    }

    /** Starts the script from a file, as the script dialog does; returns the count of dialogs shown before it. */
    public static int execute(String source) throws Exception {
        File file = File.createTempFile("script", ".lua");
        Files.write(file.toPath(), source.getBytes(StandardCharsets.UTF_8));
        int shown = ShadowDialog.getShownDialogs().size();
        MainService.instance.executeScript(file.getPath(), "", 0);
        return shown;
    }

    /**
     * Idles the main thread, running step before each idle, until a dialog shown after the first skip ones passes
     * the test; the user closes other messages (the daemon's, which isn't set up) that stand in its way.
     */
    public static AlertDialog await(int skip, Predicate<AlertDialog> test, Runnable step) throws Exception {
        for (int i = 0; i < 3000; i++) {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int d = 0; d < shown.size(); d++) {
                AlertDialog dialog = (AlertDialog) shown.get(d);
                if (d >= skip && test.test(dialog)) return dialog;
                if (dialog.isShowing() && !asks(dialog)) dialog.dismiss();
            }
            if (step != null) step.run();
            idle();
            Thread.sleep(10);
        }
        throw new AssertionError("no such dialog shows");
    }

    /** The text of the dialog that ends a script (it offers a rerun), or null for another dialog. */
    public static String end(AlertDialog dialog) {
        if (dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility() != View.VISIBLE) return null;
        CharSequence message = shadowOf(dialog).getMessage();
        return String.valueOf(message != null ? message : ((TextView) shadowOf(dialog).getView()).getText());
    }

    /** Runs the script to its end: the text of its end dialog. */
    public static String run(String source, Runnable step) throws Exception {
        return end(await(execute(source), d -> end(d) != null, step));
    }

    /** The dialog of the view function that asks for the accessibility service: its text view offers the overlay at once. */
    static boolean asks(AlertDialog dialog) {
        return end(dialog) == null && shadowOf(dialog).getView() instanceof TextView;
    }

    /** Closes the dialogs, takes the overlay down and ends the service. */
    public static void stopProgram() {
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        idle();
        if (!FloatingOverlay.isDestroyed()) FloatingOverlay.destroy();
        FloatingOverlay.setAlpha(1f);
        MainService.instance.onDestroy();
    }

    static ViewGroup layout() {
        return FloatingOverlay.getLayout(FloatingOverlay.getInstance());
    }

    /** Ends the program as Android does, so that the next test starts it anew. */
    @After
    public void stop() {
        stopProgram();
    }

    @Test
    public void scriptDrawsOnTheOverlaysView() throws Exception {
        start();
        Globals g = globals();
        LuaValue view = LuaDrawView.instance.get(LuaValue.INDEX), paint = LuaPaint.result.get(LuaValue.INDEX);
        File image = File.createTempFile("image", ".png");
        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(3, 2, 1), "png", image);
        String end = run("_G" + name(g, "SetScaleFunction") + "()\n"
                + "local view = _G" + name(g, "CanvasFunction") + "()\n"
                + "local paint = _G" + name(g, "NewPaint") + "()\n"
                + "paint" + name(paint, "PaintSetColorFunction") + "(paint, 0xFF00FF00)\n"
                + "local size = bitmap.size(bitmap.encode('" + image.getPath() + "'))\n"
                + "local drawn\n"
                + "view" + name(view, "ViewAttrFunction") + "(view, function(c)\n"
                + "  c:drawLine(1, 2, 3, 4, paint) c:drawCircle(5, 6, 7, paint) c:drawText('hi', 8, 9, paint)\n"
                + "  c:drawBitmap({0, 0, 10, 10}, 0, 90, true, paint) c:drawOval({1, 1, 5, 5}, paint)\n"
                + "  drawn = pcall(c.clipPath, c, 1, 2) and 'rotated' or 'refused'\n"
                + "end, 50)\n"
                + "while not drawn do end\n"
                + "print('drawn ' .. size[1] .. 'x' .. size[2] .. ' ' .. drawn)", () -> {
            if (FloatingOverlay.getInstance() != null && layout().getChildCount() > 0) layout().getChildAt(0).draw(canvas);
        });
        assertTrue(end, end.contains("drawn 3x2"));
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals(4f, drawn.getDrawnLine(0).stopY, 0);
        assertEquals(0xFF00FF00, drawn.getDrawnLine(0).paint.getColor());
        assertEquals(7f, drawn.getDrawnCircle(0).radius, 0);
        assertEquals("hi", drawn.getDrawnTextEvent(0).text);
        assertEquals(90f, drawn.getDrawnArc(0).sweepAngle, 0);
        assertEquals(5f, drawn.getDrawnOval(0).oval.bottom, 0);
        assertEquals("the view goes when the script ends", 0, layout().getChildCount());
        assertTrue("clipPath takes one or three numbers", end.contains("refused"));
    }

    /** Above Android 12 an opaque overlay needs the accessibility service: the view function asks for it first. */
    @Test
    public void theAccessibilityServiceHostsAnOpaqueOverlay() throws Exception {
        start();
        Globals g = globals();
        String script = "local view = _G" + name(g, "CanvasFunction") + "()\n_G" + name(g, "SetScaleFunction") + "()\nprint('got a view')";
        int shown = execute(script);
        AlertDialog ask = await(shown, OverlayTest::asks, null);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull("the settings open", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String end = end(await(shown, d -> end(d) != null, null));
        assertTrue(end, !end.contains("got a view") && FloatingOverlay.isDestroyed());

        OverlayAccessibilityService service = Robolectric.setupService(OverlayAccessibilityService.class);
        service.onServiceConnected();
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) layout().getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, window.type);
        assertTrue("taps pass through", (window.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        end = run(script, null);
        assertTrue(end, end.contains("got a view"));
        assertEquals("the alpha reaches the window", 0.8f, layout().getViewRootImpl().mWindowAttributes.alpha, 0);
        service.onUnbind(new Intent());
        assertTrue(FloatingOverlay.isDestroyed());
    }

    /** The dialog's text offers the overlay at once: a tap makes it, and the script gets its view. */
    @Test
    public void aTapOnTheDialogsTextMakesTheOverlayAtOnce() throws Exception {
        start();
        Globals g = globals();
        int shown = execute("local view = _G" + name(g, "CanvasFunction") + "()\nprint('got a view')");
        AlertDialog ask = await(shown, OverlayTest::asks, null);
        shadowOf(ask).getView().performClick();
        assertTrue(!FloatingOverlay.isDestroyed());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        String end = end(await(shown, d -> end(d) != null, null));
        assertTrue(end, end.contains("got a view"));
    }
}
