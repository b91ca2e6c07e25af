/*
 * Opens a full-screen image viewer and fills it. showImage stores the tapped view's picture in a
 * static field when there is no url. It then starts the activity with title, details and url
 * extras, using the view as a shared element when the caller is an Activity. onCreate reads those
 * extras back and chooses between the stored picture, a Volley download and a direct uri. The
 * static field is the only handoff for a local picture, so showImage must run before the activity
 * is created.
 */
package com.ixlalin.ui.activities.browsers;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.databinding.ActivityImageBinding;

/**
 * Shows one image full screen, zoomable, under its title and details. A server image is loaded
 * from its url; a local one (url "") is the image the tapped view already shows.
 */
public class ImageActivity extends BaseActivity {

    /**
     * The picture of the tapped view when the url is empty, handed over by showImage. It is kept
     * so that a recreated screen shows it again, and replaced by the next showImage.
     */
    private static Drawable.ConstantState localImage;

    /**
     * The tapped imageView is the shared element of the opening transition and, when url is
     * empty, the source of the picture. Any failure is logged and the screen does not open.
     */
    public static void showImage(Context context, String title, String details, String url, ImageView imageView) {
        try {
            Drawable drawable = imageView != null ? imageView.getDrawable() : null;
            // A ConstantState is kept rather than the Drawable, so each screen builds its own
            // Drawable instead of sharing the one attached to the tapped view. A non-empty url
            // stores null here, clearing any earlier picture.
            localImage = url.isEmpty() && drawable != null ? drawable.getConstantState() : null;

            Intent intent = new Intent(context, ImageActivity.class)
                    .putExtra("title", title)
                    .putExtra("details", details)
                    .putExtra("url", url);
            // A scene transition needs an Activity and a view. From any other Context, or without
            // a view, the screen opens with no shared element.
            if (context instanceof Activity && imageView != null) {
                // This transition name must match the one onCreate sets on the large image view,
                // or the shared element does not animate between the two.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, imageView, context.getString(R.string.ShowImage));
                context.startActivity(intent, options.toBundle());
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ActivityImageBinding binding = ActivityImageBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            setSupportActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            setTitle(getIntent().getStringExtra("title"));

            // The details box is hidden when there is nothing to show in it.
            String details = getIntent().getStringExtra("details");
            binding.txtDetails.setText(details);
            binding.linearDetails.setVisibility(details == null || details.isEmpty() ? View.GONE : View.VISIBLE);

            binding.imageView.setTransitionName(getString(R.string.ShowImage));
            String url = getIntent().getStringExtra("url");
            // A null url, as when the extra is absent, is handled the same as an empty one.
            if (url == null || url.isEmpty()) {
                if (localImage != null) {
                    // newDrawable gives this screen its own Drawable on its own resources. If
                    // nothing was stored, the image view stays empty.
                    binding.imageView.setImageDrawable(localImage.newDrawable(getResources()));
                }
            } else {
                // A server path becomes a full url and loads through Volley; a local path or
                // content uri is left as it is and decoded here.
                String fullUrl = ImageUtils.getFullImageUrl(url);
                if (fullUrl.toLowerCase().startsWith("http")) {
                    ImageUtils.getImageByVolley(this, fullUrl, binding.imageView);
                } else {
                    binding.imageView.setImageURI(Uri.parse(fullUrl));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed rather than finish(), so any Back handling, including the
        // return transition, also applies to Up.
        onBackPressed();
        return true;
    }
}
