/*
 * Shared constants and static helpers for the server layer. ApiService.getResponse matches the
 * status codes against the "status" field of the JSON body. The timeout constants feed the Volley
 * retry policy through ApiService and VolleyStringRequest. The helpers check connectivity with a
 * toast on failure, refresh the stored main API link from Firebase Remote Config, and restart the
 * app at its launch activity.
 */
package com.ixlalin.data.server;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ixlalin.R;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.preference.SharedPreference;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ServerUtils {

    public static final String SERVER_RESPONSE = "Server response";
    public static final String SERVER_ERROR = "Server error";
    public static final String SERVER_URL = "Server url";
    public static final String HEADER_PARAMS = "Header params";
    public static final String BODY_PARAMS = "Body params";
    public static final String RESPONSE_STATUS_NAME = "status";
    public static final int RESPONSE_CODE_SUCCESS = 200;
    public static final int RESPONSE_CODE_OTP_VERIFIED = 201;
    public static final int RESPONSE_CODE_ERROR = 401;
    public static final int RESPONSE_CODE_VALIDATOR_ERROR = 402;
    public static final int RESPONSE_CODE_UNAUTHORIZED = 403;
    public static final int RESPONSE_CODE_STATUS_ERROR = 404;
    public static final int RESPONSE_CODE_STATUS_CATCH = 405;
    public static final int RESPONSE_CODE_STATUS_PAYMENT_CATCH = 406;
    public static final int RESPONSE_CODE_OTP_ERROR = 407;
    public static final int RESPONSE_CODE_EXCEPTION = 500;

    public static final int NO = 0;
    public static final int YES = 1;

    /**
     * Values in milliseconds: 40 000, 60 000 and 100 000.
     */
    public static final int initialTimeoutMs20C = 40 * 1000;
    public static final int initialTimeoutMs30C = 60 * 1000;
    public static final int initialTimeoutMs50C = 100 * 1000;

    public static boolean isInternetAvailable(Context mContext) {
        // requireNonNull throws if the system service is unavailable; a null active network means
        // offline, while any active network, even one without working access, counts as available.
        ConnectivityManager connec = (ConnectivityManager) Objects.requireNonNull(mContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connec.getActiveNetworkInfo() == null) {
            // The toast is a side effect of the check, so callers such as ApiService show no
            // message of their own when offline.
            Toast.makeText(mContext, mContext.getString(R.string.please_check_your_connection_and_try_again), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores the remotely configured "MainApiV7" value through saveMainLink; ApiLink reads it as
     * MainUrl the next time it is constructed.
     */
    public static void loadBaseUrlFromFireBase(Context mContext) {
        try {
            SharedPreference sp = new SharedPreference(mContext);
            if (Helper.isInternetAvailable(mContext)) {
                FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build();
                instance.setConfigSettingsAsync(configSettings);
                Map<String, Object> defaultMap = new HashMap<>();
                // With the key defaulting to the stored link, a missing remote key yields the
                // current value rather than an empty one.
                defaultMap.put("MainApiV7", sp.getMainApi());
                instance.setDefaultsAsync(defaultMap);
                // A cache expiration of 12 hours, that is 43 200 seconds, applies to this fetch;
                // failures are only logged.
                instance.fetch(TimeUnit.HOURS.toSeconds(12)).addOnSuccessListener(aVoid -> {
                    instance.fetchAndActivate();
                    sp.saveMainLink(instance.getString("MainApiV7"));
                    Helper.showLogMessage("MainApiV7 OnSuccess", sp.getMainApi());
                }).addOnFailureListener(e -> Helper.showLogMessage("MainApiV7 OnFailure", e.getMessage()));
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }

    /**
     * Starts the launch activity in a cleared task via makeRestartActivityTask. When the package
     * has no launch intent nothing happens, and any exception ends the process with
     * System.exit(0).
     */
    public static void reRunApp(Context mContext) {
        try {
            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            if (launchIntent != null) {
                Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
                mContext.startActivity(restartIntent);
            }
        } catch (Exception pe) {
            System.exit(0);
            pe.printStackTrace();
        }
    }
}
