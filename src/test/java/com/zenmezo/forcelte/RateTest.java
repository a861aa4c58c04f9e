/*
 * Exercises two rating flows. The first is the dialog behind the "rate us" menu item, answered
 * with star taps: five stars open the store page, and one star reveals a feedback box that mails
 * its text. The second is the dialog found by the "plain-dialog" tag, which appears from the third
 * launch on. Its ids come from library class b, and it is answered with a rating and its buttons.
 * The launch count survives between launches of one test, so each test's launch sequence sets what
 * is asked.
 */
package com.zenmezo.forcelte;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daltetro.a.b;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class RateTest extends AppTest {
    static final String STORE = "market://details?id=com.zenmezo.forcelte";

    MainActivity activity;

    Dialog rateUs() {
        activity = launch();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.arateus));
        idle();
        // The latest dialog is the one the menu item just opened.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Searches depth first, v itself included, and returns the first view of the type or null.
     */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = first(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tapStar(Dialog d, int star) {
        RatingBar bar = first(d.getWindow().getDecorView(), RatingBar.class);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Aims at the middle of the chosen star. For example, with a 500-pixel content width and
        // no padding, star 5 gives x = 500 × 4.5 / 5 = 450. y is half the bar's height.
        float x = bar.getPaddingLeft() + width * (star - 0.5f) / 5, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down then an up at one point acts as a tap, which sets the rating.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    static DialogFragment rateMe(MainActivity activity) {
        idle();
        // Idling first commits any pending show, so a dialog due on this launch is found.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("plain-dialog");
    }

    @Test
    public void rateUsFiveStarsOpensStore() {
        Dialog d = rateUs();
        tapStar(d, 5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void rateUsOneStarMailsTypedFeedbackOnly() {
        Dialog d = rateUs();
        tapStar(d, 1);
        Button submit = first(d.getWindow().getDecorView(), Button.class);
        // One star reveals the submit button.
        assertTrue(submit.isShown());
        submit.performClick();
        // An empty feedback box sends nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        first(d.getWindow().getDecorView(), EditText.class).setText("too slow");
        submit.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("too slow", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void thirdLaunchAsksAndFiveStarsOpenStoreForGood() {
        // The first two launches must not ask.
        assertNull(rateMe(launch()));
        assertNull(rateMe(launch()));
        MainActivity third = launch();
        Dialog d = rateMe(third).getDialog();
        assertTrue(d.isShowing());
        TextView title = d.findViewById(b.dialog_title);
        assertEquals("4G LTE only switch Feedback.....", title.getText().toString());
        assertEquals(0xff444444, ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
        ((RatingBar) d.findViewById(b.ratingBar)).setRating(5);
        // Five stars plus this button open the store page.
        click(d, b.buttonRateMe);
        assertEquals(STORE, shadowOf(third).getNextStartedActivity().getDataString());
        // Once the store is opened, later launches do not ask again.
        assertNull(rateMe(launch()));
    }

    @Test
    public void neverStopsAskingAndLowRatingOffersMail() {
        launch();
        launch();
        Dialog third = rateMe(launch()).getDialog();
        // The fourth launch asks again while the third's dialog is still open.
        MainActivity fourth = launch();
        Dialog d = rateMe(fourth).getDialog();
        click(third, b.buttonThanks);
        // A launch right after Thanks does not ask.
        assertNull(rateMe(launch()));
        ((RatingBar) d.findViewById(b.ratingBar)).setRating(2);
        click(d, b.buttonRateMe);
        // A low rating leads to a yes button that starts a support mail.
        click(d, b.buttonYes);
        Intent mail = shadowOf(fourth).getNextStartedActivity();
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
