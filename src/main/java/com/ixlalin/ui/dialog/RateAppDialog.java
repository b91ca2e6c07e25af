/*
 * Asks the user to rate the app, and closes both the dialog and its host activity whichever button
 * is pressed. The rate button opens the store listing and records that the app was rated. The
 * later button only closes.
 */
package com.ixlalin.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseDialog;

import java.util.Objects;

public class RateAppDialog extends BaseDialog {
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
            view = inflater.inflate(R.layout.dialog_rate_app, container, false);

            LinearLayout liner_rate = view.findViewById(R.id.liner_rate);
            LinearLayout liner_later = view.findViewById(R.id.liner_later);

            liner_rate.setOnClickListener(v -> {
                // Tries the store app's market URI first. If no activity handles it, the https
                // store page opens in whatever app can view web links.
                final Uri uri = Uri.parse("market://details?id=com.ixlalin");
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.ixlalin")));
                }

                // Only this button records the rating, so the later path leaves the saved flag
                // unchanged.
                sharedPreference.saveRateApp(true);
                dismiss();
                requireActivity().finish();
            });


            liner_later.setOnClickListener(v -> {
                dismiss();
                requireActivity().finish();
            });
            view.findViewById(R.id.back).getLayoutParams().width = getWidth();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public int getWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

}
