/*
 * Connects the add-language layout to typed fields: inflate builds the activity_add_language
 * views, and bind finds the active checkbox and the txt_level and txt_name fields by id. Instances
 * come only from bind, so all three fields are always filled.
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

public final class ActivityAddLanguageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkboxIsActive;

  @NonNull
  public final EditText txtLevel;

  @NonNull
  public final EditText txtName;

  /**
   * Stores the already-checked views; the argument order matches bind's call, so adding a view
   * means changing both.
   */
  private ActivityAddLanguageBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkboxIsActive, @NonNull EditText txtLevel, @NonNull EditText txtName) {
    this.rootView = rootView;
    this.checkboxIsActive = checkboxIsActive;
    this.txtLevel = txtLevel;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root, not parent; attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkbox_is_active;
      CheckBox checkboxIsActive = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIsActive == null) {
        break missingId;
      }

      id = R.id.txt_level;
      EditText txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Runs only after all three views were found; throws ClassCastException if rootView is not a
      // ScrollView.
      return new ActivityAddLanguageBinding((ScrollView) rootView, checkboxIsActive, txtLevel,
          txtName);
    }
    // Reached by a break; for example, with txt_level absent the message names txt_level, even if
    // txt_name is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
