/*
 * Stand-in for the SmoothProgressBar library's drawable (obfuscated name m): coloured sections
 * that move along the bar while it runs, until it is set finishing.
 */
package fr.castorflex.android.smoothprogressbar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class m extends Drawable implements Animatable, Runnable {

    private static final int SECTIONS = 4;

    private final Paint paint = new Paint();
    /** The section colours. */
    int[] a = {Color.BLUE};
    /** Finishing: the sections stop moving. */
    public boolean l;
    /** How far the sections have moved, in frames. */
    public int n;
    private boolean running;

    /** Resets before a new start: not finishing, sections back at the start. */
    public void b() {
        l = false;
        n = 0;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (l) {
            stop();
            return;
        }
        n++;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        if (r.isEmpty()) {
            return;
        }
        float width = r.width() / (float) SECTIONS;
        // Each frame moves the sections 4 px; a whole section's move hands each colour on.
        float shift = (n * 4) % width;
        int passed = (int) ((n * 4) / width);
        for (int i = -1; i < SECTIONS; i++) {
            paint.setColor(a[Math.floorMod(i - passed, a.length)]);
            canvas.drawRect(r.left + i * width + shift, r.top, r.left + (i + 1) * width + shift, r.bottom, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
