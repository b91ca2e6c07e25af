/*
 * Mirrors a ViewPager with a row of round child views: setViewPager makes one child per adapter
 * page and subscribes to page changes, and onPageSelected repaints every child with the selected
 * one highlighted. Scroll callbacks are ignored, so the highlight moves only once a page is
 * selected.
 */
package com.ixlalin.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixlalin.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot in the primary colour.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds the dots for the pager's current adapter. Calling it again, after the adapter was
     * replaced, rebuilds them without adding a second listener.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null)
            viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        pager.addOnPageChangeListener(this);

        removeAllViews();
        // A pager without an adapter gives no dots; the count is read once, so a later change in
        // page count needs another setViewPager call.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Each dot is 8dp square with half that as left and right margins: at density 2.0, 16
        // pixels with 8 pixels on each side.
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Colours the dots for the page already showing, since selecting a page is what triggers
        // the repaint.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new drawable per dot, so no two dots share one background.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.LTGRAY);
            getChildAt(i).setBackground(circle);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
