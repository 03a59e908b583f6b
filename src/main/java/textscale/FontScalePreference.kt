package textscale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.compose.runtime.mutableStateOf

/**
 * The dark theme switch (Settings calls it DarkModeUserPreference). Until the user sets it, it
 * follows the system's dark setting. The value is Compose state, so a theme that reads it
 * recomposes as soon as Settings writes it.
 */
class FontScalePreference(private val preferences: SharedPreferences, systemDark: Boolean) {
    private val state = mutableStateOf(preferences.getBoolean(KEY, systemDark))

    var value: Boolean
        get() = state.value
        set(value) {
            state.value = value
            preferences.edit().putBoolean(KEY, value).apply()
        }

    private companion object {
        const val KEY = "dark_theme"
    }
}

object FontScalePreferenceProvider {
    @JvmStatic
    fun provide(context: Context, preferences: SharedPreferences): FontScalePreference {
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return FontScalePreference(preferences, nightMode == Configuration.UI_MODE_NIGHT_YES)
    }
}
