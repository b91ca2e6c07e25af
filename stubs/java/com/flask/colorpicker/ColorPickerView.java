/*
 * Replacement for the colour picker of package com.flask.colorpicker, which no registry here serves:
 * rows of swatches built in code. The first row holds the initial colour and greys from white to
 * black; the next rows hold density hues round the colour circle, bright, darker and darkest. A
 * tap selects a swatch, which gets a border.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE { CIRCLE }

    private int selectedColor;
    private View selected;

    public ColorPickerView(Context context, int initialColor, int density) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        LinearLayout row = row();
        addSwatch(row, initialColor);
        for (int i = 1; i < density; i++) {
            int grey = 255 - 255 * (i - 1) / Math.max(1, density - 2);
            addSwatch(row, Color.rgb(grey, grey, grey));
        }
        for (float value : new float[]{1f, 0.7f, 0.4f}) {
            row = row();
            for (int i = 0; i < density; i++)
                addSwatch(row, Color.HSVToColor(new float[]{360f * i / density, 1f, value}));
        }
        select(((LinearLayout) getChildAt(0)).getChildAt(0), initialColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    private void addSwatch(LinearLayout row, int color) {
        View swatch = new View(getContext());
        swatch.setBackground(new GradientDrawable());
        ((GradientDrawable) swatch.getBackground()).setColor(color);
        swatch.setOnClickListener(v -> select(v, color));
        LayoutParams params = new LayoutParams(0, dp(32), 1);
        params.setMargins(dp(2), dp(2), dp(2), dp(2));
        row.addView(swatch, params);
    }

    private void select(View swatch, int color) {
        if (selected != null) ((GradientDrawable) selected.getBackground()).setStroke(0, Color.TRANSPARENT);
        ((GradientDrawable) swatch.getBackground()).setStroke(dp(3), Color.BLACK);
        selected = swatch;
        selectedColor = color;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
