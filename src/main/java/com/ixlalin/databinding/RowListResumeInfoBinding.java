/*
 * Inflates the row_list_resume_info layout and binds 22 views inside its CardView root to public
 * final fields: one HorizontalScrollView, six LinearLayouts, ten ImageViews and five TextViews.
 * Control runs from either inflate overload through bind to the private constructor, and bind
 * alone decides whether an instance is built. Every lookup must succeed. The first absent id stops
 * binding with a NullPointerException whose message names that id. Callers that already hold an
 * inflated row can skip inflate and call bind on it directly.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

/**
 * Holds no state other than the 23 view references, each final and fixed at construction, so an
 * instance is valid only for the view tree it was bound to.
 */
public final class RowListResumeInfoBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as CardView; it is the only field that is not found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView imageEmail;

  @NonNull
  public final ImageView imageFacebook;

  @NonNull
  public final ImageView imageInstagram;

  @NonNull
  public final ImageView imageLinkedin;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final ImageView imageSnapchat;

  @NonNull
  public final ImageView imageTelegram;

  @NonNull
  public final ImageView imageTwitter;

  @NonNull
  public final ImageView imageWhatsapp;

  @NonNull
  public final ImageView imageYoutube;

  @NonNull
  public final LinearLayout linearEmail;

  @NonNull
  public final LinearLayout linearMajorName;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final LinearLayout linearPhone;

  @NonNull
  public final LinearLayout linearSocial;

  @NonNull
  public final HorizontalScrollView linerNetwork;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtMajorName;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPhone2;

  /**
   * Private and called only from bind. The 23 parameters are positional, with ten ImageViews in a
   * row, so argument order must match the field order exactly or icons end up in the wrong fields.
   */
  private RowListResumeInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout back,
      @NonNull ImageView imageEmail, @NonNull ImageView imageFacebook,
      @NonNull ImageView imageInstagram, @NonNull ImageView imageLinkedin,
      @NonNull ImageView imagePhone, @NonNull ImageView imageSnapchat,
      @NonNull ImageView imageTelegram, @NonNull ImageView imageTwitter,
      @NonNull ImageView imageWhatsapp, @NonNull ImageView imageYoutube,
      @NonNull LinearLayout linearEmail, @NonNull LinearLayout linearMajorName,
      @NonNull LinearLayout linearName, @NonNull LinearLayout linearPhone,
      @NonNull LinearLayout linearSocial, @NonNull HorizontalScrollView linerNetwork,
      @NonNull TextView txtEmail, @NonNull TextView txtMajorName, @NonNull TextView txtName,
      @NonNull TextView txtPhone, @NonNull TextView txtPhone2) {
    this.rootView = rootView;
    this.back = back;
    this.imageEmail = imageEmail;
    this.imageFacebook = imageFacebook;
    this.imageInstagram = imageInstagram;
    this.imageLinkedin = imageLinkedin;
    this.imagePhone = imagePhone;
    this.imageSnapchat = imageSnapchat;
    this.imageTelegram = imageTelegram;
    this.imageTwitter = imageTwitter;
    this.imageWhatsapp = imageWhatsapp;
    this.imageYoutube = imageYoutube;
    this.linearEmail = linearEmail;
    this.linearMajorName = linearMajorName;
    this.linearName = linearName;
    this.linearPhone = linearPhone;
    this.linearSocial = linearSocial;
    this.linerNetwork = linerNetwork;
    this.txtEmail = txtEmail;
    this.txtMajorName = txtMajorName;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtPhone2 = txtPhone2;
  }

  /**
   * Returns the CardView root, a narrower type than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. The root's layout_ attributes are not
   * applied, because there is no parent to build LayoutParams from.
   */
  @NonNull
  public static RowListResumeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends its LayoutParams during inflation. attachToParent alone decides whether
   * the row is added, and with true a null parent throws NullPointerException.
   */
  @NonNull
  public static RowListResumeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root itself; with true the inflater would
    // return parent, and bind would search and cast that instead.
    View root = inflater.inflate(R.layout.row_list_resume_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that holds these 22 ids beneath a CardView root, whether it came from inflate
   * or from somewhere else.
   */
  @NonNull
  public static RowListResumeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The sequence fixes which id is reported when several are absent: with back and txt_phone2
      // both missing, back is named because it is checked first and the rest are skipped.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.image_email;
      ImageView imageEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.image_facebook;
      ImageView imageFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageFacebook == null) {
        break missingId;
      }

      id = R.id.image_instagram;
      ImageView imageInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageInstagram == null) {
        break missingId;
      }

      id = R.id.image_linkedin;
      ImageView imageLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (imageLinkedin == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.image_snapchat;
      ImageView imageSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (imageSnapchat == null) {
        break missingId;
      }

      id = R.id.image_telegram;
      ImageView imageTelegram = ViewBindings.findChildViewById(rootView, id);
      if (imageTelegram == null) {
        break missingId;
      }

      id = R.id.image_twitter;
      ImageView imageTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imageTwitter == null) {
        break missingId;
      }

      id = R.id.image_whatsapp;
      ImageView imageWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imageWhatsapp == null) {
        break missingId;
      }

      id = R.id.image_youtube;
      ImageView imageYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imageYoutube == null) {
        break missingId;
      }

      id = R.id.linear_email;
      LinearLayout linearEmail = ViewBindings.findChildViewById(rootView, id);
      if (linearEmail == null) {
        break missingId;
      }

      id = R.id.linear_major_name;
      LinearLayout linearMajorName = ViewBindings.findChildViewById(rootView, id);
      if (linearMajorName == null) {
        break missingId;
      }

      id = R.id.linear_name;
      LinearLayout linearName = ViewBindings.findChildViewById(rootView, id);
      if (linearName == null) {
        break missingId;
      }

      id = R.id.linear_phone;
      LinearLayout linearPhone = ViewBindings.findChildViewById(rootView, id);
      if (linearPhone == null) {
        break missingId;
      }

      id = R.id.linear_social;
      LinearLayout linearSocial = ViewBindings.findChildViewById(rootView, id);
      if (linearSocial == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the assignment asks for. If this id names a view
      // of another class in the layout, the result is a ClassCastException here, not the
      // missing-view error.
      id = R.id.liner_network;
      HorizontalScrollView linerNetwork = ViewBindings.findChildViewById(rootView, id);
      if (linerNetwork == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_major_name;
      TextView txtMajorName = ViewBindings.findChildViewById(rootView, id);
      if (txtMajorName == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, control falls through to the constructor call below.
      id = R.id.txt_phone2;
      TextView txtPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone2 == null) {
        break missingId;
      }

      // Runs only after all 22 lookups succeeded. A root that is not a CardView throws
      // ClassCastException here rather than the missing-view error.
      return new RowListResumeInfoBinding((CardView) rootView, back, imageEmail, imageFacebook,
          imageInstagram, imageLinkedin, imagePhone, imageSnapchat, imageTelegram, imageTwitter,
          imageWhatsapp, imageYoutube, linearEmail, linearMajorName, linearName, linearPhone,
          linearSocial, linerNetwork, txtEmail, txtMajorName, txtName, txtPhone, txtPhone2);
    }
    // id holds the last value assigned before the break, so the name belongs to the lookup that
    // failed. getResourceName gives it as package:type/entry, ending in id/back for the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so no caller ever holds a binding with a missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
