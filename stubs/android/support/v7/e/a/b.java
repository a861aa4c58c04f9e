/*
 * Stand-in for the support library's drawer arrow drawable (obfuscated name
 * android.support.v7.e.a.b): three white bars that turn into a left arrow as the drawer opens.
 */
package android.support.v7.e.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class b extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    public b(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float left = r.left + r.width() / 6f, right = r.right - r.width() / 6f;
        float top = r.top + r.height() / 4f, middle = r.exactCenterY(), bottom = r.bottom - r.height() / 4f;
        float tipX = left + (right - left) / 2f;
        canvas.drawLine(left, middle, right, middle, paint);
        // The outer bars swing from full width to the arrow's two strokes.
        canvas.drawLine(left, top + (middle - top) * progress, right + (tipX - right) * progress, top, paint);
        canvas.drawLine(left, bottom + (middle - bottom) * progress, right + (tipX - right) * progress, bottom, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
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
