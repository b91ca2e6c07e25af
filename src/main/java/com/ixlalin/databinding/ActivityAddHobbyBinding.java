/*
 * Connects the add-hobby layout to typed fields: inflate builds the activity_add_hobby views, and
 * bind finds its checkbox and name field by id, failing if either is absent.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class ActivityAddHobbyBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ScrollView in bind and returned by getRoot with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkboxIsActive;

  @NonNull
  public final EditText txtName;

  private ActivityAddHobbyBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkboxIsActive, @NonNull EditText txtName) {
    this.rootView = rootView;
    this.checkboxIsActive = checkboxIsActive;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind needs;
    // a non-null parent only supplies layout parameters unless attachToParent adds the view.
    View root = inflater.inflate(R.layout.activity_add_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHobbyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkbox_is_active;
      CheckBox checkboxIsActive = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIsActive == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the ScrollView cast throws ClassCastException
      // on any other root type.
      return new ActivityAddHobbyBinding((ScrollView) rootView, checkboxIsActive, txtName);
    }
    // If checkbox_is_active is absent, id still holds it and txt_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
