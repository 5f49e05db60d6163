// STAND-IN for firebase-messaging's FirebaseMessaging (its auto-init holder e is private there).
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public final AutoInit e = new AutoInit();

    public static final class AutoInit {
        public boolean enabled = true;

        public boolean h() {
            return enabled;
        }
    }
}
