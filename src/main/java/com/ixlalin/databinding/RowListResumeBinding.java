/*
 * Wraps an inflated row_list_resume layout, whose root is a CardView, and exposes its twenty-one
 * child views: a background container, six button containers, four images, four grouping layouts,
 * a SimpleDraweeView and five text views. inflate builds the tree and passes its root to bind.
 * bind looks up all twenty-one ids in a fixed order and stops at the first one that is absent.
 * Only when every lookup succeeds is the private constructor called, so each public field of a
 * returned binding is set and non-null, and the binding keeps nothing beyond these final
 * references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;

/**
 * Fields are public final and assigned once, so callers read them directly, for example
 * binding.txtDrawerName, and cannot reassign them; they stay tied to the view tree passed to bind.
 */
public final class RowListResumeBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns CardView instead of the
   * plain View declared by the ViewBinding interface.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout btnCard;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnLink;

  @NonNull
  public final LinearLayout btnResume;

  @NonNull
  public final LinearLayout btnWizard;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageDrawer;

  @NonNull
  public final ImageView imageEmail;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final LinearLayout linearAddress;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final LinearLayout linearEmail;

  @NonNull
  public final LinearLayout linearPhone;

  @NonNull
  public final SimpleDraweeView serverImage;

  @NonNull
  public final TextView txtCvType;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtDrawerEmail;

  @NonNull
  public final TextView txtDrawerName;

  @NonNull
  public final TextView txtDrawerPhone;

  /**
   * Private, so bind is the only path that creates an instance. The twenty-two arguments must
   * follow the field order; swapping two of the same type, such as btnEdit and btnLink, would
   * compile but bind the wrong views.
   */
  private RowListResumeBinding(@NonNull CardView rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout btnCard, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnEdit, @NonNull LinearLayout btnLink,
      @NonNull LinearLayout btnResume, @NonNull LinearLayout btnWizard,
      @NonNull ImageView imageDelete, @NonNull ImageView imageDrawer, @NonNull ImageView imageEmail,
      @NonNull ImageView imagePhone, @NonNull LinearLayout linearAddress,
      @NonNull LinearLayout linearBtn, @NonNull LinearLayout linearEmail,
      @NonNull LinearLayout linearPhone, @NonNull SimpleDraweeView serverImage,
      @NonNull TextView txtCvType, @NonNull TextView txtDelete, @NonNull TextView txtDrawerEmail,
      @NonNull TextView txtDrawerName, @NonNull TextView txtDrawerPhone) {
    this.rootView = rootView;
    this.back = back;
    this.btnCard = btnCard;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnLink = btnLink;
    this.btnResume = btnResume;
    this.btnWizard = btnWizard;
    this.imageDelete = imageDelete;
    this.imageDrawer = imageDrawer;
    this.imageEmail = imageEmail;
    this.imagePhone = imagePhone;
    this.linearAddress = linearAddress;
    this.linearBtn = linearBtn;
    this.linearEmail = linearEmail;
    this.linearPhone = linearPhone;
    this.serverImage = serverImage;
    this.txtCvType = txtCvType;
    this.txtDelete = txtDelete;
    this.txtDrawerEmail = txtDrawerEmail;
    this.txtDrawerName = txtDrawerName;
    this.txtDrawerPhone = txtDrawerPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is left detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the CardView root; with attachToRoot
    // true, LayoutInflater would return the parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.row_list_resume, parent, false);
    if (attachToParent) {
      // Attachment happens only after inflation succeeds, and bind then runs on the already
      // attached row.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListResumeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any null lookup breaks out with id still set to that lookup's id, which the code after the
    // block turns into the error message, and later lookups are skipped; for example, if btn_link
    // is missing, the first four lookups succeed and btn_resume through txt_drawer_phone are never
    // searched.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_card;
      LinearLayout btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_link;
      LinearLayout btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      LinearLayout btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.btn_wizard;
      LinearLayout btnWizard = ViewBindings.findChildViewById(rootView, id);
      if (btnWizard == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_drawer;
      ImageView imageDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawer == null) {
        break missingId;
      }

      id = R.id.image_email;
      ImageView imageEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.linear_address;
      LinearLayout linearAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearAddress == null) {
        break missingId;
      }

      id = R.id.linear_btn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.linear_email;
      LinearLayout linearEmail = ViewBindings.findChildViewById(rootView, id);
      if (linearEmail == null) {
        break missingId;
      }

      id = R.id.linear_phone;
      LinearLayout linearPhone = ViewBindings.findChildViewById(rootView, id);
      if (linearPhone == null) {
        break missingId;
      }

      // The generic findChildViewById takes its type from this assignment, so a view with this id
      // that is not a SimpleDraweeView throws ClassCastException here.
      id = R.id.server_image;
      SimpleDraweeView serverImage = ViewBindings.findChildViewById(rootView, id);
      if (serverImage == null) {
        break missingId;
      }

      id = R.id.txt_cv_type;
      TextView txtCvType = ViewBindings.findChildViewById(rootView, id);
      if (txtCvType == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_drawer_email;
      TextView txtDrawerEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtDrawerEmail == null) {
        break missingId;
      }

      id = R.id.txt_drawer_name;
      TextView txtDrawerName = ViewBindings.findChildViewById(rootView, id);
      if (txtDrawerName == null) {
        break missingId;
      }

      id = R.id.txt_drawer_phone;
      TextView txtDrawerPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtDrawerPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new RowListResumeBinding((CardView) rootView, back, btnCard, btnDelete, btnEdit,
          btnLink, btnResume, btnWizard, imageDelete, imageDrawer, imageEmail, imagePhone,
          linearAddress, linearBtn, linearEmail, linearPhone, serverImage, txtCvType, txtDelete,
          txtDrawerEmail, txtDrawerName, txtDrawerPhone);
    }
    // Reached only through a break; getResourceName converts the int id into a name such as
    // package:id/btn_link, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
