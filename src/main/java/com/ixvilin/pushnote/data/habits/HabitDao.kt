package com.ixvilin.pushnote.data.habits

import app.habits.model.Habit
import app.habits.model.HabitLog

/**
 * The habits and their daily completion logs; the SQL of each member is noted on its line.
 */
interface HabitDao {
    suspend fun deleteHabitLog(id: Long) // DELETE FROM habit_logs WHERE id = ?
    suspend fun getHabitById(id: Long): Habit? // SELECT * FROM habits WHERE id = ?
    suspend fun updateHabit(id: Long, name: String, color: Int) // UPDATE habits SET name, color
    suspend fun deleteLogsOnDate(id: Long, formattedDate: String)
    suspend fun countLogsOnDate(id: Long, formattedDate: String): Int
    suspend fun deleteHabitById(id: Long) // DELETE FROM habits WHERE id = ?
    suspend fun getAllHabits(): List<Habit>
    suspend fun insertHabit(habit: Habit) // INSERT OR REPLACE INTO habits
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
