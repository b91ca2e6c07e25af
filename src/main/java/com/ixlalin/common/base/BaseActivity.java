/*
 * Shared base for the app's activities. onCreate builds the preference stores, the API link and
 * the resume database, which subclasses use through protected fields, and applies the saved app
 * language; the activity passes itself as apiInterface. onStart applies the language again on
 * every start. The other methods are thin wrappers over Helper and Toast for login checks,
 * connectivity, alerts, toasts and logging.
 */
package com.ixlalin.common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.preference.BasePreferences;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.data.server.ApiInterface;
import com.ixlalin.data.server.ApiLink;
import com.ixlalin.resumes.utils.ResumeDB;
import com.ixlalin.ui.activities.MainActivity;

public class BaseActivity extends AppCompatActivity implements ApiInterface {

    protected ApiInterface apiInterface;
    protected SharedPreference sp;
    protected BasePreferences up;
    protected ApiLink apiLink;

    protected ResumeDB resumeDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception here is printed and swallowed, so fields assigned after the failing step
        // stay null. sp must be built before apiLink, which takes it.
        try{
            apiInterface = this;
            sp = new SharedPreference(this);
            up = BasePreferences.Companion.getInstance(this);
            apiLink = new ApiLink(sp);

            // At creation the language is applied only when a non-empty language string has been
            // stored.
            if (!sp.getAppLanguage().equals("")){
                Helper.applyLanguage(this, sp.getAppLanguage());
            }

            resumeDB = new ResumeDB(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart() and without the empty check that onCreate makes.
        Helper.applyLanguage(this, sp.getAppLanguage());

        super.onStart();
    }

    /**
     * A stored user id of 0 counts as no logged-in user. When isGo is true, it also opens
     * MainActivity with argument 0 before returning false.
     */
    public boolean isThereLoggedUser(boolean isGo){
        if (sp.getUserID() == 0){
            if (isGo){
                MainActivity.show(this, 0);
            }
            return false;
        }
        return true;
    }

    public boolean isInternetAvailable(){
        // Also returns false when onCreate failed before apiLink was built, so callers that go on
        // to use apiLink don't get a null.
        return Helper.isInternetAvailable(this) && apiLink != null;
    }

    protected void showAlertDialog(String message){
        Helper.showAlert(this, message);
    }

    protected void showAlertDialog(int stringID){
        showAlertDialog(getString(stringID));
    }

    public void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToast(int messageRes){
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
    }

    public void showLogMessage(String key, String message){
        Helper.showLogMessage(key, message);
    }

    public void showCenterToast(String msg){
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        // Places the toast at the top centre, pushed 200 pixels down from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.show();
    }
}
