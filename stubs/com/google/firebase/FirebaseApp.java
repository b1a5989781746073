/*
 * Stand-in for Firebase's FirebaseApp (the default app and its context): a Google service, not rebuilt. The real
 * SDK sets it up from a ContentProvider in the manifest; Robolectric does not create manifest providers, so here
 * the first Firebase call given a Context (FirebaseAnalytics.getInstance) sets it up.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Binds the default app to the context's application (a new one in each Robolectric test). */
    public static FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        if (defaultApp == null || defaultApp.applicationContext != app) {
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    public static FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
