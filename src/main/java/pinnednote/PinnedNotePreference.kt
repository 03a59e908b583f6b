package pinnednote

import android.content.SharedPreferences

/**
 * New notes start pinned (Settings: PinnedNoteUserPreference, Home: PinnedNotePreferences). Off
 * by default.
 */
class PinnedNotePreference(private val preferences: SharedPreferences) {
    var value: Boolean
        get() = preferences.getBoolean(KEY, false)
        set(value) = preferences.edit().putBoolean(KEY, value).apply()

    private companion object {
        const val KEY = "pin_new_notes"
    }
}

object PinnedNotePreferenceProvider {
    @JvmStatic
    fun provide(preferences: SharedPreferences) = PinnedNotePreference(preferences)
}
