/*
 * Wraps the views of the activity_resume_pdf layout in typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which can also be called directly
 * on a tree inflated elsewhere. bind fetches each required child by id, stops at the first one
 * absent and throws; otherwise it builds the instance through the private constructor. The root
 * must be a LinearLayout, because bind casts it both for rootView and for main. The child with id
 * line is kept not as a bare view but wrapped in a RowListHelperLineBinding.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class ActivityResumePdfBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as main, since bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView font0;

  @NonNull
  public final CheckBox isShowAttachmentsInCV;

  @NonNull
  public final CheckBox isShowBackgroundInCV;

  @NonNull
  public final CheckBox isShowImageInCV;

  @NonNull
  public final CheckBox isShowTitleInCV;

  /**
   * Binding for the child with id line, built by RowListHelperLineBinding.bind, so that row's own
   * views are reached through it.
   */
  @NonNull
  public final RowListHelperLineBinding line;

  @NonNull
  public final LinearLayout linearBalance;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final Spinner spinnerFonts;

  @NonNull
  public final Spinner spinnerLanguages;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtFontColor;

  @NonNull
  public final TextView txtPrimaryColor;

  /**
   * Private, so bind is the only way to get an instance; each argument has already passed bind's
   * null check.
   */
  private ActivityResumePdfBinding(@NonNull LinearLayout rootView, @NonNull TextView font0,
      @NonNull CheckBox isShowAttachmentsInCV, @NonNull CheckBox isShowBackgroundInCV,
      @NonNull CheckBox isShowImageInCV, @NonNull CheckBox isShowTitleInCV,
      @NonNull RowListHelperLineBinding line, @NonNull LinearLayout linearBalance,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull Spinner spinnerFonts,
      @NonNull Spinner spinnerLanguages, @NonNull TextView txtBalance,
      @NonNull TextView txtFontColor, @NonNull TextView txtPrimaryColor) {
    this.rootView = rootView;
    this.font0 = font0;
    this.isShowAttachmentsInCV = isShowAttachmentsInCV;
    this.isShowBackgroundInCV = isShowBackgroundInCV;
    this.isShowImageInCV = isShowImageInCV;
    this.isShowTitleInCV = isShowTitleInCV;
    this.line = line;
    this.linearBalance = linearBalance;
    this.main = main;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.spinnerFonts = spinnerFonts;
    this.spinnerLanguages = spinnerLanguages;
    this.txtBalance = txtBalance;
    this.txtFontColor = txtFontColor;
    this.txtPrimaryColor = txtPrimaryColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not the
    // parent; a given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_resume_pdf, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumePdfBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every lookup failure breaks out of this labeled block to the throw below; the block
    // otherwise ends only by returning, so reaching the throw means id holds the failed lookup.
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing the error
      // names the first in that order; with both txt_balance and spinner_fonts absent, it reports
      // spinner_fonts.
      id = R.id.font0;
      TextView font0 = ViewBindings.findChildViewById(rootView, id);
      if (font0 == null) {
        break missingId;
      }

      id = R.id.isShowAttachmentsInCV;
      CheckBox isShowAttachmentsInCV = ViewBindings.findChildViewById(rootView, id);
      if (isShowAttachmentsInCV == null) {
        break missingId;
      }

      id = R.id.isShowBackgroundInCV;
      CheckBox isShowBackgroundInCV = ViewBindings.findChildViewById(rootView, id);
      if (isShowBackgroundInCV == null) {
        break missingId;
      }

      id = R.id.isShowImageInCV;
      CheckBox isShowImageInCV = ViewBindings.findChildViewById(rootView, id);
      if (isShowImageInCV == null) {
        break missingId;
      }

      id = R.id.isShowTitleInCV;
      CheckBox isShowTitleInCV = ViewBindings.findChildViewById(rootView, id);
      if (isShowTitleInCV == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      RowListHelperLineBinding lineBinding = RowListHelperLineBinding.bind(line);

      id = R.id.linear_balance;
      LinearLayout linearBalance = ViewBindings.findChildViewById(rootView, id);
      if (linearBalance == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root itself; a root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view error, once
      // the lookups before it have passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.spinner_fonts;
      Spinner spinnerFonts = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFonts == null) {
        break missingId;
      }

      id = R.id.spinner_languages;
      Spinner spinnerLanguages = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguages == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_font_color;
      TextView txtFontColor = ViewBindings.findChildViewById(rootView, id);
      if (txtFontColor == null) {
        break missingId;
      }

      id = R.id.txt_primary_color;
      TextView txtPrimaryColor = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimaryColor == null) {
        break missingId;
      }

      // Argument order must match the constructor; the root is cast again for rootView, the same
      // object already held as main.
      return new ActivityResumePdfBinding((LinearLayout) rootView, font0, isShowAttachmentsInCV,
          isShowBackgroundInCV, isShowImageInCV, isShowTitleInCV, lineBinding, linearBalance,
          main, recyclerView, recyclerView2, spinnerFonts, spinnerLanguages, txtBalance,
          txtFontColor, txtPrimaryColor);
    }
    // id still holds the last id tried, which is the one not found; getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
