/*
 * Stand-in for the SmoothProgressBar library's bar: an indeterminate ProgressBar whose drawable is
 * the moving colour sections of m.
 */
package fr.castorflex.android.smoothprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SmoothProgressBar extends ProgressBar {

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
        setIndeterminateDrawable(new m());
    }

    public void setSmoothProgressDrawableColors(int[] colors) {
        a().a = colors;
    }

    /** Its drawable. */
    public m a() {
        return (m) getIndeterminateDrawable();
    }
}
