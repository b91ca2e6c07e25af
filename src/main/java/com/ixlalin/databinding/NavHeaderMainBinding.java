/*
 * Binds the views of nav_header_main to typed fields: two LinearLayout containers, an image view
 * and two text views. inflate builds the layout and passes the root to bind. bind looks up each
 * child in a fixed order and builds the binding only when all five exist; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHideJobs;

  @NonNull
  public final LinearLayout linearHeaderPrivate;

  @NonNull
  public final LinearLayout linearJobs;

  @NonNull
  public final TextView txtHideJobs;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so instances come only from bind, after every child was found.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageHideJobs,
      @NonNull LinearLayout linearHeaderPrivate, @NonNull LinearLayout linearJobs,
      @NonNull TextView txtHideJobs, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.imageHideJobs = imageHideJobs;
    this.linearHeaderPrivate = linearHeaderPrivate;
    this.linearJobs = linearJobs;
    this.txtHideJobs = txtHideJobs;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the root's layout params; attachment happens only in the
    // next step.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // A null lookup breaks out with id still set to that view. For example, a missing linear_jobs
    // stops after image_hide_jobs and linear_header_private, with id equal to R.id.linear_jobs.
    missingId: {
      id = R.id.image_hide_jobs;
      ImageView imageHideJobs = ViewBindings.findChildViewById(rootView, id);
      if (imageHideJobs == null) {
        break missingId;
      }

      id = R.id.linear_header_private;
      LinearLayout linearHeaderPrivate = ViewBindings.findChildViewById(rootView, id);
      if (linearHeaderPrivate == null) {
        break missingId;
      }

      id = R.id.linear_jobs;
      LinearLayout linearJobs = ViewBindings.findChildViewById(rootView, id);
      if (linearJobs == null) {
        break missingId;
      }

      id = R.id.txt_hide_jobs;
      TextView txtHideJobs = ViewBindings.findChildViewById(rootView, id);
      if (txtHideJobs == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all lookups pass.
      return new NavHeaderMainBinding((LinearLayout) rootView, imageHideJobs, linearHeaderPrivate,
          linearJobs, txtHideJobs, txtVersion);
    }
    // Converts the id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
