/*
 * Keeps the sent-note count in SharedPreferences. count reads it with a default of 0, and
 * increment stores count plus one.
 */
package notificationprefs

import android.content.SharedPreferences

class NotificationPrefsImpl(private val prefs: SharedPreferences) : NotificationPrefs {

    override fun count(): Int = prefs.getInt(KEY, 0)

    override fun increment() {
        prefs.edit().putInt(KEY, count() + 1).apply()
    }

    private companion object {
        const val KEY = "sent_notification_count"
    }
}
