/*
 * Wraps the view tree of the activity_add_support layout in typed, final references, so callers
 * reach each widget through a field instead of repeated lookups. Callers get an instance from
 * inflate, which builds the tree and hands its root to bind, or they call bind directly on a tree
 * they already have. The constructor is private, so those are the only ways to create one. bind
 * resolves every required id in a fixed order and either returns a fully populated binding or
 * throws, naming the first id it could not find. An instance holds nothing beyond the view
 * references set once at construction.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlalin.R;

/**
 * Implements ViewBinding, so code written against that interface can take this object and reach
 * the tree through getRoot alone.
 */
public final class ActivityAddSupportBinding implements ViewBinding {
  /**
   * The layout's top view; kept private and exposed only through getRoot, which narrows the return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null by construction: bind throws before calling the
   * constructor if any of these views is absent, so callers need no null checks.
   */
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
  public final LinearLayout linearPhone;

  @NonNull
  public final LinearLayout linearSocial;

  @NonNull
  public final LinearLayout linearSocialMedia;

  @NonNull
  public final HorizontalScrollView linerNetwork;

  /**
   * Not a separate child: bind fills it with the root itself, so main and getRoot() return the
   * same LinearLayout instance.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioButton radioTypeIdea;

  @NonNull
  public final RadioButton radioTypeProblem;

  @NonNull
  public final RadioButton radioTypeSuggestion;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final EditText txtMessage;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final EditText txtUserEmail;

  @NonNull
  public final TextInputLayout txtUserEmailI;

  @NonNull
  public final EditText txtUserName;

  @NonNull
  public final TextInputLayout txtUserNameI;

  @NonNull
  public final EditText txtUserPhone;

  @NonNull
  public final TextInputLayout txtUserPhoneI;

  /**
   * Private so that only bind can create a binding, which keeps the non-null promise on every
   * field; the arguments are stored as given, without checks.
   */
  private ActivityAddSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEmail,
      @NonNull ImageView imageFacebook, @NonNull ImageView imageInstagram,
      @NonNull ImageView imageLinkedin, @NonNull ImageView imagePhone,
      @NonNull ImageView imageSnapchat, @NonNull ImageView imageTelegram,
      @NonNull ImageView imageTwitter, @NonNull ImageView imageWhatsapp,
      @NonNull ImageView imageYoutube, @NonNull LinearLayout linearEmail,
      @NonNull LinearLayout linearPhone, @NonNull LinearLayout linearSocial,
      @NonNull LinearLayout linearSocialMedia, @NonNull HorizontalScrollView linerNetwork,
      @NonNull LinearLayout main, @NonNull RadioGroup radioGroup1,
      @NonNull RadioButton radioTypeIdea, @NonNull RadioButton radioTypeProblem,
      @NonNull RadioButton radioTypeSuggestion, @NonNull TextView txtEmail,
      @NonNull EditText txtMessage, @NonNull TextView txtPhone, @NonNull EditText txtUserEmail,
      @NonNull TextInputLayout txtUserEmailI, @NonNull EditText txtUserName,
      @NonNull TextInputLayout txtUserNameI, @NonNull EditText txtUserPhone,
      @NonNull TextInputLayout txtUserPhoneI) {
    this.rootView = rootView;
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
    this.linearPhone = linearPhone;
    this.linearSocial = linearSocial;
    this.linearSocialMedia = linearSocialMedia;
    this.linerNetwork = linerNetwork;
    this.main = main;
    this.radioGroup1 = radioGroup1;
    this.radioTypeIdea = radioTypeIdea;
    this.radioTypeProblem = radioTypeProblem;
    this.radioTypeSuggestion = radioTypeSuggestion;
    this.txtEmail = txtEmail;
    this.txtMessage = txtMessage;
    this.txtPhone = txtPhone;
    this.txtUserEmail = txtUserEmail;
    this.txtUserEmailI = txtUserEmailI;
    this.txtUserName = txtUserName;
    this.txtUserNameI = txtUserNameI;
    this.txtUserPhone = txtUserPhone;
    this.txtUserPhoneI = txtUserPhoneI;
  }

  /**
   * Returns the same root view that was passed to bind; the covariant LinearLayout return lets
   * callers use layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityAddSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then adds the root by hand, so bind always receives the
   * layout's own root rather than the parent, which LayoutInflater returns when it attaches.
   * Passing parent still lets the inflater build layout params from it. If attachToParent is true,
   * parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityAddSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order, writing the id into id before each
   * lookup, so when a lookup returns null the break leaves id holding exactly that missing id.
   * Only the first missing view is reported; later ones are not checked. A view that exists but
   * has a different class fails with ClassCastException at the assignment instead. rootView must
   * be a LinearLayout, or the casts for main and the constructor throw ClassCastException.
   */
  @NonNull
  public static ActivityAddSupportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block used as the single exit for every failed lookup: each break jumps past the
    // return to the error path, and the block itself can only end by returning.
    missingId: {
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

      id = R.id.linear_social_media;
      LinearLayout linearSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (linearSocialMedia == null) {
        break missingId;
      }

      id = R.id.liner_network;
      HorizontalScrollView linerNetwork = ViewBindings.findChildViewById(rootView, id);
      if (linerNetwork == null) {
        break missingId;
      }

      // The root is reused as main with no lookup, so id is not changed here and no null check is
      // needed; this cast throws ClassCastException if the inflated root is some other ViewGroup.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radio_type_idea;
      RadioButton radioTypeIdea = ViewBindings.findChildViewById(rootView, id);
      if (radioTypeIdea == null) {
        break missingId;
      }

      id = R.id.radio_type_problem;
      RadioButton radioTypeProblem = ViewBindings.findChildViewById(rootView, id);
      if (radioTypeProblem == null) {
        break missingId;
      }

      id = R.id.radio_type_suggestion;
      RadioButton radioTypeSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (radioTypeSuggestion == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_message;
      EditText txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_user_email;
      EditText txtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txt_user_email_i;
      TextInputLayout txtUserEmailI = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmailI == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      EditText txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txt_user_name_i;
      TextInputLayout txtUserNameI = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNameI == null) {
        break missingId;
      }

      id = R.id.txt_user_phone;
      EditText txtUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtUserPhone == null) {
        break missingId;
      }

      id = R.id.txt_user_phone_i;
      TextInputLayout txtUserPhoneI = ViewBindings.findChildViewById(rootView, id);
      if (txtUserPhoneI == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, so main and the root end up as the same object.
      return new ActivityAddSupportBinding((LinearLayout) rootView, imageEmail, imageFacebook,
          imageInstagram, imageLinkedin, imagePhone, imageSnapchat, imageTelegram, imageTwitter,
          imageWhatsapp, imageYoutube, linearEmail, linearPhone, linearSocial, linearSocialMedia,
          linerNetwork, main, radioGroup1, radioTypeIdea, radioTypeProblem, radioTypeSuggestion,
          txtEmail, txtMessage, txtPhone, txtUserEmail, txtUserEmailI, txtUserName, txtUserNameI,
          txtUserPhone, txtUserPhoneI);
    }
    // Turns the numeric id into its full resource name in package:type/entry form; for example, if
    // linear_phone is the first missing view, the message ends with com.ixlalin:id/linear_phone,
    // which tells a maintainer which layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here so that a missing required view fails at bind time
    // rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
