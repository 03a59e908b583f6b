package storage

import android.content.Context
import android.content.SharedPreferences

/** The one preferences file every user setting is kept in. */
object PreferencesModule {
    @JvmStatic
    fun providePreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("pushnote_preferences", Context.MODE_PRIVATE)
}
