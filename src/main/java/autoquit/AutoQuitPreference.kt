package autoquit

import android.content.SharedPreferences
import storage.BooleanPreference

/**
 * Close the app after a note is sent. A premium feature, off by default.
 */
class AutoQuitPreference(preferences: SharedPreferences) : BooleanPreference(preferences, "auto_quit", false)

object AutoQuitPreferenceProvider {
    @JvmStatic
    fun provide(preferences: SharedPreferences) = AutoQuitPreference(preferences)
}
