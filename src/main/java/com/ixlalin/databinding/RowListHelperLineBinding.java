/*
 * View-binding wrapper for a layout whose root is a LinearLayout. bind casts the given view to
 * LinearLayout and getRoot hands that same object back. Passing a view of any other type therefore
 * throws ClassCastException inside bind, before a binding exists.
 */
package com.ixlalin.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root of R.layout.row_list_helper_line, a divider with no child views.
 */
public final class RowListHelperLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowListHelperLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListHelperLineBinding bind(@NonNull View rootView) {
    return new RowListHelperLineBinding((LinearLayout) rootView);
  }
}
