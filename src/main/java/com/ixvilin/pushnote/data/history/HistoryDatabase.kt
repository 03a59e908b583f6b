/*
 * Abstract Room database whose only accessor returns the history DAO.
 */
package com.ixvilin.pushnote.data.history

import androidx.room.RoomDatabase
import app.history.HistoryDao

abstract class HistoryDatabase : RoomDatabase() {

    abstract fun historyDao(): HistoryDao

    companion object
}
