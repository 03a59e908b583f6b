package repository

import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import kotlinx.coroutines.flow.Flow
import repositories.HistoryRepository

/**
 * The note repository the screens and receivers use.
 */
class EditCallback(private val historyRepository: HistoryRepository) {

    /** Instant notes and scheduled notes already due at [time], newest first. */
    fun observeHistory(time: Long): Flow<List<HistoryEntity>> =
        historyRepository.observeUnscheduledOrBefore(time)

    /** Scheduled notes still due after [time], soonest first. */
    fun observeScheduled(time: Long): Flow<List<HistoryEntity>> =
        historyRepository.observeScheduledAfter(time)

    suspend fun deleteItems(ids: List<Long>) = historyRepository.deleteByIds(ids)

    suspend fun getNoteById(id: Long): HistoryEntity? = historyRepository.getById(id)

    /**
     * The alarm has fired and the note is shown: it becomes active. is_scheduled stays 1; the
     * past scheduled_time takes it out of the scheduled list.
     */
    suspend fun unscheduleNote(id: Long) = historyRepository.setActive(id)

    /** Stores the edited text, dated now, and marks the note edited. */
    suspend fun updateNote(id: Long, note: String) =
        historyRepository.updateNote(id, note, System.currentTimeMillis())

    suspend fun setInactive(id: Long) = historyRepository.setInactive(id)

    suspend fun getActiveOrScheduled(time: Long): List<HistoryEntity> =
        historyRepository.getActiveOrScheduled(time)
}
