/*
 * Draws ruled lines in onDraw before super draws the text over them, starting at the first line's
 * baseline and stepping down one line height at a time.
 */
package com.ixlalin.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText ruled like notepaper: a line under every text line, continued down to the bottom of
 * the view.
 */
public class LinedEditText extends AppCompatEditText {

    private final Rect rect = new Rect();
    private final Paint paint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        // Enough lines for the text or to fill the view, whichever is more: a 300-pixel view with
        // 50-pixel lines and two lines of text gets 6.
        int count = Math.max(getLineCount(), getHeight() / lineHeight);
        int baseline = getLineBounds(0, rect);
        for (int i = 0; i < count; i++) {
            // One pixel below the baseline, so the rule sits under letters that rest on it.
            canvas.drawLine(rect.left, baseline + 1, rect.right, baseline + 1, paint);
            baseline += lineHeight;
        }
        super.onDraw(canvas);
    }
}
