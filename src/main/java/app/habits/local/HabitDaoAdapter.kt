/*
 * Forwards each habit and habit-log read, write and delete to HabitDao with one call per method,
 * adding no checks, caching or threading.
 */
package app.habits.local

import com.ixvilin.pushnote.data.habits.HabitDao
import app.habits.model.Habit
import app.habits.model.HabitLog

/**
 * Thin pass-through to HabitDao.
 */
class HabitDaoAdapter(private val habitDao: HabitDao) {
    suspend fun getLogsForHabit(id: Long) = habitDao.getLogsForHabit(id)
    suspend fun getAllHabits() = habitDao.getAllHabits()
    suspend fun getHabitById(id: Long) = habitDao.getHabitById(id)
    /**
     * Forwards to getLogsBetween with the bounds unchanged, so their units and inclusiveness are
     * set by that query.
     */
    suspend fun getCompletionsInRange(habitId: Long, startDate: Long, endDate: Long) = habitDao.getLogsBetween(habitId, startDate, endDate)
    /**
     * The block body drops insertHabit's result and returns Unit, while saveHabitLog below passes
     * insertHabitLog's result back.
     */
    suspend fun saveHabit(habit: Habit) { habitDao.insertHabit(habit) }
    suspend fun saveHabitLog(habitLog: HabitLog) = habitDao.insertHabitLog(habitLog)
    suspend fun updateHabit(habitId: Long, name: String, color: Int) { habitDao.updateHabit(habitId, name, color) }
    suspend fun deleteHabitLog(id: Long) { habitDao.deleteHabitLog(id) }
    suspend fun deleteLogsOnDate(habitId: Long, formattedDate: String) { habitDao.deleteLogsOnDate(habitId, formattedDate) }
    suspend fun deleteHabitById(id: Long) { habitDao.deleteHabitById(id) }

}
