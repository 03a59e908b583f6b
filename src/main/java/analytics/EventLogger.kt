package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends app events to Firebase Analytics. Callers name the call either log or logEvent.
 */
class EventLogger(private val firebaseAnalytics: FirebaseAnalytics) {

    fun log(event: AnalyticsEvent, params: Bundle? = null) {
        firebaseAnalytics.logEvent(event.name, params)
    }

    fun logEvent(event: AnalyticsEvent, params: Bundle? = null) = log(event, params)
}
