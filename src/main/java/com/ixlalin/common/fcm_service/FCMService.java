/*
 * Firebase Cloud Messaging service that stores each new registration token and turns incoming data
 * messages into local notifications. onMessageReceived reads the type key. For support and
 * new-country-jobs messages it picks the English or Arabic strings from the data map according to
 * the saved app language and hands them to AppNotification; other types are ignored. Exceptions
 * are printed and swallowed, so a malformed message produces no notification.
 */
package com.ixlalin.common.fcm_service;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.resumes.utils.ResumeDB;

public class FCMService extends FirebaseMessagingService {

    public static final String FCM_SUPPORT = "support";
    public static final String FCM_NEW_COUNTRY_JOBS = "NewCVSCountryJob";

    /**
     * Set in onCreate and used by both callbacks; stays null if setup threw.
     */
    SharedPreference sp;
    ResumeDB resumeDB;

    @Override
    public void onCreate() {
        try{
            super.onCreate();

            resumeDB = new ResumeDB(this);
            sp = new SharedPreference(this);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        sp.saveFirebaseToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        try{
            super.onMessageReceived(remoteMessage);

            Helper.showLogMessage("FCM MSG", remoteMessage.getData().toString());

            // Only data payloads are handled; a message with an empty data map or no type key does
            // nothing.
            if (remoteMessage.getData().size() > 0){
                if (remoteMessage.getData().containsKey("type")){
                    String type = remoteMessage.getData().get("type");

                    if(type != null){
                        String arTitle, enTitle, arMessage, enMessage, title = null, body = null;

                        switch (type) {
                            case FCM_SUPPORT:
                                arTitle = remoteMessage.getData().get("ar_title");
                                enTitle = remoteMessage.getData().get("en_title");
                                arMessage = remoteMessage.getData().get("ar_message");
                                enMessage = remoteMessage.getData().get("en_message");

                                // Any language that isAppLanguageEnglish() does not report as
                                // English falls to the Arabic strings, which are null when their
                                // keys are absent.
                                if (sp.isAppLanguageEnglish()) {
                                    title = enTitle;
                                    body = enMessage;
                                } else {
                                    title = arTitle;
                                    body = arMessage;
                                }

                                // Support messages pass 0 as the id, which becomes the
                                // PendingIntent request code, and carry no country names.
                                new AppNotification().notification(
                                        getApplicationContext(), title, body,
                                        FCM_SUPPORT, 0, "", "");
                                break;

                            case FCM_NEW_COUNTRY_JOBS:
                                arTitle = remoteMessage.getData().get("ar_title");
                                enTitle = remoteMessage.getData().get("en_title");
                                String id = remoteMessage.getData().get("country_id");
                                String countryAr = remoteMessage.getData().get("ar_country");
                                String countryEn = remoteMessage.getData().get("en_country");

                                // Country-job messages have no separate body: the chosen title
                                // becomes the text, and the empty app title passed below is
                                // replaced by the app name.
                                if (sp.isAppLanguageEnglish()) {
                                    title = enTitle;
                                } else {
                                    title = arTitle;
                                }

                                // Example: country_id "12" gives request code and extra 12. A
                                // non-numeric value throws NumberFormatException, which is caught
                                // below, so nothing is shown. A missing id falls back to 0 and
                                // empty country names.
                                if (id != null)
                                    new AppNotification().notification(
                                            getApplicationContext(), "", title,
                                            FCM_NEW_COUNTRY_JOBS, Integer.parseInt(id), countryAr, countryEn);
                                else
                                    new AppNotification().notification(
                                            getApplicationContext(), "", title,
                                            FCM_NEW_COUNTRY_JOBS, 0, "", "");
                                break;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
