/*
 * Room database holding habits and their logs, reached through habitDao.
 */
package com.ixvilin.pushnote.data.habits

import androidx.room.RoomDatabase

abstract class HabitDatabase : RoomDatabase() {

    abstract fun habitDao(): HabitDao

    companion object
}
