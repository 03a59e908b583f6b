package cancellation

import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import repository.EditCallback

/**
 * Keeps a note's active flag in step with its notification. It holds no Context, so the system
 * notification itself is removed by the caller.
 */
class NotificationCancelHelper(private val editCallback: EditCallback) {

    /** The note's notification is gone: the row is marked inactive. */
    suspend fun cancel(id: Long) = editCallback.setInactive(id)

    /** Active notes, and scheduled notes still due after [time]: what a reboot restores. */
    suspend fun getActiveOrScheduled(time: Long): List<HistoryEntity> =
        editCallback.getActiveOrScheduled(time)
}
