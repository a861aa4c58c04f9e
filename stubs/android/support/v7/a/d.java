/*
 * Stand-in for the support library's drawer toggle (obfuscated name android.support.v7.a.d): the
 * toolbar's navigation icon opens and closes the drawer, and its arrow follows the drawer.
 */
package android.support.v7.a;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class d implements DrawerLayout.DrawerListener {

    /** The navigation icon's place on the toolbar. */
    public final Indicator a;
    public final DrawerLayout b;
    public final android.support.v7.e.a.b c;
    /** Indicator on. */
    public boolean d = true;
    /** Descriptions (string resource ids, 0 for none) while closed and while open. */
    public int e;
    public int f;
    /** Warned once that the icon is not visible. */
    public boolean h;

    public d(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        a = new Indicator(toolbar);
        b = drawer;
        c = new android.support.v7.e.a.b(activity);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b.b()) {
                    b.a();
                } else {
                    b.open();
                }
            }
        });
    }

    /** Arrow position: 0 shows the bars, 1 the arrow. */
    public void b(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        b(1.0F);
        if (d) {
            a.a(c, f);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        b(0.0F);
        if (d) {
            a.a(c, e);
        }
    }

    public static final class Indicator {
        private final Toolbar toolbar;

        Indicator(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can be seen. */
        public boolean c() {
            return toolbar.getVisibility() == View.VISIBLE;
        }

        /** Sets the navigation icon with this description. */
        public void a(Drawable icon, int contentDescription) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescription);
        }
    }
}
