/*
 * Gives typed access to the palette screen's views: a scroll container, two cards, an image with a
 * title and caption, and a RecyclerView. bind takes the LinearLayout root as main and finds the
 * other seven children by id, in declaration order. It stops at the first one absent with a
 * NullPointerException that names it. The inflate overloads inflate the layout and route through
 * bind, so every instance has passed the same checks.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;

public final class ActivityPaletteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final NestedScrollView paletteBackground;

  @NonNull
  public final CardView paletteColorsCard;

  @NonNull
  public final ImageView paletteImage;

  @NonNull
  public final TextView paletteImageCaption;

  @NonNull
  public final CardView paletteImageCard;

  @NonNull
  public final TextView paletteImageTitle;

  @NonNull
  public final RecyclerView paletteRecycler;

  private ActivityPaletteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull NestedScrollView paletteBackground, @NonNull CardView paletteColorsCard,
      @NonNull ImageView paletteImage, @NonNull TextView paletteImageCaption,
      @NonNull CardView paletteImageCard, @NonNull TextView paletteImageTitle,
      @NonNull RecyclerView paletteRecycler) {
    this.rootView = rootView;
    this.main = main;
    this.paletteBackground = paletteBackground;
    this.paletteColorsCard = paletteColorsCard;
    this.paletteImage = paletteImage;
    this.paletteImageCaption = paletteImageCaption;
    this.paletteImageCard = paletteImageCard;
    this.paletteImageTitle = paletteImageTitle;
    this.paletteRecycler = paletteRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_palette, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaletteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // main is the root itself, so it is taken by cast. A root that is not a LinearLayout fails
      // here with ClassCastException, before any child lookup.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.palette_background;
      NestedScrollView paletteBackground = ViewBindings.findChildViewById(rootView, id);
      if (paletteBackground == null) {
        break missingId;
      }

      // Each assignment casts the found view to its declared type, so a view of another class
      // under this id fails with ClassCastException, not the missing-view error.
      id = R.id.palette_colors_card;
      CardView paletteColorsCard = ViewBindings.findChildViewById(rootView, id);
      if (paletteColorsCard == null) {
        break missingId;
      }

      id = R.id.palette_image;
      ImageView paletteImage = ViewBindings.findChildViewById(rootView, id);
      if (paletteImage == null) {
        break missingId;
      }

      id = R.id.palette_image_caption;
      TextView paletteImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (paletteImageCaption == null) {
        break missingId;
      }

      id = R.id.palette_image_card;
      CardView paletteImageCard = ViewBindings.findChildViewById(rootView, id);
      if (paletteImageCard == null) {
        break missingId;
      }

      id = R.id.palette_image_title;
      TextView paletteImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (paletteImageTitle == null) {
        break missingId;
      }

      // This is the last lookup; if palette_image_title and this view are both missing, only
      // palette_image_title is reported.
      id = R.id.paletteRecycler;
      RecyclerView paletteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paletteRecycler == null) {
        break missingId;
      }

      // rootView and main are passed as the same object.
      return new ActivityPaletteBinding((LinearLayout) rootView, main, paletteBackground,
          paletteColorsCard, paletteImage, paletteImageCaption, paletteImageCard,
          paletteImageTitle, paletteRecycler);
    }
    // Reached only through a break, so id holds the first lookup that came back null;
    // getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
