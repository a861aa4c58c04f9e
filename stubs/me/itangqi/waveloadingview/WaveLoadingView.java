/*
 * Stand-in for the WaveLoadingView library's view, on a horizontal ProgressBar that keeps the
 * progress: a circle filled to the progress, with a centre title and a bottom title.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Draws a circle filled from the bottom to progress over max, centre title in the middle, bottom
 * title half a radius below; this stub's fill is a flat, still level, unlike the library's view,
 * which draws a moving wave.
 */
public class WaveLoadingView extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String centerTitle = "";
    private String bottomTitle = "";

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(22 * density);
        bottomPaint.setTextAlign(Paint.Align.CENTER);
        bottomPaint.setTextSize(16 * density);
        bottomPaint.setColor(Color.DKGRAY);
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
        invalidate();
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public void setBottomTitleColor(int color) {
        bottomPaint.setColor(color);
        invalidate();
    }

    public void setProgressValue(int progress) {
        setProgress(progress);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        Path circle = new Path();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        canvas.drawColor(Color.rgb(0xe3, 0xf2, 0xfd));
        paint.setColor(Color.rgb(0x42, 0xa5, 0xf5));
        float level = cy + radius - 2 * radius * getProgress() / Math.max(getMax(), 1);
        canvas.drawRect(0, level, getWidth(), getHeight(), paint);
        canvas.restore();
        paint.setColor(Color.BLACK);
        canvas.drawText(centerTitle, cx, cy, paint);
        canvas.drawText(bottomTitle, cx, cy + radius / 2, bottomPaint);
    }
}
