/*
 * Stores a count in SharedPreferences; a missing key reads as 0, so the first increment stores 1.
 */
package notificationprefs

import android.content.SharedPreferences

class NotificationCounterImpl(private val prefs: SharedPreferences) : NotificationCounter {

    override fun increment() {
        prefs.edit().putInt(KEY, prefs.getInt(KEY, 0) + 1).apply()
    }

    private companion object {
        const val KEY = "scheduled_notification_count"
    }
}
