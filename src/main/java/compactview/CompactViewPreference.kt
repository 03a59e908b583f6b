package compactview

import android.content.SharedPreferences

/** Whether the habits list shows the compact cards; off until the user switches it. */
class CompactViewPreference(private val sharedPreferences: SharedPreferences) {
    var compactView: Boolean
        get() = sharedPreferences.getBoolean(KEY, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY, value).apply()

    private companion object {
        const val KEY = "habits_compact_view"
    }
}

object CompactViewPreferenceProvider {
    @JvmStatic
    fun provide(sharedPreferences: SharedPreferences): CompactViewPreference =
        CompactViewPreference(sharedPreferences)
}
