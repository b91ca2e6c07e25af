/*
 * Binds the activity_resume_wizard layout to typed final fields: a container, a toolbar, a
 * horizontal scroll view, a recycler view, a section label, a view with id main and twenty image
 * views. Most images come in pairs named for one section, one plain and one ending in done, such
 * as image_languages and image_languages_done. image_skills has no such partner, and the
 * skills-named done view is image_personal_skills_done. Both inflate overloads lead to bind, which
 * requires all twenty-six children by id and throws on the first one absent. Unlike the sibling
 * bindings, main is found by id and not taken from the root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

/**
 * Every field is final and assigned once by the private constructor, so an instance always refers
 * to the views it was bound with.
 */
public final class ActivityResumeWizardBinding implements ViewBinding {
  /**
   * Only the cast root from bind; it is a separate argument from main, which comes from its own
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageContactInformation;

  @NonNull
  public final ImageView imageContactInformationDone;

  @NonNull
  public final ImageView imageExperienceDone;

  @NonNull
  public final ImageView imageExperiences;

  @NonNull
  public final ImageView imageInterests;

  @NonNull
  public final ImageView imageInterestsDone;

  @NonNull
  public final ImageView imageLanguages;

  @NonNull
  public final ImageView imageLanguagesDone;

  @NonNull
  public final ImageView imageOtherSections;

  @NonNull
  public final ImageView imageOtherSectionsDone;

  @NonNull
  public final ImageView imagePersonalInformation;

  @NonNull
  public final ImageView imagePersonalInformationDone;

  /**
   * Looked up under image_personal_skills_done and checked just after
   * image_personal_information_done, following the alphabetical order of the lookups.
   */
  @NonNull
  public final ImageView imagePersonalSkillsDone;

  @NonNull
  public final ImageView imageQualifications;

  @NonNull
  public final ImageView imageQualificationsDone;

  @NonNull
  public final ImageView imageSkills;

  @NonNull
  public final ImageView imageSocialMedia;

  @NonNull
  public final ImageView imageSocialMediaDone;

  @NonNull
  public final ImageView imageTrainingCourses;

  @NonNull
  public final ImageView imageTrainingCoursesDone;

  @NonNull
  public final HorizontalScrollView linearScroll;

