package autoquit

import android.content.SharedPreferences

/**
 * Close the app after a note is sent (Settings: AutoQuitUserPreference, Home:
 * AutoQuitPreferences). A premium feature, off by default.
 */
class AutoQuitPreference(private val preferences: SharedPreferences) {
    var value: Boolean
        get() = preferences.getBoolean(KEY, false)
        set(value) = preferences.edit().putBoolean(KEY, value).apply()

    private companion object {
        const val KEY = "auto_quit"
    }
}

object AutoQuitPreferenceProvider {
    @JvmStatic
    fun provide(preferences: SharedPreferences) = AutoQuitPreference(preferences)
}
