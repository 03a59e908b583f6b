/*
 * Static setters that write the analytics and Crashlytics instances directly into
 * PushNoteApplication's fields; AppComponentImpl calls both, analytics first, when it injects the
 * application.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvilin.pushnote.PushNoteApplication;

public abstract class ApplicationFieldInjector {
	public ApplicationFieldInjector() {
	}

	public static void injectAnalytics(PushNoteApplication instance, FirebaseAnalytics analytics) {
		instance.firebaseAnalytics = analytics;
	}

	public static void injectCrashlytics(PushNoteApplication instance, FirebaseCrashlytics crashlytics) {
		instance.crashlytics = crashlytics;
	}
}
