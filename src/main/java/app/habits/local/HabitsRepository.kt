/*
 * Moves every habit and log operation of HabitDaoAdapter onto Dispatchers.IO with withContext, so
 * a caller on the main thread suspends instead of blocking on storage. Each method makes one
 * adapter call and returns its result unchanged.
 */
package app.habits.local

import app.habits.model.Habit
import app.habits.model.HabitLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HabitsRepository(
    private val localDataSource: HabitDaoAdapter
) {

    suspend fun getAllHabitsAsync(): List<Habit> = withContext(Dispatchers.IO) {
        localDataSource.getAllHabits()
    }
    suspend fun getLogsForHabitAsync(id: Long): List<HabitLog> = withContext(Dispatchers.IO) {
        localDataSource.getLogsForHabit(id)
    }
    /**
     * Declared nullable, so it passes on whatever the adapter returns for an id with no habit.
     */
    suspend fun getHabitByIdAsync(id: Long): Habit? = withContext(Dispatchers.IO) {
        localDataSource.getHabitById(id)
    }
    suspend fun getCompletionsInRangeAsync(habitId: Long, startDate: Long, endDate: Long): List<HabitLog> = withContext(Dispatchers.IO) {
        localDataSource.getCompletionsInRange(habitId, startDate, endDate)
    }
    /**
     * The expression body makes the return type Unit, since saveHabit itself returns Unit.
     */
    suspend fun saveHabitAsync(habit: Habit) = withContext(Dispatchers.IO) {
        localDataSource.saveHabit(habit)
    }
    suspend fun updateHabitAsync(habitId: Long, habitName: String, colorKey: Int) = withContext(Dispatchers.IO) {
        localDataSource.updateHabit(habitId, habitName, colorKey)
    }
    suspend fun deleteHabitLogAsync(id: Long) = withContext(Dispatchers.IO) {
        localDataSource.deleteHabitLog(id)
    }
    suspend fun deleteLogsOnDateAsync(habitId: Long, formattedDate: String) = withContext(Dispatchers.IO) {
        localDataSource.deleteLogsOnDate(habitId, formattedDate)
    }
    /**
     * Unlike the other methods, this name has no Async suffix, though it also switches to
     * Dispatchers.IO and suspends.
     */
    suspend fun deleteHabit(id: Long) = withContext(Dispatchers.IO) {
        localDataSource.deleteHabitById(id)
    }
    suspend fun saveHabitLogAsync(habitLog: HabitLog) = withContext(Dispatchers.IO) {
        localDataSource.saveHabitLog(habitLog)
    }
}
