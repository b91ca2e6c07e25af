/*
 * Binds the views of the layout fragment_resume_networks to typed fields. Either inflate overload
 * builds the layout and hands its root to bind, which looks up every required child by id in a
 * fixed order and only then calls the private constructor. Eight networks each get an EditText for
 * input and a TextView beside it, plus a save button and an edit container. If any child is
 * absent, bind throws a NullPointerException naming the first missing id, so a finished binding
 * never holds a null field.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class FragmentResumeNetworksBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout linearEdit;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout liner;

  /**
   * Input field for one network, paired with the TextView that follows it; Instagram, LinkedIn,
   * Snapchat, Telegram, Twitter, WhatsApp and YouTube use the same pairing.
   */
  @NonNull
  public final EditText txtFacebook;

  @NonNull
  public final TextView txtFacebookHint;

  @NonNull
  public final EditText txtInstagram;

  @NonNull
  public final TextView txtInstagramHint;

  @NonNull
  public final EditText txtLinkedin;

  @NonNull
  public final TextView txtLinkedinHint;

  @NonNull
  public final EditText txtSnapchat;

  @NonNull
  public final TextView txtSnapchatHint;

  @NonNull
  public final EditText txtTelegram;

  @NonNull
  public final TextView txtTelegramHint;

  @NonNull
  public final EditText txtTwitter;

  @NonNull
  public final TextView txtTwitterHint;

  @NonNull
  public final EditText txtWhatsapp;

  @NonNull
  public final TextView txtWhatsappHint;

  @NonNull
  public final EditText txtYoutube;

  @NonNull
  public final TextView txtYoutubeHint;

  /**
   * Private, so bind is the only caller, and bind reaches it only after all eighteen child lookups
   * succeed; that is what makes the NonNull annotations hold.
   */
  private FragmentResumeNetworksBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout linearEdit, @NonNull LinearLayout liner, @NonNull EditText txtFacebook,
      @NonNull TextView txtFacebookHint, @NonNull EditText txtInstagram,
      @NonNull TextView txtInstagramHint, @NonNull EditText txtLinkedin,
      @NonNull TextView txtLinkedinHint, @NonNull EditText txtSnapchat,
      @NonNull TextView txtSnapchatHint, @NonNull EditText txtTelegram,
      @NonNull TextView txtTelegramHint, @NonNull EditText txtTwitter,
      @NonNull TextView txtTwitterHint, @NonNull EditText txtWhatsapp,
      @NonNull TextView txtWhatsappHint, @NonNull EditText txtYoutube,
      @NonNull TextView txtYoutubeHint) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.linearEdit = linearEdit;
    this.liner = liner;
    this.txtFacebook = txtFacebook;
    this.txtFacebookHint = txtFacebookHint;
    this.txtInstagram = txtInstagram;
    this.txtInstagramHint = txtInstagramHint;
    this.txtLinkedin = txtLinkedin;
    this.txtLinkedinHint = txtLinkedinHint;
    this.txtSnapchat = txtSnapchat;
    this.txtSnapchatHint = txtSnapchatHint;
    this.txtTelegram = txtTelegram;
    this.txtTelegramHint = txtTelegramHint;
    this.txtTwitter = txtTwitter;
    this.txtTwitterHint = txtTwitterHint;
    this.txtWhatsapp = txtWhatsapp;
    this.txtWhatsappHint = txtWhatsappHint;
    this.txtYoutube = txtYoutube;
    this.txtYoutubeHint = txtYoutubeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from that parent, while the next step decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_resume_networks, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeNetworksBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup and breaks out on null, so id still holds the failed id
    // after the block. For example, if txt_instagram is absent, the four earlier views are found,
    // the block ends with id equal to R.id.txt_instagram, and the message names that view.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById returns null rather than throwing when the id is absent; the view type
      // comes from the assignment target, so a view of the wrong class fails with
      // ClassCastException.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.linear_edit;
      LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearEdit == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so there is no null check; a layout whose
      // root is not a LinearLayout fails here with ClassCastException.
      LinearLayout liner = (LinearLayout) rootView;

      id = R.id.txt_facebook;
      EditText txtFacebook = ViewBindings.findChildViewById(rootView, id);
      if (txtFacebook == null) {
        break missingId;
      }

      id = R.id.txt_facebook_hint;
      TextView txtFacebookHint = ViewBindings.findChildViewById(rootView, id);
      if (txtFacebookHint == null) {
        break missingId;
      }

      id = R.id.txt_instagram;
      EditText txtInstagram = ViewBindings.findChildViewById(rootView, id);
      if (txtInstagram == null) {
        break missingId;
      }

      id = R.id.txt_instagram_hint;
      TextView txtInstagramHint = ViewBindings.findChildViewById(rootView, id);
      if (txtInstagramHint == null) {
        break missingId;
      }

      id = R.id.txt_linkedin;
      EditText txtLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkedin == null) {
        break missingId;
      }

      id = R.id.txt_linkedin_hint;
      TextView txtLinkedinHint = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkedinHint == null) {
        break missingId;
      }

      id = R.id.txt_snapchat;
      EditText txtSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (txtSnapchat == null) {
        break missingId;
      }

      id = R.id.txt_snapchat_hint;
      TextView txtSnapchatHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSnapchatHint == null) {
        break missingId;
      }

      id = R.id.txt_telegram;
      EditText txtTelegram = ViewBindings.findChildViewById(rootView, id);
      if (txtTelegram == null) {
        break missingId;
      }

      id = R.id.txt_telegram_hint;
      TextView txtTelegramHint = ViewBindings.findChildViewById(rootView, id);
      if (txtTelegramHint == null) {
        break missingId;
      }

      id = R.id.txt_twitter;
      EditText txtTwitter = ViewBindings.findChildViewById(rootView, id);
      if (txtTwitter == null) {
        break missingId;
      }

      id = R.id.txt_twitter_hint;
      TextView txtTwitterHint = ViewBindings.findChildViewById(rootView, id);
      if (txtTwitterHint == null) {
        break missingId;
      }

      id = R.id.txt_whatsapp;
      EditText txtWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsapp == null) {
        break missingId;
      }

      id = R.id.txt_whatsapp_hint;
      TextView txtWhatsappHint = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsappHint == null) {
        break missingId;
      }

      id = R.id.txt_youtube;
      EditText txtYoutube = ViewBindings.findChildViewById(rootView, id);
      if (txtYoutube == null) {
        break missingId;
      }

      id = R.id.txt_youtube_hint;
      TextView txtYoutubeHint = ViewBindings.findChildViewById(rootView, id);
      if (txtYoutubeHint == null) {
        break missingId;
      }

      return new FragmentResumeNetworksBinding((LinearLayout) rootView, btnSave, linearEdit, liner,
          txtFacebook, txtFacebookHint, txtInstagram, txtInstagramHint, txtLinkedin,
          txtLinkedinHint, txtSnapchat, txtSnapchatHint, txtTelegram, txtTelegramHint, txtTwitter,
          txtTwitterHint, txtWhatsapp, txtWhatsappHint, txtYoutube, txtYoutubeHint);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
