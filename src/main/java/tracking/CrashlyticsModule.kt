/*
 * Returns the process-wide FirebaseCrashlytics instance from getInstance.
 */
package tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsModule {
    @JvmStatic
    fun provideCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
