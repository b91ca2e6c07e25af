/*
 * Holds typed references to the six children of an inflated row_list_job_website layout whose root
 * is a CardView: a background container, two images and three text views. inflate builds the tree
 * with LayoutInflater and passes it to bind, which resolves each child id in a fixed order. A
 * binding is produced only when all six lookups succeed. Otherwise bind throws a
 * NullPointerException naming the first absent id.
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

public final class RowListJobWebsiteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtUrl;

  private RowListJobWebsiteBinding(@NonNull CardView rootView, @NonNull LinearLayout back,
      @NonNull SimpleDraweeView image, @NonNull ImageView imageShare, @NonNull TextView txtDetails,
      @NonNull TextView txtName, @NonNull TextView txtUrl) {
    this.rootView = rootView;
    this.back = back;
    this.image = image;
    this.imageShare = imageShare;
    this.txtDetails = txtDetails;
    this.txtName = txtName;
    this.txtUrl = txtUrl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListJobWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row gets no layout parameters from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListJobWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_list_job_website, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListJobWebsiteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported: if image_share and txt_url are both
    // missing, the error names image_share because it is checked first.
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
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

      id = R.id.txt_url;
      TextView txtUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtUrl == null) {
        break missingId;
      }

      // Reaching this line means every field is non-null, matching the @NonNull annotations on the
      // fields; the cast requires a CardView root.
      return new RowListJobWebsiteBinding((CardView) rootView, back, image, imageShare, txtDetails,
          txtName, txtUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
