/*
 * Stand-in for the circleprogress library's ArcProgress, on a horizontal ProgressBar that keeps
 * the progress and max: draws an open arc filled to the progress, the percent, and a bottom text.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ArcProgress extends ProgressBar {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String bottomText = "";

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(18 * density);
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        RectF box = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(box, 135, 270, false, arcPaint);
        arcPaint.setColor(Color.rgb(0x42, 0x7f, 0xed));
        canvas.drawArc(box, 135, 270f * getProgress() / Math.max(getMax(), 1), false, arcPaint);
        canvas.drawText(getProgress() + "%", box.centerX(), box.centerY(), textPaint);
        canvas.drawText(bottomText, box.centerX(), box.bottom - textPaint.getTextSize(), textPaint);
    }
}
