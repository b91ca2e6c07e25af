/*
 * Connects the add-experience form's layout to typed fields: inflate builds the
 * activity_add_experience views and passes the root to bind, which finds eleven child views by id:
 * the txtName, txtWhere and txtDetails text fields, an active checkbox, the from and to date
 * pickers with their start and end rows, and the image row with btn_add_image and image. The
 * constructor is private, so instances come only from bind, and each field is set once and never
 * null.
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

public final class ActivityAddExperienceBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ScrollView in bind; getRoot returns it with that type, so callers
   * need no cast of their own.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnAddImage;

  @NonNull
  public final CheckBox checkboxIsActive;

  @NonNull
  public final DatePicker datePickerFrom;

  @NonNull
  public final DatePicker datePickerTo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearEndAt;

  @NonNull
  public final LinearLayout linearImage;

  @NonNull
  public final LinearLayout linearStartAt;

  @NonNull
  public final EditText txtDetails;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtWhere;

  /**
   * Only stores references; every argument has already been checked non-null by bind.
   */
  private ActivityAddExperienceBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnAddImage, @NonNull CheckBox checkboxIsActive,
      @NonNull DatePicker datePickerFrom, @NonNull DatePicker datePickerTo,
      @NonNull ImageView image, @NonNull LinearLayout linearEndAt,
      @NonNull LinearLayout linearImage, @NonNull LinearLayout linearStartAt,
      @NonNull EditText txtDetails, @NonNull EditText txtName, @NonNull EditText txtWhere) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.checkboxIsActive = checkboxIsActive;
    this.datePickerFrom = datePickerFrom;
    this.datePickerTo = datePickerTo;
    this.image = image;
    this.linearEndAt = linearEndAt;
    this.linearImage = linearImage;
    this.linearStartAt = linearStartAt;
    this.txtDetails = txtDetails;
    this.txtName = txtName;
    this.txtWhere = txtWhere;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a container's layout parameters and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the form's own root rather
    // than parent; bind must receive that root.
    View root = inflater.inflate(R.layout.activity_add_experience, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExperienceBinding bind(@NonNull View rootView) {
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

      // The two pickers have distinct ids, datePicker_from and datePicker_to; swapping the ids
      // here would still compile but bind each field to the other picker.
      id = R.id.datePicker_from;
      DatePicker datePickerFrom = ViewBindings.findChildViewById(rootView, id);
      if (datePickerFrom == null) {
        break missingId;
      }

      id = R.id.datePicker_to;
      DatePicker datePickerTo = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear_end_at;
      LinearLayout linearEndAt = ViewBindings.findChildViewById(rootView, id);
      if (linearEndAt == null) {
        break missingId;
      }

      id = R.id.linear_image;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.linear_start_at;
      LinearLayout linearStartAt = ViewBindings.findChildViewById(rootView, id);
      if (linearStartAt == null) {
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

      id = R.id.txt_where;
      EditText txtWhere = ViewBindings.findChildViewById(rootView, id);
      if (txtWhere == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; throws ClassCastException if rootView is
      // not a ScrollView.
      return new ActivityAddExperienceBinding((ScrollView) rootView, btnAddImage, checkboxIsActive,
          datePickerFrom, datePickerTo, image, linearEndAt, linearImage, linearStartAt, txtDetails,
          txtName, txtWhere);
    }
    // id holds the first lookup that failed, in the order above; if both txt_name and txt_where
    // are absent, only txt_name is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
