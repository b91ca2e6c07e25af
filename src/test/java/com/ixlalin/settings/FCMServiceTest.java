/*
 * Feeds FCMService the calls that Firebase Messaging would make, a new token and data messages
 * built from maps, and checks what the service saves and the notifications it posts. Posted
 * notifications are read back from the application's shadow NotificationManager. Preferences are
 * written and read through SharedPreference, the same store the service uses. Each test sets up
 * its own service only after any preference it depends on has been saved.
 */
package com.ixlalin.settings;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ixlalin.common.fcm_service.FCMService;
import com.ixlalin.data.preference.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {
    /**
     * The data payload of a support message, with an English and an Arabic title and text; the
     * service picks the pair that matches the saved app language.
     */
    private static final Map<String, String> SUPPORT = Map.of("type", "support",
            "en_title", "Support", "en_message", "We answered your message.",
            "ar_title", "الدعم", "ar_message", "تم الرد على رسالتك.");

    private ShadowNotificationManager notifications() {
        // Robolectric records every notification posted to this manager, so the tests read them
        // back from here.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A new token is saved; a support message posts a notification on the "Resumes" channel in the app's language. */
    @Test
    public void savesTokenAndPostsSupportNotification() {
        FCMService service = Robolectric.setupService(FCMService.class);
        service.onNewToken("token-1");
        // A new SharedPreference on the service's context reads the token that the service saved,
        // so both use the same stored preferences.
        assertEquals("token-1", new SharedPreference(service).getFirebaseToken());

        service.onMessageReceived(new RemoteMessage(SUPPORT));
        // With no language saved, the English title and text are the ones used.
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("Resumes", n.getChannelId());
        assertEquals("Support", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("We answered your message.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel is read from the manager after the first post, and by then it must exist
        // with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("Resumes").getImportance());
    }

    /** In Arabic the Arabic title and text are shown; a message of another type shows nothing. */
    @Test
    public void arabicTextAndUnknownTypeIgnored() {
        // The language is saved before setupService, so the service is created with Arabic already
        // stored.
        new SharedPreference(RuntimeEnvironment.getApplication()).saveAppLanguage("ar");
        FCMService service = Robolectric.setupService(FCMService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("type", "other", "en_title", "x")));
        // A message of an unknown type posts nothing, so the notification read next is the support
        // one.
        assertTrue(notifications().getAllNotifications().isEmpty());

        service.onMessageReceived(new RemoteMessage(SUPPORT));
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("الدعم", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("تم الرد على رسالتك.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Two country-job notifications pending at once each open their own country. */
    @Test
    public void countryJobNotificationsOpenTheirOwnCountry() {
        FCMService service = Robolectric.setupService(FCMService.class);
        // country_id arrives as the string 12 in the data but is read back below with getIntExtra,
        // so the service turns it into an int; a missing extra would read as -1.
        service.onMessageReceived(new RemoteMessage(Map.of("type", "NewCVSCountryJob", "en_title", "Jobs in Egypt",
                "country_id", "12", "ar_country", "مصر", "en_country", "Egypt")));
        service.onMessageReceived(new RemoteMessage(Map.of("type", "NewCVSCountryJob", "en_title", "Jobs in Jordan",
                "country_id", "7", "ar_country", "الأردن", "en_country", "Jordan")));
        Set<String> opened = new HashSet<>();
        for (Notification n : notifications().getAllNotifications()) {
            // Each content intent holds a stack of intents, and the second one carries the country
            // extras.
            Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
            opened.add(intents[1].getIntExtra("country_id", -1) + " " + intents[1].getStringExtra("en_country"));
        }
        // A set makes the check independent of posting order. If the two notifications opened the
        // same country, for example both Jordan, the set would hold a single entry and the check
        // would fail.
        assertEquals(Set.of("12 Egypt", "7 Jordan"), opened);
    }
}
