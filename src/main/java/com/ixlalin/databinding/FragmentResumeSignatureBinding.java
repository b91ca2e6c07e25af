/*
 * Binds the views of fragment_resume_signature to typed fields: a save button, a checkbox, two
 * image views and an edit container. The inflate overloads build the layout and pass the root to
 * bind. bind checks each child in turn and constructs the binding only when all five are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class FragmentResumeSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox checkType;

  @NonNull
  public final ImageView imageAddSignature;

  @NonNull
  public final ImageView imageSignature;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final LinearLayout liner;

  /**
   * Reached only from bind after every lookup succeeded; liner and rootView are the same object.
   */
  private FragmentResumeSignatureBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox checkType, @NonNull ImageView imageAddSignature,
      @NonNull ImageView imageSignature, @NonNull LinearLayout linearEdit,
      @NonNull LinearLayout liner) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.checkType = checkType;
    this.imageAddSignature = imageAddSignature;
    this.imageSignature = imageSignature;
    this.linearEdit = linearEdit;
    this.liner = liner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachment is deferred to the next step.
    View root = inflater.inflate(R.layout.fragment_resume_signature, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeSignatureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the failed view. For
    // example, if image_signature is missing, btn_save, check_type and image_add_signature are
    // found first, then the block exits with id equal to R.id.image_signature.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.check_type;
      CheckBox checkType = ViewBindings.findChildViewById(rootView, id);
      if (checkType == null) {
        break missingId;
      }

      id = R.id.image_add_signature;
      ImageView imageAddSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageAddSignature == null) {
        break missingId;
      }

      id = R.id.image_signature;
      ImageView imageSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageSignature == null) {
        break missingId;
      }

      id = R.id.linear_edit;
      LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearEdit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it has no null check; a non-LinearLayout root
      // throws ClassCastException.
      LinearLayout liner = (LinearLayout) rootView;

      return new FragmentResumeSignatureBinding((LinearLayout) rootView, btnSave, checkType,
          imageAddSignature, imageSignature, linearEdit, liner);
    }
    // Turns the id into its full resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
