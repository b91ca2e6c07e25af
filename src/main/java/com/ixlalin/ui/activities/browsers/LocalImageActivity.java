/*
 * Viewer for an image file already on the device. It inflates a layout whose image view takes an
 * ImageSource, passes it the path from the "url" extra, and lets Up close the screen. Any failure
 * during setup is printed and leaves the screen without an image.
 */
package com.ixlalin.ui.activities.browsers;

import android.os.Bundle;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.databinding.ActivityImageLocalBinding;

/**
 * Shows a local image file, the "url" extra (a file path), zoomable and decoded in tiles, so a
 * large picture such as a saved business card stays sharp without loading it whole.
 */
public class LocalImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ActivityImageLocalBinding binding = ActivityImageLocalBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            setSupportActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // ImageSource.uri turns a bare path into a file:/// uri.
            binding.imageView.setImage(ImageSource.uri(getIntent().getStringExtra("url")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes directly. This screen sets up no shared-element transition for the return to
        // play back.
        finish();
        return true;
    }
}
