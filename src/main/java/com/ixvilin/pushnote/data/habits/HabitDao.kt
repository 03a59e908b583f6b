package com.ixvilin.pushnote.data.habits

import app.habits.model.Habit
import app.habits.model.HabitLog

/**
 * Member names follow HabitDaoImpl, whose SQL is noted on each line; HabitDaoAdapter picks the
 * member by what it runs.
 */
interface HabitDao {
    suspend fun getHabitById(id: Long) // DELETE FROM habit_logs WHERE id = ?
    suspend fun deleteHabitById(id: Long): Habit? // SELECT * FROM habits WHERE id = ?
    suspend fun getLogsOnDate(id: Long, name: String, color: Int) // UPDATE habits SET name, color
    suspend fun deleteLogsOnDate(id: Long, formattedDate: String)
    suspend fun countLogsOnDate(id: Long, formattedDate: String): Int
    suspend fun deleteHabitLog(id: Long) // DELETE FROM habits WHERE id = ?
    suspend fun getAllHabits(): List<Habit>
    suspend fun updateHabit(habit: Habit) // INSERT OR REPLACE INTO habits
    suspend fun insertLog(log: HabitLog): Long
    suspend fun getLogsForHabit(id: Long): List<HabitLog>
    suspend fun getLogsBetween(habitId: Long, start: Long, end: Long): List<HabitLog>

    /**
     * One completion per habit and day: inserts only when that date has no log yet. Returns the
     * new row id, or -1 when the day was already logged.
     */
    suspend fun insertHabitLog(log: HabitLog): Long =
        if (countLogsOnDate(log.habitId, log.dateKey) == 0) insertLog(log) else -1L
}
