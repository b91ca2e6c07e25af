/*
 * Binds the resume card layout: a show button, a card container, a ViewPager with a
 * CircleIndicator, and a RadioGroup with font choices. bind treats the LinearLayout root as main
 * and finds the remaining eleven children by id, in declaration order. It throws a
 * NullPointerException that names the first one absent. The inflate overloads inflate the layout
 * and then call bind, so every instance has all twelve view fields set.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixlalin.R;
import com.ixlalin.common.views.CircleIndicator;

public final class ActivityResumeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShow;

  @NonNull
  public final CardView container;

  /**
   * Unlike font1 to font5, font0 is held as a plain TextView.
   */
  @NonNull
  public final TextView font0;

  @NonNull
  public final RadioButton font1;

  @NonNull
  public final RadioButton font2;

  @NonNull
  public final RadioButton font3;

  @NonNull
  public final RadioButton font4;

  @NonNull
  public final RadioButton font5;

  @NonNull
  public final CircleIndicator indicatorCustom;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RadioGroup radioGroup1;

  private ActivityResumeCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnShow,
      @NonNull CardView container, @NonNull TextView font0, @NonNull RadioButton font1,
      @NonNull RadioButton font2, @NonNull RadioButton font3, @NonNull RadioButton font4,
      @NonNull RadioButton font5, @NonNull CircleIndicator indicatorCustom,
      @NonNull LinearLayout main, @NonNull ViewPager pager, @NonNull RadioGroup radioGroup1) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.container = container;
    this.font0 = font0;
    this.font1 = font1;
    this.font2 = font2;
    this.font3 = font3;
    this.font4 = font4;
    this.font5 = font5;
    this.indicatorCustom = indicatorCustom;
    this.main = main;
    this.pager = pager;
    this.radioGroup1 = radioGroup1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent, when given, supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_resume_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_show;
      Button btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The font lookups run upward from font0, so if several are missing the lowest-numbered one
      // is named; for example, with font2 and font4 both absent, the error reports font2.
      id = R.id.font0;
      TextView font0 = ViewBindings.findChildViewById(rootView, id);
      if (font0 == null) {
        break missingId;
      }

      id = R.id.font1;
      RadioButton font1 = ViewBindings.findChildViewById(rootView, id);
      if (font1 == null) {
        break missingId;
      }

      id = R.id.font2;
      RadioButton font2 = ViewBindings.findChildViewById(rootView, id);
      if (font2 == null) {
        break missingId;
      }

      id = R.id.font3;
      RadioButton font3 = ViewBindings.findChildViewById(rootView, id);
      if (font3 == null) {
        break missingId;
      }

      id = R.id.font4;
      RadioButton font4 = ViewBindings.findChildViewById(rootView, id);
      if (font4 == null) {
        break missingId;
      }

      id = R.id.font5;
      RadioButton font5 = ViewBindings.findChildViewById(rootView, id);
      if (font5 == null) {
        break missingId;
      }

      id = R.id.indicator_custom;
      CircleIndicator indicatorCustom = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCustom == null) {
        break missingId;
      }

      // The root is taken as main between the indicator and pager lookups. A non-LinearLayout root
      // fails here with ClassCastException, so in that case a missing pager or radioGroup1 is not
      // reported.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      // Each lookup casts to its declared type on assignment, so a view of another class under
      // this id raises ClassCastException instead of the missing-view error.
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      return new ActivityResumeCardBinding((LinearLayout) rootView, btnShow, container, font0,
          font1, font2, font3, font4, font5, indicatorCustom, main, pager, radioGroup1);
    }
    // Every path here comes through a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
