/*
 * Replacement for uCrop's crop screen (com.github.yalantis:ucrop), which no registry here serves:
 * shows the source image under a crop frame of the options' aspect ratio (square by default),
 * as large as the image allows, which the user drags into place. OK writes the framed part to the
 * output Uri in the options' format and returns RESULT_OK with that Uri; a failure returns
 * UCrop.RESULT_ERROR with the Throwable; Cancel returns RESULT_CANCELED. The screen is built in code.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            // Decoded at full size in one go; uCrop samples a large image down first.
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("The image cannot be read");
        } catch (Exception e) {
            fail(e);
            return;
        }
        if (intent.hasExtra(UCrop.Options.STATUS_BAR_COLOR))
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.STATUS_BAR_COLOR, 0));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        // With no title set the bar stays empty; uCrop shows its own default title.
        title.setText(intent.getStringExtra(UCrop.Options.TITLE));
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 32);
        title.setBackgroundColor(intent.getIntExtra(UCrop.Options.TOOLBAR_COLOR, Color.DKGRAY));
        title.setTextColor(intent.getIntExtra(UCrop.Options.TOOLBAR_WIDGET_COLOR, Color.WHITE));
        root.addView(title);
        // Without a ratio the frame is square; uCrop then keeps the image's own ratio.
        cropView = new CropView(this, bitmap, intent.getFloatExtra(UCrop.Options.RATIO_X, 1) / intent.getFloatExtra(UCrop.Options.RATIO_Y, 1),
                intent.getIntExtra(UCrop.Options.ACTIVE_COLOR, Color.WHITE));
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button(android.R.string.cancel, v -> {
            setResult(RESULT_CANCELED);
            finish();
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(android.R.string.ok, v -> crop()), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void crop() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String format = getIntent().getStringExtra(UCrop.Options.FORMAT);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (int) cropView.left, (int) cropView.top, cropView.width, cropView.height);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                    getIntent().getIntExtra(UCrop.Options.QUALITY, 90), out);
        } catch (Exception e) {
            fail(e);
            return;
        }
        // Only the output Uri comes back; uCrop also returns the crop's aspect ratio, size and
        // offsets.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /** Draws the image fitted to the view, dims what lies outside the frame, and moves the frame. */
    private static class CropView extends View {
        private final Bitmap bitmap;
        private final int width, height;
        private float left, top, scale, lastX, lastY;
        private final Paint dim = new Paint(), border = new Paint();

        CropView(Context context, Bitmap bitmap, float ratio, int frameColor) {
            super(context);
            this.bitmap = bitmap;
            width = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * ratio));
            height = Math.min(bitmap.getHeight(), Math.round(width / ratio));
            left = (bitmap.getWidth() - width) / 2f;
            top = (bitmap.getHeight() - height) / 2f;
            dim.setColor(0x99000000);
            // The frame takes the active-controls colour, which in uCrop tints the bottom
            // controls; uCrop's frame has its own colour option.
            border.setColor(frameColor);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(4);
            setBackgroundColor(Color.BLACK);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float x = (getWidth() - bitmap.getWidth() * scale) / 2, y = (getHeight() - bitmap.getHeight() * scale) / 2;
            RectF image = new RectF(x, y, x + bitmap.getWidth() * scale, y + bitmap.getHeight() * scale);
            RectF frame = new RectF(x + left * scale, y + top * scale, x + (left + width) * scale, y + (top + height) * scale);
            canvas.drawBitmap(bitmap, null, image, null);
            canvas.drawRect(image.left, image.top, image.right, frame.top, dim);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, dim);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, dim);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, dim);
            canvas.drawRect(frame, border);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Here the frame moves over a fixed image; uCrop moves and zooms the image under a
            // fixed frame.
            if (event.getAction() == MotionEvent.ACTION_MOVE && scale > 0) {
                left = Math.max(0, Math.min(bitmap.getWidth() - width, left + (event.getX() - lastX) / scale));
                top = Math.max(0, Math.min(bitmap.getHeight() - height, top + (event.getY() - lastY) / scale));
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
