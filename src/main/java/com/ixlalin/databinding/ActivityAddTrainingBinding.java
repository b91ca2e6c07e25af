/*
 * Gives typed, non-null access to the widgets of the activity_add_training layout, whose root is a
 * ScrollView. inflate builds the tree and passes its root to bind. bind resolves the eleven child
 * ids in order and either calls the private constructor with all of them or throws, naming the
 * first id it could not find. The object only holds these references and keeps no other state.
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

public final class ActivityAddTrainingBinding implements ViewBinding {
  /**
   * No public field refers to the root here, so getRoot is the only way to reach it.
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
  public final EditText txtAverage;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtWhere;

  /**
   * Private so that bindings come only from bind, which guarantees that none of the arguments is
   * null.
   */
  private ActivityAddTrainingBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnAddImage, @NonNull CheckBox checkboxIsActive,
      @NonNull DatePicker datePickerFrom, @NonNull DatePicker datePickerTo,
      @NonNull ImageView image, @NonNull LinearLayout linearEndAt,
      @NonNull LinearLayout linearImage, @NonNull LinearLayout linearStartAt,
      @NonNull EditText txtAverage, @NonNull EditText txtName, @NonNull EditText txtWhere) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.checkboxIsActive = checkboxIsActive;
    this.datePickerFrom = datePickerFrom;
    this.datePickerTo = datePickerTo;
    this.image = image;
    this.linearEndAt = linearEndAt;
    this.linearImage = linearImage;
    this.linearStartAt = linearStartAt;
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
  public static ActivityAddTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent itself when asked, so bind gets the ScrollView
   * rather than the parent; a true attachToParent with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivityAddTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id first, so a null result breaks out with id naming the missing view,
   * and the first missing id ends the search. A view with the right id but another class throws
   * ClassCastException at the assignment, and a root that is not a ScrollView fails at the cast in
   * the constructor call.
   */
  @NonNull
  public static ActivityAddTrainingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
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

      // All eleven views were found by this point, so every constructor argument is non-null.
      return new ActivityAddTrainingBinding((ScrollView) rootView, btnAddImage, checkboxIsActive,
          datePickerFrom, datePickerTo, image, linearEndAt, linearImage, linearStartAt, txtAverage,
          txtName, txtWhere);
    }
    // getResourceName gives the package:type/entry form, for example com.ixlalin:id/txt_where if
    // txt_where was the first one missing, and that name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
