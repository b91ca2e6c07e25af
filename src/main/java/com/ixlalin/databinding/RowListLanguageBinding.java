/*
 * Binds the row_list_language layout to references for its two image views and three text views;
 * its LinearLayout root doubles as the back field. inflate creates the tree and passes it to bind.
 * bind looks up the five children in order and throws, naming the first missing id, if any lookup
 * returns null. Because back is the root itself, bind does not search for a separate back child.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class RowListLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final TextView txtIcon;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtShare;

  private RowListLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView imageDelete, @NonNull ImageView imageEdit, @NonNull TextView txtIcon,
      @NonNull TextView txtName, @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.back = back;
    this.imageDelete = imageDelete;
    this.imageEdit = imageEdit;
    this.txtIcon = txtIcon;
    this.txtName = txtName;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_list_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListLanguageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // There is no lookup for back: the root is cast and reused, so back and getRoot return the
      // same LinearLayout, and a root of another type throws ClassCastException before any child
      // is checked.
      LinearLayout back = (LinearLayout) rootView;

      // image_delete is checked first, so it is the name reported whenever it is missing, whatever
      // the state of the other four.
      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.txt_icon;
      TextView txtIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtIcon == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      return new RowListLanguageBinding((LinearLayout) rootView, back, imageDelete, imageEdit,
          txtIcon, txtName, txtShare);
    }
    // id is definitely assigned here because the only way out of the block without returning is a
    // break after one of the five id assignments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
