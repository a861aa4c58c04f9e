package com.zenmezo.forcelte;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
    }

    /** Opens the drawer and taps the row with this title. */
    static void tapDrawer(MainActivity activity, String title) {
        tapNavigationIcon(activity);
        ViewGroup rows = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) {
                rows.getChildAt(i).performClick();
            }
        }
        idle();
    }

    static android.app.Fragment screen(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    static <T extends View> T view(MainActivity activity, int id) {
        return screen(activity).getView().findViewById(id);
    }
}
