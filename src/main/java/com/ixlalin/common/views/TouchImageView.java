/*
 * Keeps the whole image transform in one Matrix shown through ScaleType.MATRIX. Setting an image
 * or resizing the view resets it with fitImage; pinches scale it through the ScaleGestureDetector
 * and single-finger drags translate it, and both then call keepInView to pull the image back to
 * the edges. scale tracks the zoom relative to the fitted size, which onScale needs to clamp each
 * step.
 */
package com.ixlalin.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its image in the view and lets the user zoom it with two fingers (up to
 * MAX_SCALE times the fitted size) and move it with one. A tap without a move still clicks.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;
    /**
     * Set once a drag passes a pixel or a second finger takes part, so the final lift is not
     * treated as a click.
     */
    private boolean moved;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so the new scale stays between 1 and MAX_SCALE: at scale 3.5 a
                // pinch factor of 1.5 is cut to 4/3.5 ≈ 1.14, reaching exactly 4; at scale 1 a
                // factor of 0.8 is raised to 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Centres the whole image in the view and resets the zoom.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // The super constructor sets the image before this class's fields exist.
        if (matrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0)
            return;
        scale = 1f;
        // CENTER keeps the aspect ratio and centres the image: a 2000x1000 image in a 1000x1000
        // view is scaled by 0.5 to 1000x500 and moved down 250 pixels.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    /**
     * An image wider (taller) than the view may not leave a gap at its sides; a narrower (shorter)
     * one stays centred.
     */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size)
            return (size - end - start) / 2;
        if (start > 0)
            return -start;
        // Larger and ending before the far edge: pushed so it ends at the edge; otherwise it
        // already covers the view and stays.
        return end < size ? size - end : 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // When the first finger of two lifts, the one that stays is followed.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        float x = event.getX(index), y = event.getY(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // During a pinch or with several fingers down the scale detector owns the gesture,
                // so no pan is applied and the gesture no longer counts as a tap.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    moved |= Math.abs(x - lastX) + Math.abs(y - lastY) > 1;
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepInView();
                } else {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved)
                    performClick();
                break;
        }
        // Recorded on every event, including the down, so the first move is measured from the
        // touch point rather than from an older gesture.
        lastX = x;
        lastY = y;
        return true;
    }
}
