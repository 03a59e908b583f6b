/*
 * Immutable snapshot of history items, selected ids and two flags, each defaulting to empty or
 * false.
 */
package app.history2

import com.ixvilin.pushnote.data.history.entity.HistoryEntity

data class HistoryUiState(
	val historyItems: List<HistoryEntity> = emptyList(),
	val selectedIds: List<Long> = emptyList(),
	val isSelectable: Boolean = false,
	val isLoading: Boolean = false,
)
