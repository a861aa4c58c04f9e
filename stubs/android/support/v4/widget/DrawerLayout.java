/*
 * Stand-in for the support library's DrawerLayout: a frame whose last child is the drawer, shown
 * only while the drawer is open.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;
    private boolean open;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Whether the drawer is open. */
    public boolean b() {
        return open;
    }

    public void open() {
        show(true);
    }

    /** Closes the drawer. */
    public void a() {
        show(false);
    }

    private View drawer() {
        return getChildAt(getChildCount() - 1);
    }

    private void show(boolean open) {
        if (this.open == open) {
            return;
        }
        this.open = open;
        View drawer = drawer();
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
    }
}
