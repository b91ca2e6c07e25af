/* Stand-in for Firebase's RemoteMessage, which no registry here serves: a data message. */
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    /** Not in Firebase (which builds messages from the received intent): a message with this data. */
    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        // The map as given, so null if built with null; Firebase never gives null.
        return data;
    }
}
