package schedulednotes

import com.ixvilin.pushnote.data.history.entity.HistoryEntity

/**
 * items are the scheduled notes still to come, soonest first; selectedIds holds ids from items and
 * each new emission empties it.
 */
data class ScheduledNotesUiState(
    val items: List<HistoryEntity> = emptyList(),
    val selectedIds: List<Long> = emptyList(),
    val isSelecting: Boolean = false,
    val isLoading: Boolean = false,
)
