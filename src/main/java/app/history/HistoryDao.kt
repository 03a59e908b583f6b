/*
 * Declares the note table's data access. The suspend calls do one-shot reads and writes and must
 * run in a coroutine. The last two return Flows, which keep emitting matching rows relative to the
 * given time.
 */
package app.history

import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The note table's queries; HistoryDaoImpl holds the SQL of each.
 */
interface HistoryDao {
    suspend fun insert(entity: HistoryEntity): Long
    suspend fun updateNote(id: Long, note: String, time: Long)
    suspend fun setActive(id: Long)
    suspend fun setInactive(id: Long)
    suspend fun getActiveOrScheduled(time: Long): List<HistoryEntity>
    suspend fun getById(id: Long): HistoryEntity?
    suspend fun deleteByIds(ids: List<Long>)
    fun observeScheduledAfter(time: Long): Flow<List<HistoryEntity>>
    fun observeUnscheduledOrBefore(time: Long): Flow<List<HistoryEntity>>
}
