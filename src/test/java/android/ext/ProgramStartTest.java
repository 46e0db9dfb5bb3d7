package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the program the way a user does and prints what the screen shows:
 * {@code mvn -q test -Dtest=ProgramStartTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    /** Launches the launcher activity and lets the program's start chain run. */
    static MainService start() {
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(Launcher.class).setup();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the launcher starts the service", intent);
        assertEquals(MainService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(MainService.class, intent).create().startCommand(0, 1);
        idle();
        return MainService.instance;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
            out.append("window:\n");
            print(root, "  ", out);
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
        assertNotNull(service.mainDialog);
        assertTrue(screen, windows().size() >= 2);
    }
}
