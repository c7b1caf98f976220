/*
 * Draws a faint full ring and, on top of it, an accent-coloured arc that grows clockwise from the
 * top in proportion to a progress value clamped to 0–100.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Modelcls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

/**
 * Shows a progress of 0 to 100 as an arc over a faint full circle.
 */
public class CircleProgressBar extends View {
    private int progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 4 dp, converted to pixels by the screen density (8 px at density 2).
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped (150 becomes 100, -5 becomes 0), and invalidate()
        // schedules a redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the ring's outer edge inside the view, so it is
        // not clipped.
        float inset = arcPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // Starts at -90°, the top, and sweeps progress × 3.6°: a progress of 25 gives a 90°
        // quarter arc.
        canvas.drawArc(bounds, -90, progress * 360f / 100, false, arcPaint);
    }
}
