/*
 * Returns the HistoryDao that the given HistoryDatabase exposes.
 */
package storage

import app.history.HistoryDao
import com.ixvilin.pushnote.data.history.HistoryDatabase

object HistoryDaoModule {
    @JvmStatic
    fun provideHistoryDao(database: HistoryDatabase): HistoryDao = database.historyDao()
}
