package actions

import android.content.SharedPreferences

/**
 * Whether notifications offer the Edit action. A premium feature, so it starts off; Settings
 * changes it only while the premium entitlement is active.
 */
class EditActionPreference(private val preferences: SharedPreferences) {
    var value: Boolean
        get() = preferences.getBoolean(KEY, false)
        set(value) = preferences.edit().putBoolean(KEY, value).apply()

    private companion object {
        const val KEY = "edit_action_enabled"
    }
}

/**
 * Whether notifications offer the Copy action; on until the user turns it off.
 */
class CopyActionPreference(private val preferences: SharedPreferences) {
    var value: Boolean
        get() = preferences.getBoolean(KEY, true)
        set(value) = preferences.edit().putBoolean(KEY, value).apply()

    private companion object {
        const val KEY = "copy_action_enabled"
    }
}

object EditActionPreferenceProvider {
    @JvmStatic
    fun provide(preferences: SharedPreferences) = EditActionPreference(preferences)
}

object CopyActionPreferenceProvider {
    @JvmStatic
    fun provide(preferences: SharedPreferences) = CopyActionPreference(preferences)
}
