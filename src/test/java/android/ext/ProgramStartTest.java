package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the program the way a user does and prints what the screen shows:
 * {@code mvn -q test -Dtest=ProgramStartTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProgramStartTest.RealTabHost.class, ProgramStartTest.RealTabSpec.class})
public class ProgramStartTest {

    /** Robolectric's own TabHost keeps no views: the main window's tabs run Android's code. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Launches the launcher activity and lets the program's start chain run. */
    static MainService start() {
        // Each test's program runs as in a process of its own: the context an earlier one kept goes.
        for (String name : new String[]{"context", "preferences"}) {
            try {
                Field field = Tools.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        if (launcher.get().isFinishing()) {
            launcher.pause().stop().destroy();
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the launcher starts the service", intent);
        assertEquals(MainService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(MainService.class, intent).create().startCommand(0, 1);
        MainService service = MainService.instance;
        // The daemon starts on a thread of its own: then the link stands, or the program says why not.
        await(() -> service.mDaemonManager.inOut != null || ShadowDialog.getLatestDialog() != null);
        return service;
    }

    /** Ends the program as Android does: its dialogs close and the service goes. */
    static void stop() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        idle();
        if (MainService.instance != null) {
            MainService.instance.onDestroy();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the program's threads (and the daemon) go on, at most ten seconds, until done holds. */
    static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
        return done.getAsBoolean();
    }

    @After
    public void end() {
        stop();
    }

    /** The root views of every window the process shows, in the order they were added. */
    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            out.append(" [").append(view.getContentDescription()).append(']');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    static String screen() throws Exception {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            if (root.getVisibility() == View.VISIBLE) {
                out.append("window:\n");
                print(root, "  ", out);
            }
        }
        return out.toString();
    }

    @Test
    public void startShowsTheFloatingIconThenTheMainWindow() throws Exception {
        MainService service = start();
        assertNotNull(service);
        assertTrue(windows().contains(service.hotPoint));
        service.hotPoint.performClick();
        idle();
        String screen = screen();
        System.out.println(screen);
        assertTrue(screen, windows().contains(service.mainDialog.getWindow().getDecorView()));
        assertEquals(MainDialog.TABS.length, service.mMainScreen.getTabWidget().getTabCount());
        StringBuilder tabs = new StringBuilder();
        for (int tab = 1; tab < MainDialog.TABS.length; tab++) {
            service.mMainScreen.setCurrentTab(tab);
            idle();
            tabs.append("tab ").append(tab).append(":\n");
            print(service.mMainScreen.getCurrentView(), "  ", tabs);
        }
        System.out.println(tabs);
        assertTrue(tabs.toString(), tabs.toString().contains("[lbl_search]"));
    }
}
