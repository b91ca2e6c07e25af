/*
 * Connects the add-other layout to typed fields: inflate builds the activity_add_other views and
 * passes the root to bind, which finds six children by id: the btn_add_image and image views, the
 * linear_image row, the active checkbox, and the txt_details and txt_name fields. The constructor
 * is private, so bind is the one way to get an instance, and it either fills every field or
 * throws.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class ActivityAddOtherBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ScrollView in bind and returned by getRoot with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnAddImage;

  @NonNull
  public final CheckBox checkboxIsActive;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearImage;

  @NonNull
  public final EditText txtDetails;

  @NonNull
  public final EditText txtName;

  private ActivityAddOtherBinding(@NonNull ScrollView rootView, @NonNull ImageView btnAddImage,
      @NonNull CheckBox checkboxIsActive, @NonNull ImageView image,
      @NonNull LinearLayout linearImage, @NonNull EditText txtDetails,
      @NonNull EditText txtName) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.checkboxIsActive = checkboxIsActive;
    this.image = image;
    this.linearImage = linearImage;
    this.txtDetails = txtDetails;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root even when a parent is given; parent
    // then only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_add_other, parent, false);
    // parent must be non-null here, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOtherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_image;
      ImageView btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.checkbox_is_active;
      CheckBox checkboxIsActive = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIsActive == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear_image;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.txt_details;
      EditText txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; throws ClassCastException if rootView is not
      // a ScrollView.
      return new ActivityAddOtherBinding((ScrollView) rootView, btnAddImage, checkboxIsActive, image,
          linearImage, txtDetails, txtName);
    }
    // id still holds the first failed lookup in the order above; with image and txt_name both
    // absent, only image is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
