/*
 * Binds the five text views of row_card_03 to typed fields. Either inflate overload builds the
 * layout and hands the root to bind, which finds each child by id in turn and constructs the
 * binding only if none is missing. A missing child causes a NullPointerException that names its
 * id.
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

public final class RowCard03Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtMajorName;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  /**
   * Private so only bind creates instances, each holding non-null views.
   */
  private RowCard03Binding(@NonNull LinearLayout rootView, @NonNull TextView txtAddress,
      @NonNull TextView txtEmail, @NonNull TextView txtMajorName, @NonNull TextView txtName,
      @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.txtAddress = txtAddress;
    this.txtEmail = txtEmail;
    this.txtMajorName = txtMajorName;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCard03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCard03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root matching layout params without attaching it yet.
    View root = inflater.inflate(R.layout.row_card_03, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCard03Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The break leaves id on the view that was not found. For example, if txt_email is missing,
    // only txt_address was found, and id ends as R.id.txt_email.
    missingId: {
      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_major_name;
      TextView txtMajorName = ViewBindings.findChildViewById(rootView, id);
      if (txtMajorName == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RowCard03Binding((LinearLayout) rootView, txtAddress, txtEmail, txtMajorName,
          txtName, txtPhone);
    }
    // Resolves the id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
