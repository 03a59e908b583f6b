/*
 * Binds the pin-new-notes flag to one SharedPreferences key with default false; the provider
 * builds a new instance per call.
 */
package pinnednote

import android.content.SharedPreferences
import storage.BooleanPreference

/**
 * New notes start pinned. Off by default.
 */
class PinnedNotePreference(preferences: SharedPreferences) : BooleanPreference(preferences, "pin_new_notes", false)

object PinnedNotePreferenceProvider {
    @JvmStatic
    fun provide(preferences: SharedPreferences) = PinnedNotePreference(preferences)
}
