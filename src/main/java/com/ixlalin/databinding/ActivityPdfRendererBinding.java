/*
 * Binds the PDF renderer layout: two page buttons and a TouchImageView under a LinearLayout root
 * that also serves as main. bind looks up the three children in order and throws a
 * NullPointerException naming the first one absent. The inflate overloads inflate the layout and
 * then call bind.
 */
package com.ixlalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalin.R;
import com.ixlalin.common.views.TouchImageView;

public final class ActivityPdfRendererBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPrevPage;

  @NonNull
  public final TouchImageView imgPdf;

  @NonNull
  public final LinearLayout main;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityPdfRendererBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextPage,
      @NonNull Button btnPrevPage, @NonNull TouchImageView imgPdf, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPrevPage = btnPrevPage;
    this.imgPdf = imgPdf;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfRendererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent, when non-null, supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_renderer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfRendererBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btnNextPage;
      Button btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btnPrevPage;
      Button btnPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPage == null) {
        break missingId;
      }

      id = R.id.imgPdf;
      TouchImageView imgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPdf == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would be. Here rootView and main are the same object.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityPdfRendererBinding((LinearLayout) rootView, btnNextPage, btnPrevPage,
          imgPdf, main);
    }
    // id holds the last lookup attempted, which is the one that returned null; for example, with
    // btnNextPage present and btnPrevPage missing, the message names btnPrevPage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
