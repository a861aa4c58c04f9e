/*
 * Checks MainActivity's frame: the toolbar icon, the closed drawer and the start screen. It also
 * checks the settings counters written on start, screen swaps through the drawer, and the external
 * intents for store and mail. Another test walks every screen three times to check its banner, and
 * that the interstitial dialog shows on the third visit only. Drawer taps go through AppTest's
 * helpers, which run the slide to its end.
 */
package com.zenmezo.forcelte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    /**
     * SCREENS, FRAGMENTS and BANNERS are parallel arrays: index i names the same screen's title,
     * fragment class and banner view in each.
     */
    static final String[] SCREENS = {"Force LTE", "RAM Boost", "Internet Speed", "Insta Save", "APK Extractor", "Flashlight"};
    static final Class<?>[] FRAGMENTS = {ForceFragment.class, BoostFragment.class, InternetSpeedFragment.class,
            InstagramFragment.class, ApkExtractorFragment.class, FlashFragment.class};
    static final int[] BANNERS = {R.id.forcead, R.id.boostad, R.id.speedad, R.id.instad, R.id.extractad, R.id.flashad};

    @Test
    public void startShowsToolbarDrawerAndNetworkScreen() {
        MainActivity activity = launch();
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nav_view).getVisibility());
        assertEquals("Network type is unknown", ((TextView) view(activity, R.id.nfeed)).getText().toString());
        SharedPreferences prefs = activity.getSharedPreferences("settings", 0);
        // The start counts as a visit of the first screen, so its "force" counter is 1 while every
        // other counter is 0.
        assertEquals(1, prefs.getInt("force", -1));
        for (String key : new String[] {"boost", "speed", "apk", "instasave", "flash"}) {
            assertEquals(0, prefs.getInt(key, -1));
        }
        prefs.edit().putInt("boost", 2).commit();
        // A second launch must keep stored values: "boost" stays 2 and is not reset to 0.
        launch();
        assertEquals(2, prefs.getInt("boost", -1));
    }

    @Test
    public void recreationKeepsTheScreenShownAlone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tapDrawer(controller.get(), "RAM Boost");
        // After recreation the restored fragment must be the only child of the container, not a
        // copy added on top of it.
        controller.recreate();
        idle();
        assertEquals(BoostFragment.class, screen(controller.get()).getClass());
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void drawerSwapsScreensAndOpensStoreAndMail() {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        tapNavigationIcon(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_view).getVisibility());
        // Back with the drawer open must close the drawer and leave the activity running.
        activity.onBackPressed();
        slideDrawer(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // Walks the screens in reverse, so the first tap already changes the screen away from the
        // start screen.
        for (int i = SCREENS.length - 1; i >= 0; i--) {
            tapDrawer(activity, SCREENS[i]);
            assertEquals(FRAGMENTS[i], screen(activity).getClass());
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        // These rows leave the app through store and mail intents instead of swapping screens.
        tapDrawer(activity, "Don't Touch My Phone");
        assertEquals("market://details?id=com.example.donttouchr", shadowOf(activity).getNextStartedActivity().getDataString());
        tapDrawer(activity, "Rate");
        assertEquals("market://details?id=com.zenmezo.forcelte", shadowOf(activity).getNextStartedActivity().getDataString());
        tapDrawer(activity, "Feedback");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void everyScreenLoadsItsBannerAndEveryThirdVisitShowsTheInterstitial() {
        MainActivity activity = launch();
        for (int i = 0; i < SCREENS.length; i++) {
            // The start was the first visit of the first screen.
            for (int visit = i == 0 ? 2 : 1; visit <= 3; visit++) {
                tapNavigationIcon(activity);
                Menu rows = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
                // Taps the row by index without opening the menu by title, so row i must match
                // SCREENS[i].
                rows.performIdentifierAction(rows.getItem(i).getItemId(), 0);
                // Commits the fragment swap at once, so the interstitial check sees the new visit.
                activity.getSupportFragmentManager().executePendingTransactions();
                // For the first screen, visits 2 and 3 come from the loop; for the others, visits
                // 1 to 3. The dialog must show on visit 3 only.
                assertEquals(SCREENS[i] + " visit " + visit, visit == 3, dialogShowing());
                idle();
                // Once the looper has run, no dialog may remain showing.
                assertFalse(dialogShowing());
                assertEquals("Ad", ((TextView) view(activity, BANNERS[i])).getText().toString());
            }
        }
    }

    private static boolean dialogShowing() {
        // Counts only dialogs still showing, because dismissed ones stay in the shown list.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
