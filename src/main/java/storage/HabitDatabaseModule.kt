/*
 * Builds the Room HabitDatabase on the file habits.db. Each call builds a new instance.
 */
package storage

import android.content.Context
import androidx.room.Room
import com.ixvilin.pushnote.data.habits.HabitDatabase

object HabitDatabaseModule {
    @JvmStatic
    fun provideHabitDatabase(context: Context): HabitDatabase =
        Room.databaseBuilder(context, HabitDatabase::class.java, "habits.db").build()
}
