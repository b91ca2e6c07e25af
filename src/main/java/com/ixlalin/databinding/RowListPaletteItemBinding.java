/*
 * Binds the row_list_palette_item layout, whose root is a LinearLayout, to typed references for
 * the root itself and its single text child. bind needs just one lookup, so it checks that lookup
 * inline and throws straight away instead of using a labelled block.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class RowListPaletteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPaletteItem;

  @NonNull
  public final TextView paletteItemText;

  private RowListPaletteItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPaletteItem, @NonNull TextView paletteItemText) {
    this.rootView = rootView;
    this.llPaletteItem = llPaletteItem;
    this.paletteItemText = paletteItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListPaletteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListPaletteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_list_palette_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListPaletteItemBinding bind(@NonNull View rootView) {
    // llPaletteItem is the root view cast, so it and getRoot refer to the same LinearLayout; a
    // root of another type throws ClassCastException here.
    LinearLayout llPaletteItem = (LinearLayout) rootView;

    int id = R.id.palette_item_text;
    TextView paletteItemText = ViewBindings.findChildViewById(rootView, id);
    // A missing palette_item_text makes bind throw a NullPointerException naming that id, so a
    // binding never carries a null text view.
    if (paletteItemText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowListPaletteItemBinding((LinearLayout) rootView, llPaletteItem, paletteItemText);
  }
}
