/*
 * Declares how a Firebase push message is received and how a Serializable payload is handled
 * together with a ReminderCallback.
 */
package no.sylador.domain.service;

import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;

public interface PushMessageHandler {
    void onMessageReceived(RemoteMessage message);

    void handlePayload(Serializable payload, ReminderCallback reminderCallback);

    static final class Sentinel {
        static final Sentinel INSTANCE = new Sentinel();

        private Sentinel() {
        }
    }

    /**
     * Interface fields are implicitly public static final; this one runs initialize during
     * interface initialization.
     */
    @SuppressWarnings("unused")
    static final boolean initialized = initialize();

    static boolean initialize() {
        // Loads the sentinel class when the interface is initialized.
        Sentinel instance = Sentinel.INSTANCE;
        return true;
    }
}
