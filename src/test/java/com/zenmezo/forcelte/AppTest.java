package com.zenmezo.forcelte;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts MainActivity as the host does and works it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the toolbar's navigation icon. */
    static void tapNavigationIcon(MainActivity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        slideDrawer(activity);
    }

    /**
     * Runs the drawer's slide, at most 600 ms, to its end: it moves on at each frame drawn, and
     * the host draws none.
     */
    static void slideDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 40; frame++) {
            drawer.computeScroll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Opens the drawer and taps the row with this title. */
    static void tapDrawer(MainActivity activity, String title) {
        tapNavigationIcon(activity);
        Menu rows = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.getItem(i).getTitle().toString().equals(title)) {
                rows.performIdentifierAction(rows.getItem(i).getItemId(), 0);
            }
        }
        slideDrawer(activity);
    }


    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static <T extends View> T view(MainActivity activity, int id) {
        return screen(activity).getView().findViewById(id);
    }
}
