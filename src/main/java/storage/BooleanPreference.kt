package storage

import android.content.SharedPreferences

/** A switch kept in the app's one SharedPreferences file (PreferencesModule). */
open class BooleanPreference(
    private val preferences: SharedPreferences,
    private val key: String,
    private val default: Boolean,
) {
    var value: Boolean
        get() = preferences.getBoolean(key, default)
        set(value) = preferences.edit().putBoolean(key, value).apply()
}
