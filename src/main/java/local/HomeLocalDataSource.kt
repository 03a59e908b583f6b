/*
 * Forwards inserts to HistoryDao for HomeRepository and returns the DAO's new row id.
 */
package local

import app.history.HistoryDao
import com.ixvilin.pushnote.data.history.entity.HistoryEntity

class HomeLocalDataSource(private val historyDao: HistoryDao) {

    /** Returns the new row's id. */
    suspend fun insert(entity: HistoryEntity): Long = historyDao.insert(entity)
}