  /**
   * Taken from the id lookup rather than from the root cast, unlike the other bindings, where main
   * is the root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The androidx appcompat Toolbar, not android.widget.Toolbar, so the view with id toolbar must
   * be that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSection;

  /**
   * Twenty-seven parameters, twenty of them ImageView, so swapping two image arguments at the call
   * in bind would still compile yet bind views to the wrong fields; keep both lists in the same
   * order.
   */
  private ActivityResumeWizardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imageContactInformation,
      @NonNull ImageView imageContactInformationDone, @NonNull ImageView imageExperienceDone,
      @NonNull ImageView imageExperiences, @NonNull ImageView imageInterests,
      @NonNull ImageView imageInterestsDone, @NonNull ImageView imageLanguages,
      @NonNull ImageView imageLanguagesDone, @NonNull ImageView imageOtherSections,
      @NonNull ImageView imageOtherSectionsDone, @NonNull ImageView imagePersonalInformation,
      @NonNull ImageView imagePersonalInformationDone,
      @NonNull ImageView imagePersonalSkillsDone, @NonNull ImageView imageQualifications,
      @NonNull ImageView imageQualificationsDone, @NonNull ImageView imageSkills,
      @NonNull ImageView imageSocialMedia, @NonNull ImageView imageSocialMediaDone,
      @NonNull ImageView imageTrainingCourses, @NonNull ImageView imageTrainingCoursesDone,
      @NonNull HorizontalScrollView linearScroll, @NonNull LinearLayout main,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView txtSection) {
    this.rootView = rootView;
    this.container = container;
    this.imageContactInformation = imageContactInformation;
    this.imageContactInformationDone = imageContactInformationDone;
    this.imageExperienceDone = imageExperienceDone;
    this.imageExperiences = imageExperiences;
    this.imageInterests = imageInterests;
    this.imageInterestsDone = imageInterestsDone;
    this.imageLanguages = imageLanguages;
    this.imageLanguagesDone = imageLanguagesDone;
    this.imageOtherSections = imageOtherSections;
    this.imageOtherSectionsDone = imageOtherSectionsDone;
    this.imagePersonalInformation = imagePersonalInformation;
    this.imagePersonalInformationDone = imagePersonalInformationDone;
    this.imagePersonalSkillsDone = imagePersonalSkillsDone;
    this.imageQualifications = imageQualifications;
    this.imageQualificationsDone = imageQualificationsDone;
    this.imageSkills = imageSkills;
    this.imageSocialMedia = imageSocialMedia;
    this.imageSocialMediaDone = imageSocialMediaDone;
    this.imageTrainingCourses = imageTrainingCourses;
    this.imageTrainingCoursesDone = imageTrainingCoursesDone;
    this.linearScroll = linearScroll;
    this.main = main;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtSection = txtSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast, as ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static ActivityResumeWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumeWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's own root is returned; the parent, if any, supplies
    // layout params, and attaching happens only through addView below when asked.
    View root = inflater.inflate(R.layout.activity_resume_wizard, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates a tree inflated from activity_resume_wizard: each of the twenty-six required
   * children is fetched by id and null-checked, then the root is cast to LinearLayout. The first
   * absent id ends the method with a NullPointerException naming it.
   */
  @NonNull
  public static ActivityResumeWizardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Any break leaves this labeled block for the throw below; the block ends with a return, so
    // the throw is reached only through a break.
    missingId: {
      // Lookups run in alphabetical order of id name, which decides the message when several are
      // missing: without both toolbar and image_skills, image_skills is reported because it is
      // checked first.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_contact_information;
      // Each lookup's result is assigned to a typed local, so a view with the right id but an
      // unrelated class throws ClassCastException rather than reaching the null check.
      ImageView imageContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageContactInformation == null) {
        break missingId;
      }

      id = R.id.image_contact_information_done;
      ImageView imageContactInformationDone = ViewBindings.findChildViewById(rootView, id);
      if (imageContactInformationDone == null) {
        break missingId;
      }

      // image_experience_done is checked before image_experiences, since an underscore sorts
      // before the letter s.
      id = R.id.image_experience_done;
      ImageView imageExperienceDone = ViewBindings.findChildViewById(rootView, id);
      if (imageExperienceDone == null) {
        break missingId;
      }

      id = R.id.image_experiences;
      ImageView imageExperiences = ViewBindings.findChildViewById(rootView, id);
      if (imageExperiences == null) {
        break missingId;
      }

      id = R.id.image_interests;
      ImageView imageInterests = ViewBindings.findChildViewById(rootView, id);
      if (imageInterests == null) {
        break missingId;
      }

      id = R.id.image_interests_done;
      ImageView imageInterestsDone = ViewBindings.findChildViewById(rootView, id);
      if (imageInterestsDone == null) {
        break missingId;
      }

      id = R.id.image_languages;
      ImageView imageLanguages = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguages == null) {
        break missingId;
      }

      id = R.id.image_languages_done;
      ImageView imageLanguagesDone = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguagesDone == null) {
        break missingId;
      }

      id = R.id.image_other_sections;
      ImageView imageOtherSections = ViewBindings.findChildViewById(rootView, id);
      if (imageOtherSections == null) {
        break missingId;
      }

      id = R.id.image_other_sections_done;
      ImageView imageOtherSectionsDone = ViewBindings.findChildViewById(rootView, id);
      if (imageOtherSectionsDone == null) {
        break missingId;
      }

      id = R.id.image_personal_information;
      ImageView imagePersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (imagePersonalInformation == null) {
        break missingId;
      }

      id = R.id.image_personal_information_done;
      ImageView imagePersonalInformationDone = ViewBindings.findChildViewById(rootView, id);
      if (imagePersonalInformationDone == null) {
        break missingId;
      }

      id = R.id.image_personal_skills_done;
      ImageView imagePersonalSkillsDone = ViewBindings.findChildViewById(rootView, id);
      if (imagePersonalSkillsDone == null) {
        break missingId;
      }

      id = R.id.image_qualifications;
      ImageView imageQualifications = ViewBindings.findChildViewById(rootView, id);
      if (imageQualifications == null) {
        break missingId;
      }

      id = R.id.image_qualifications_done;
      ImageView imageQualificationsDone = ViewBindings.findChildViewById(rootView, id);
      if (imageQualificationsDone == null) {
        break missingId;
      }

      id = R.id.image_skills;
      ImageView imageSkills = ViewBindings.findChildViewById(rootView, id);
      if (imageSkills == null) {
        break missingId;
      }

      id = R.id.image_social_media;
      ImageView imageSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageSocialMedia == null) {
        break missingId;
      }

      id = R.id.image_social_media_done;
      ImageView imageSocialMediaDone = ViewBindings.findChildViewById(rootView, id);
      if (imageSocialMediaDone == null) {
        break missingId;
      }

      id = R.id.image_training_courses;
      ImageView imageTrainingCourses = ViewBindings.findChildViewById(rootView, id);
      if (imageTrainingCourses == null) {
        break missingId;
      }

      id = R.id.image_training_courses_done;
      ImageView imageTrainingCoursesDone = ViewBindings.findChildViewById(rootView, id);
      if (imageTrainingCoursesDone == null) {
        break missingId;
      }

      id = R.id.linear_scroll;
      HorizontalScrollView linearScroll = ViewBindings.findChildViewById(rootView, id);
      if (linearScroll == null) {
        break missingId;
      }

      // main comes from a lookup here, so a layout lacking a view with id main fails at this step
      // with main in the message.
      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_section;
      TextView txtSection = ViewBindings.findChildViewById(rootView, id);
      if (txtSection == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has passed, so a root of
      // another type is noticed last, by ClassCastException.
      return new ActivityResumeWizardBinding((LinearLayout) rootView, container,
          imageContactInformation, imageContactInformationDone, imageExperienceDone,
          imageExperiences, imageInterests, imageInterestsDone, imageLanguages, imageLanguagesDone,
          imageOtherSections, imageOtherSectionsDone, imagePersonalInformation,
          imagePersonalInformationDone, imagePersonalSkillsDone, imageQualifications,
          imageQualificationsDone, imageSkills, imageSocialMedia, imageSocialMediaDone,
          imageTrainingCourses, imageTrainingCoursesDone, linearScroll, main, recyclerView, toolbar,
          txtSection);
    }
    // id still holds the lookup that failed; getResourceName resolves it to the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
