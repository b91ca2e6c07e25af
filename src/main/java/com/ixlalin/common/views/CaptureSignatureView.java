/*
 * Records finger strokes in one Path: a touch down starts a new subpath, each move and the lift
 * add a straight segment, and every change calls invalidate so onDraw repaints the whole path.
 * getBitmap renders the same path with the same paint into a fresh bitmap, and ClearCanvas empties
 * the path.
 */
package com.ixlalin.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A surface the user signs on with a finger. getBitmap gives the strokes on a transparent
 * background at the view's size.
 */
public class CaptureSignatureView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CaptureSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 3dp stroke converted with the screen density, e.g. 6 pixels at density 2.0, so it
        // looks equally thick on every screen.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                // Other actions, such as a cancel, keep the strokes drawn so far and skip the
                // repaint.
                return false;
        }
        invalidate();
        return true;
    }

    public Bitmap getBitmap() {
        // getWidth and getHeight are 0 before layout, and createBitmap throws for a zero size, so
        // the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    public void ClearCanvas() {
        path.reset();
        invalidate();
    }
}
