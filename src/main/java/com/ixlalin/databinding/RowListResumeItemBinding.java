/*
 * Inflates the row_list_resume_item layout, whose root is a LinearLayout, and binds 13 views
 * inside it: four ImageViews, two LinearLayouts, three TextViews, a CardView, a RelativeLayout, a
 * plain View and a SimpleDraweeView. The path is the same as in the other row bindings: inflate
 * calls bind, and bind checks each id in order before calling the private constructor. An absent
 * id stops binding with a NullPointerException that names it.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;

public final class RowListResumeItemBinding implements ViewBinding {
  /**
   * Unlike the other row bindings, the root here is a LinearLayout; the CardView in this binding
   * is the child linearImage, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView imageBookmark;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final CardView linearImage;

  @NonNull
  public final RelativeLayout linearPoint;

  /**
   * Typed only as View, so callers get no subclass methods from it, and a view of any class under
   * this id satisfies the lookup.
   */
  @NonNull
  public final View linearPointEnd;

  @NonNull
  public final ImageView localImage;

  /**
   * The only field whose type comes from outside the platform and androidx. The layout must
   * declare this class under server_image, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView serverImage;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatus;

  /**
   * Private, with bind as its only caller. Arguments must follow the field order, since four
   * ImageViews and three TextViews share types.
   */
  private RowListResumeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView imageBookmark, @NonNull ImageView imageDelete,
      @NonNull ImageView imageEdit, @NonNull LinearLayout linearBtn, @NonNull CardView linearImage,
      @NonNull RelativeLayout linearPoint, @NonNull View linearPointEnd,
      @NonNull ImageView localImage, @NonNull SimpleDraweeView serverImage,
      @NonNull TextView txtDetails, @NonNull TextView txtName, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.back = back;
    this.imageBookmark = imageBookmark;
    this.imageDelete = imageDelete;
    this.imageEdit = imageEdit;
    this.linearBtn = linearBtn;
    this.linearImage = linearImage;
    this.linearPoint = linearPoint;
    this.linearPointEnd = linearPointEnd;
    this.localImage = localImage;
    this.serverImage = serverImage;
    this.txtDetails = txtDetails;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the caller must add getRoot() to a hierarchy itself, and without
   * a parent the root's layout_ attributes go unused.
   */
  @NonNull
  public static RowListResumeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListResumeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row root as the returned view, which bind needs for its search and cast.
    View root = inflater.inflate(R.layout.row_list_resume_item, parent, false);
    // A true flag needs a non-null parent; otherwise this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListResumeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order and the first absent one ends the block: with image_edit and
      // txt_status both missing, only image_edit is reported.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.image_bookmark;
      ImageView imageBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageBookmark == null) {
        break missingId;
      }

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

      id = R.id.linear_btn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.linear_image;
      CardView linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.linear_point;
      RelativeLayout linearPoint = ViewBindings.findChildViewById(rootView, id);
      if (linearPoint == null) {
        break missingId;
      }

      id = R.id.linear_point_end;
      View linearPointEnd = ViewBindings.findChildViewById(rootView, id);
      if (linearPointEnd == null) {
        break missingId;
      }

      id = R.id.local_image;
      ImageView localImage = ViewBindings.findChildViewById(rootView, id);
      if (localImage == null) {
        break missingId;
      }

      id = R.id.server_image;
      SimpleDraweeView serverImage = ViewBindings.findChildViewById(rootView, id);
      if (serverImage == null) {
        break missingId;
      }

      id = R.id.txt_details;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached after all 13 lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new RowListResumeItemBinding((LinearLayout) rootView, back, imageBookmark, imageDelete,
          imageEdit, linearBtn, linearImage, linearPoint, linearPointEnd, localImage, serverImage,
          txtDetails, txtName, txtStatus);
    }
    // id is the value assigned just before the break, so the message names the failed lookup,
    // which getResourceName gives in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
