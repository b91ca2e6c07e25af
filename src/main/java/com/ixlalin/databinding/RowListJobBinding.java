/*
 * Wraps one inflated row_list_job layout, whose root is a CardView, and holds direct references to
 * its ten child views so callers can set text and images without repeated id lookups. The inflate
 * overloads create the view tree and hand its root to bind. bind resolves each child id in turn
 * and either builds the immutable holder or throws, naming the first id it could not find.
 * Instances hold nothing beyond these final references, so a binding stays tied to the view tree
 * it was built from.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every public field is final and set once by the private constructor, which only bind calls, so
 * no binding exists with a missing child.
 */
public final class RowListJobBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtPublishDate;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtView;

  @NonNull
  public final TextView txtWebsite;

  private RowListJobBinding(@NonNull CardView rootView, @NonNull LinearLayout back,
      @NonNull SimpleDraweeView image, @NonNull TextView txtCategory, @NonNull TextView txtCity,
      @NonNull TextView txtCompany, @NonNull TextView txtPublishDate, @NonNull TextView txtTitle,
      @NonNull TextView txtType, @NonNull TextView txtView, @NonNull TextView txtWebsite) {
    this.rootView = rootView;
    this.back = back;
    this.image = image;
    this.txtCategory = txtCategory;
    this.txtCity = txtCity;
    this.txtCompany = txtCompany;
    this.txtPublishDate = txtPublishDate;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
    this.txtView = txtView;
    this.txtWebsite = txtWebsite;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the row gets no layout parameters from a
    // container and the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater would otherwise return the parent rather than
    // the new row, and bind needs the row itself; the parent is still passed so the row gets
    // layout parameters from it.
    View root = inflater.inflate(R.layout.row_list_job, parent, false);
    if (attachToParent) {
      // Attaching is done separately after inflation, and the inflated root, not the parent, is
      // what goes on to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListJobBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id being sought; for example, if txt_city is absent, the back, image and
    // txt_category lookups succeed and id is R.id.txt_city when the block exits.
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

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txt_view;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      id = R.id.txt_website;
      TextView txtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new RowListJobBinding((CardView) rootView, back, image, txtCategory, txtCity,
          txtCompany, txtPublishDate, txtTitle, txtType, txtView, txtWebsite);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
