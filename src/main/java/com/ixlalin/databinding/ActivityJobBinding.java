/*
 * Holds typed references to the job layout's views so callers reach them without repeated id
 * lookups. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or passes an already inflated root to bind directly. bind finds seventeen required
 * children by id, in a fixed order. It builds the instance only when all of them are present; the
 * first one absent stops the search and raises a NullPointerException that names its id. Every
 * field is final, and getRoot returns the same LinearLayout that the views were found under.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;
import com.ixlalin.common.views.LinedEditText;

public final class ActivityJobBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; it is private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final SimpleDraweeView jobImage;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final LinedEditText txtDetails2;

  @NonNull
  public final TextView txtPublishDate;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtWebsite;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityJobBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull SimpleDraweeView image, @NonNull ImageView imageDelete,
      @NonNull ImageView imageEdit, @NonNull SimpleDraweeView jobImage,
      @NonNull LinearLayout linearBtn, @NonNull LinearLayout main, @NonNull Toolbar toolbar,
      @NonNull TextView txtCategory, @NonNull TextView txtCity, @NonNull TextView txtCompany,
      @NonNull LinedEditText txtDetails2, @NonNull TextView txtPublishDate,
      @NonNull TextView txtTitle, @NonNull TextView txtTitle2, @NonNull TextView txtType,
      @NonNull TextView txtWebsite) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.image = image;
    this.imageDelete = imageDelete;
    this.imageEdit = imageEdit;
    this.jobImage = jobImage;
    this.linearBtn = linearBtn;
    this.main = main;
    this.toolbar = toolbar;
    this.txtCategory = txtCategory;
    this.txtCity = txtCity;
    this.txtCompany = txtCompany;
    this.txtDetails2 = txtDetails2;
    this.txtPublishDate = txtPublishDate;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
    this.txtType = txtType;
    this.txtWebsite = txtWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received, so each child field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static ActivityJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout root, which bind needs; with true,
    // inflate would return parent instead. When parent is non-null it still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_job, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // The labelled block lets each failed lookup jump to the shared error path while id still
    // holds the id that failed; reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in field order and stop at the first null, so only the earliest missing view
      // is reported. For example, if btn_apply is found but image is not, the exception names
      // image and the later ids are never checked.
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.job_image;
      SimpleDraweeView jobImage = ViewBindings.findChildViewById(rootView, id);
      if (jobImage == null) {
        break missingId;
      }

      id = R.id.linear_btn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      // Here main is a LinearLayout found among the root's descendants, not the root itself.
      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id fails with ClassCastException rather than the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_category;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_company;
      TextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      // The view declared under txt_details2 must be a LinedEditText or a subclass of it for this
      // assignment to succeed.
      id = R.id.txt_details2;
      LinedEditText txtDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails2 == null) {
        break missingId;
      }

      id = R.id.txt_publish_date;
      TextView txtPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPublishDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txt_website;
      TextView txtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seventeen lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new ActivityJobBinding((LinearLayout) rootView, btnApply, image, imageDelete,
          imageEdit, jobImage, linearBtn, main, toolbar, txtCategory, txtCity, txtCompany,
          txtDetails2, txtPublishDate, txtTitle, txtTitle2, txtType, txtWebsite);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    // getResourceName turns that number into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
