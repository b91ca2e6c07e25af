/*
 * Gives every dialog subclass the same three fields, filled in onCreate, plus connectivity and
 * screen width helpers. The fields are null until super.onCreate has run, so subclasses must call
 * it before using them or before making any API call that reports back through apiInterface.
 */
package com.ixlalin.common.base;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.data.server.ApiInterface;
import com.ixlalin.data.server.ApiLink;

/**
 * Dialog counterpart of BaseFragment: the preferences, the API links and itself as the
 * ApiInterface that ApiService answers.
 */
public class BaseDialog extends DialogFragment implements ApiInterface {

    protected ApiInterface apiInterface;
    protected SharedPreference sharedPreference;
    protected ApiLink apiLink;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiInterface = this;
        sharedPreference = new SharedPreference(requireContext());
        // ApiLink is built from the preference object, so it has to be created after
        // sharedPreference.
        apiLink = new ApiLink(sharedPreference);
    }

    public boolean isInternetAvailable() {
        return Helper.isInternetAvailable(requireContext());
    }

    /**
     * The full screen width in pixels, used to stretch a dialog's root view.
     */
    public int getWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the activity's default display; requireActivity throws
        // while the dialog is not attached to an activity.
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
