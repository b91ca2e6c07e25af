/*
 * Fragment counterpart of the activity base. onCreate builds the same preferences, API link and
 * resume database for subclasses and applies the stored language to the host activity. The other
 * methods wrap Helper and Toast. Unlike the activity version, setup is not wrapped in a try, and
 * the connectivity check does not look at apiLink.
 */
package com.ixlalin.common.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.data.server.ApiInterface;
import com.ixlalin.data.server.ApiLink;
import com.ixlalin.resumes.utils.ResumeDB;

public class BaseFragment extends Fragment implements ApiInterface {

    protected ApiInterface apiInterface;
    protected SharedPreference sp;
    protected ApiLink apiLink;

    protected ResumeDB resumeDB;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireContext() throws IllegalStateException if the fragment is not attached. sp must
        // exist before apiLink is built from it.
        apiInterface = this;
        resumeDB = new ResumeDB(requireContext());
        sp = new SharedPreference(requireContext());
        apiLink = new ApiLink(sp);

        Helper.applyLanguage(requireActivity(), sp.getAppLanguage());
    }

    public boolean isThereLoggedUser(){
        // Any non-zero stored user id counts as logged in.
        return sp.getUserID() != 0;
    }

    public boolean isInternetAvailable(){
        return Helper.isInternetAvailable(requireContext());
    }

    public void showAlertDialog(String message){
        Helper.showAlert(getContext(), message);
    }

    public void showAlertDialog(int stringID){
        showAlertDialog(getString(stringID));
    }

    public void showToast(String message){
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showToast(int messageRes){
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_LONG).show();
    }

    public void showLogMessage(String key, String message){
        Helper.showLogMessage(key, message);
    }
}
