/*
 * Inflates the row_list_resume_details layout, whose root is a CardView, and gives callers typed
 * references to 21 views inside it: eleven LinearLayouts and ten TextViews. Both inflate overloads
 * lead into bind. bind is the only path to the private constructor, so an instance exists only
 * once every one of those ids has been found. bind can also be called on a view inflated
 * elsewhere, provided it has the same ids and a CardView root. A missing id ends binding with a
 * NullPointerException naming that id, rather than leaving a half-filled object.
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

import com.ixlalin.R;

/**
 * All 22 fields are final and set once by the constructor, so they stay tied to the one view tree
 * passed to bind and do not follow a later re-inflated layout.
 */
public final class RowListResumeDetailsBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the view handed to bind, narrowed to CardView, and getRoot returns
   * it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Fields appear in the same order as the constructor parameters and the lookups in bind, so a
   * new view needs an entry in all three places.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout linearAbout;

  @NonNull
  public final LinearLayout linearAddress;

  @NonNull
  public final LinearLayout linearBirthDate;

  @NonNull
  public final LinearLayout linearCurrentCity;

  @NonNull
  public final LinearLayout linearCurrentCountry;

  @NonNull
  public final LinearLayout linearExperienceYear;

  @NonNull
  public final LinearLayout linearGender;

  @NonNull
  public final LinearLayout linearMaritalStatus;

  @NonNull
  public final LinearLayout linearNationality;

  @NonNull
  public final LinearLayout linearPlaceOfBirth;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtBirthDate;

  @NonNull
  public final TextView txtCurrentCity;

  @NonNull
  public final TextView txtCurrentCountry;

  @NonNull
  public final TextView txtExperienceYear;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtMaritalStatus;

  @NonNull
  public final TextView txtNationality;

  @NonNull
  public final TextView txtPlaceOfBirth;

  /**
   * Private, so bind is its only caller. Many arguments share a type, so swapping two LinearLayout
   * or two TextView arguments still compiles but binds fields to the wrong views.
   */
  private RowListResumeDetailsBinding(@NonNull CardView rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout linearAbout, @NonNull LinearLayout linearAddress,
      @NonNull LinearLayout linearBirthDate, @NonNull LinearLayout linearCurrentCity,
      @NonNull LinearLayout linearCurrentCountry, @NonNull LinearLayout linearExperienceYear,
      @NonNull LinearLayout linearGender, @NonNull LinearLayout linearMaritalStatus,
      @NonNull LinearLayout linearNationality, @NonNull LinearLayout linearPlaceOfBirth,
      @NonNull TextView txtAbout, @NonNull TextView txtAddress, @NonNull TextView txtBirthDate,
      @NonNull TextView txtCurrentCity, @NonNull TextView txtCurrentCountry,
      @NonNull TextView txtExperienceYear, @NonNull TextView txtGender,
      @NonNull TextView txtMaritalStatus, @NonNull TextView txtNationality,
      @NonNull TextView txtPlaceOfBirth) {
    this.rootView = rootView;
    this.back = back;
    this.linearAbout = linearAbout;
    this.linearAddress = linearAddress;
    this.linearBirthDate = linearBirthDate;
    this.linearCurrentCity = linearCurrentCity;
    this.linearCurrentCountry = linearCurrentCountry;
    this.linearExperienceYear = linearExperienceYear;
    this.linearGender = linearGender;
    this.linearMaritalStatus = linearMaritalStatus;
    this.linearNationality = linearNationality;
    this.linearPlaceOfBirth = linearPlaceOfBirth;
    this.txtAbout = txtAbout;
    this.txtAddress = txtAddress;
    this.txtBirthDate = txtBirthDate;
    this.txtCurrentCity = txtCurrentCity;
    this.txtCurrentCountry = txtCurrentCountry;
    this.txtExperienceYear = txtExperienceYear;
    this.txtGender = txtGender;
    this.txtMaritalStatus = txtMaritalStatus;
    this.txtNationality = txtNationality;
    this.txtPlaceOfBirth = txtPlaceOfBirth;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the row detached, so the caller must add getRoot() to a
   * hierarchy itself. With a null parent the inflater cannot build LayoutParams, so the root's
   * layout_ attributes are not applied.
   */
  @NonNull
  public static RowListResumeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only supplies LayoutParams for the root; attachToParent alone decides
   * whether the row is added to it.
   */
  @NonNull
  public static RowListResumeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return parent instead of the
    // row, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.row_list_resume_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent with true throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 21 ids one at a time in a fixed order and stops at the first one that cannot be
   * found, so the lookups after it never run.
   */
  @NonNull
  public static RowListResumeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the views beneath rootView. The order decides which id is reported: if
      // linear_gender and txt_about are both absent, linear_gender is named, because every linear_
      // id is checked before any txt_ id.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.linear_about;
      LinearLayout linearAbout = ViewBindings.findChildViewById(rootView, id);
      if (linearAbout == null) {
        break missingId;
      }

      id = R.id.linear_address;
      LinearLayout linearAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearAddress == null) {
        break missingId;
      }

      id = R.id.linear_birth_date;
      LinearLayout linearBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (linearBirthDate == null) {
        break missingId;
      }

      id = R.id.linear_current_city;
      LinearLayout linearCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (linearCurrentCity == null) {
        break missingId;
      }

      id = R.id.linear_current_country;
      LinearLayout linearCurrentCountry = ViewBindings.findChildViewById(rootView, id);
      if (linearCurrentCountry == null) {
        break missingId;
      }

      id = R.id.linear_experience_year;
      LinearLayout linearExperienceYear = ViewBindings.findChildViewById(rootView, id);
      if (linearExperienceYear == null) {
        break missingId;
      }

      id = R.id.linear_gender;
      LinearLayout linearGender = ViewBindings.findChildViewById(rootView, id);
      if (linearGender == null) {
        break missingId;
      }

      id = R.id.linear_marital_status;
      LinearLayout linearMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearMaritalStatus == null) {
        break missingId;
      }

      id = R.id.linear_nationality;
      LinearLayout linearNationality = ViewBindings.findChildViewById(rootView, id);
      if (linearNationality == null) {
        break missingId;
      }

      id = R.id.linear_place_of_birth;
      LinearLayout linearPlaceOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (linearPlaceOfBirth == null) {
        break missingId;
      }

      id = R.id.txt_about;
      TextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_birth_date;
      TextView txtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthDate == null) {
        break missingId;
      }

      id = R.id.txt_current_city;
      TextView txtCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentCity == null) {
        break missingId;
      }

      id = R.id.txt_current_country;
      TextView txtCurrentCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentCountry == null) {
        break missingId;
      }

      id = R.id.txt_experience_year;
      TextView txtExperienceYear = ViewBindings.findChildViewById(rootView, id);
      if (txtExperienceYear == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_marital_status;
      TextView txtMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMaritalStatus == null) {
        break missingId;
      }

      id = R.id.txt_nationality;
      TextView txtNationality = ViewBindings.findChildViewById(rootView, id);
      if (txtNationality == null) {
        break missingId;
      }

      id = R.id.txt_place_of_birth;
      TextView txtPlaceOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceOfBirth == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned a view. The CardView cast is not checked until
      // here, so a root of another type passes every lookup and then throws ClassCastException.
      return new RowListResumeDetailsBinding((CardView) rootView, back, linearAbout, linearAddress,
          linearBirthDate, linearCurrentCity, linearCurrentCountry, linearExperienceYear,
          linearGender, linearMaritalStatus, linearNationality, linearPlaceOfBirth, txtAbout,
          txtAddress, txtBirthDate, txtCurrentCity, txtCurrentCountry, txtExperienceYear,
          txtGender, txtMaritalStatus, txtNationality, txtPlaceOfBirth);
    }
    // id still holds the value assigned just before the failing break. getResourceName gives it in
    // package:type/entry form, ending in id/linear_gender for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException instead of returning null, so callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
