/*
 * Returns the HabitDao that the given HabitDatabase exposes.
 */
package storage

import com.ixvilin.pushnote.data.habits.HabitDao
import com.ixvilin.pushnote.data.habits.HabitDatabase

object HabitDaoModule {
    @JvmStatic
    fun provideHabitDao(database: HabitDatabase): HabitDao = database.habitDao()
}
