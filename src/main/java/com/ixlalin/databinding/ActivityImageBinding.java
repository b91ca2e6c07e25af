/*
 * Holds typed references into the activity_image layout: a RelativeLayout root with an app bar, a
 * toolbar, a TouchImageView, a ScrollView and a TextView. inflate creates the tree and hands the
 * root to bind. bind resolves the five child ids in order and builds the binding only if all of
 * them are present; otherwise it throws with the name of the first missing id.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixlalin.R;
import com.ixlalin.common.views.TouchImageView;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as TouchImageView from com.ixlalin.common.views, so the view under id imageView must be
   * that class, or bind throws ClassCastException.
   */
  @NonNull
  public final TouchImageView imageView;

  @NonNull
  public final ScrollView linearDetails;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDetails;

  /**
   * Private; bind is its only caller, and it calls it only after every view has been found.
   */
  private ActivityImageBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TouchImageView imageView, @NonNull ScrollView linearDetails,
      @NonNull Toolbar toolbar, @NonNull TextView txtDetails) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageView = imageView;
    this.linearDetails = linearDetails;
    this.toolbar = toolbar;
    this.txtDetails = txtDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the RelativeLayout root, then attaches it by
   * hand when asked; parent must be non-null in that case.
   */
  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so a break leaves it on the missing view. No field aliases the
   * root here, so rootView is cast only once, in the constructor call, and that cast throws
   * ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      TouchImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear_details;
      ScrollView linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_details;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      return new ActivityImageBinding((RelativeLayout) rootView, appbar, imageView, linearDetails,
          toolbar, txtDetails);
    }
    // Converts the id into a name such as com.ixlalin:id/toolbar for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
