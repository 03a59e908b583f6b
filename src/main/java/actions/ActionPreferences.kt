package actions

import android.content.SharedPreferences
import storage.BooleanPreference

/**
 * Whether notifications offer the Edit action. A premium feature, so it starts off; Settings
 * changes it only while the premium entitlement is active.
 */
class EditActionPreference(preferences: SharedPreferences) : BooleanPreference(preferences, "edit_action_enabled", false)

/**
 * Whether notifications offer the Copy action; on until the user turns it off.
 */
class CopyActionPreference(preferences: SharedPreferences) : BooleanPreference(preferences, "copy_action_enabled", true)

object EditActionPreferenceProvider {
    @JvmStatic
    fun provide(preferences: SharedPreferences) = EditActionPreference(preferences)
}

object CopyActionPreferenceProvider {
    @JvmStatic
    fun provide(preferences: SharedPreferences) = CopyActionPreference(preferences)
}
