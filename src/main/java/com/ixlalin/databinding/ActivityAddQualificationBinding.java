/*
 * Connects the add-qualification layout to typed fields: inflate builds the
 * activity_add_qualification views and passes the root to bind, which finds nine children by id:
 * btn_add_image, checkbox_is_active, a single datePicker, image, the linear_birth_date and
 * linear_image rows, and txt_average, txt_name and txt_where. The constructor is private, so bind
 * is the only way to get an instance, and it fills every field or throws.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class ActivityAddQualificationBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ScrollView in bind; getRoot returns it under that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnAddImage;

  @NonNull
  public final CheckBox checkboxIsActive;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearBirthDate;

  @NonNull
  public final LinearLayout linearImage;

  @NonNull
  public final EditText txtAverage;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtWhere;

  /**
   * Only stores the views bind found; the argument order must match bind's call, since the three
   * EditText fields share a type and a swap would still compile.
   */
  private ActivityAddQualificationBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnAddImage, @NonNull CheckBox checkboxIsActive,
      @NonNull DatePicker datePicker, @NonNull ImageView image,
      @NonNull LinearLayout linearBirthDate, @NonNull LinearLayout linearImage,
      @NonNull EditText txtAverage, @NonNull EditText txtName, @NonNull EditText txtWhere) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.checkboxIsActive = checkboxIsActive;
    this.datePicker = datePicker;
    this.image = image;
    this.linearBirthDate = linearBirthDate;
    this.linearImage = linearImage;
    this.txtAverage = txtAverage;
    this.txtName = txtName;
    this.txtWhere = txtWhere;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddQualificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout root rather than
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_add_qualification, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddQualificationBinding bind(@NonNull View rootView) {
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

      // This layout has one picker with the id datePicker, unlike the from and to pair in the
      // experience form.
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear_birth_date;
      LinearLayout linearBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (linearBirthDate == null) {
        break missingId;
      }

      id = R.id.linear_image;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.txt_average;
      EditText txtAverage = ViewBindings.findChildViewById(rootView, id);
      if (txtAverage == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_where;
      EditText txtWhere = ViewBindings.findChildViewById(rootView, id);
      if (txtWhere == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; throws ClassCastException if rootView is
      // not a ScrollView.
      return new ActivityAddQualificationBinding((ScrollView) rootView, btnAddImage,
          checkboxIsActive, datePicker, image, linearBirthDate, linearImage, txtAverage, txtName,
          txtWhere);
    }
    // id holds the first failed lookup; with txt_average absent, the message names txt_average,
    // and txt_name and txt_where are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
