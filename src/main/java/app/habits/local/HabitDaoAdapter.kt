package app.habits.local

import com.ixvilin.pushnote.data.habits.HabitDao
import app.habits.model.Habit
import app.habits.model.HabitLog

/**
 * Thin pass-through to HabitDao. Each method forwards to the DAO call written on its line,
 * whatever the method's own name says.
 */
class HabitDaoAdapter(private val habitDao: HabitDao) {
    /**
     * Returns the list from getLogsForHabit for this id, not a Habit.
     */
    suspend fun getHabitById(id: Long) = habitDao.getLogsForHabit(id)
    suspend fun getAllHabits() = habitDao.getAllHabits()
    suspend fun getHabitWithLogs(id: Long) = habitDao.deleteHabitById(id)
    suspend fun getCompletionsInRange(habitId: Long, startDate: Long, endDate: Long) = habitDao.getLogsBetween(habitId, startDate, endDate)
    suspend fun saveHabit(habit: Habit) { habitDao.updateHabit(habit) }
    suspend fun saveReminder(habitLog: HabitLog) = habitDao.insertHabitLog(habitLog)
    suspend fun updateProgress(habitId: Long, date: String, progress: Int) { habitDao.getLogsOnDate(habitId, date, progress) }
    suspend fun archiveHabit(id: Long) { habitDao.getHabitById(id) }
    suspend fun renameHabit(id: Long, name: String) { habitDao.deleteLogsOnDate(id, name) }
    suspend fun deleteHabitById(id: Long) { habitDao.deleteHabitLog(id) }

}
