/*
 * Passes history inserts through to HomeLocalDataSource, which forwards them to HistoryDao.
 */
package home

import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import local.HomeLocalDataSource

class HomeRepository(private val localDataSource: HomeLocalDataSource) {

    /** Returns the new row's id. */
    suspend fun insert(entity: HistoryEntity): Long = localDataSource.insert(entity)
}
