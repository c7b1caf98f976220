/*
 * Stand-in for the scratch card view library in.myinnos.androidscratchcard, which no registry here
 * serves. A view that draws the scratch drawable over what lies below it, clears that cover along the
 * finger and reports the cleared share (0 to 1) to OnScratchListener.onScratch(view, fraction).
 * Only the members the app calls.
 */
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard view, float visiblePercent);
    }

    /** The cleared share is counted on a grid of square cells of this many pixels. */
    private static final int CELL = 8;

    private Drawable scratchDrawable;
    private OnScratchListener listener;
    private Bitmap cover;
    private Canvas coverCanvas;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean[] cleared;
    private int columns, rows, clearedCount;
    private float brushRadius, lastX, lastY;

    public ScratchCard(Context context) {
        super(context);
        brushRadius = 16 * context.getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeWidth(brushRadius * 2);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        if (getWidth() > 0 && getHeight() > 0) {
            resetCover(getWidth(), getHeight());
        }
        invalidate();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    /** Added with wrap_content, the surface takes all the room its parent offers, so it covers it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(fill(widthMeasureSpec), fill(heightMeasureSpec));
    }

    private static int fill(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(spec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            resetCover(w, h);
        }
    }

    private void resetCover(int w, int h) {
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        if (scratchDrawable != null) {
            scratchDrawable.setBounds(0, 0, w, h);
            scratchDrawable.draw(coverCanvas);
        }
        columns = (w + CELL - 1) / CELL;
        rows = (h + CELL - 1) / CELL;
        cleared = new boolean[columns * rows];
        clearedCount = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hidden surface no longer scratches or reports, even for the rest of a gesture.
        if (getVisibility() != VISIBLE || cover == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                scratch(lastX, lastY, x, y);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Clears the cover along the segment and reports the new cleared share. */
    private void scratch(float x0, float y0, float x1, float y1) {
        coverCanvas.drawPath(path, clearPaint);
        invalidate();
        float length = (float) Math.hypot(x1 - x0, y1 - y0);
        int steps = Math.max(1, (int) Math.ceil(length / (CELL / 2f)));
        for (int i = 0; i <= steps; i++) {
            clearAround(x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
        }
        if (listener != null) {
            listener.onScratch(this, clearedCount / (float) cleared.length);
        }
    }

    /** Marks every cell whose centre lies under the brush at (x, y). */
    private void clearAround(float x, float y) {
        int c0 = Math.max(0, (int) ((x - brushRadius) / CELL));
        int c1 = Math.min(columns - 1, (int) ((x + brushRadius) / CELL));
        int r0 = Math.max(0, (int) ((y - brushRadius) / CELL));
        int r1 = Math.min(rows - 1, (int) ((y + brushRadius) / CELL));
        for (int r = r0; r <= r1; r++) {
            for (int c = c0; c <= c1; c++) {
                float dx = c * CELL + CELL / 2f - x, dy = r * CELL + CELL / 2f - y;
                if (dx * dx + dy * dy <= brushRadius * brushRadius && !cleared[r * columns + c]) {
                    cleared[r * columns + c] = true;
                    clearedCount++;
                }
            }
        }
    }
}
