package app.history2

import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import cancellation.NotificationCancelHelper
import analytics.AnalyticsEvent
import analytics.EventLogger
import repository.EditCallback
import notification.EditListener
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HistoryViewModel(
	private val historyRepository: EditCallback,
	private val notificationSender: EditListener,
	private val eventLogger: EventLogger,
	private val activeNotificationManager: NotificationCancelHelper,
) : ViewModel() {

	private val _uiState = MutableStateFlow(HistoryUiState(isLoading = true))
	val uiState: StateFlow<HistoryUiState> = _uiState

	init {
		viewModelScope.launch {
			// The timestamp is taken once, when the view model is created.
			historyRepository.observeHistory(System.currentTimeMillis()).collect { history ->
				_uiState.update {
					// Each emission drops the selection, so it starts empty against the new list,
					// and ends the loading state that deleteSelectedEntities sets.
					it.copy(
						historyItems = history,
						selectedIds = emptyList(),
						isLoading = false,
					)
				}
			}
		}
	}

	fun enableSelectionMode() {
		_uiState.update { it.copy(isSelectable = true) }
	}

	fun clearSelection() {
		_uiState.update { it.copy(selectedIds = emptyList(), isSelectable = false) }
	}

	fun selectAllEntities() {
		_uiState.update { state ->
			val selectedIds = state.historyItems.map { it.id }
			state.copy(selectedIds = selectedIds)
		}
		eventLogger.logEvent(AnalyticsEvent.SelectAll)
	}

	fun setItemSelected(isSelected: Boolean, id: Long) {
		_uiState.update { state ->
			val selectedIds = state.selectedIds.toMutableList()

			// An id already selected is not stored twice.
			if (isSelected) {
				if (id !in selectedIds) selectedIds.add(id)
			} else
				selectedIds.remove(id)

			state.copy(selectedIds = selectedIds)
		}
	}

	fun deleteSelectedEntities() {
		// Loading stays on until the repository emits the updated history.
		_uiState.update { it.copy(isLoading = true) }
		eventLogger.logEvent(
			AnalyticsEvent.DeleteItems,
			bundleOf("deleted_item_count" to _uiState.value.selectedIds.size),
		)

		viewModelScope.launch {
			historyRepository.deleteItems(_uiState.value.selectedIds)
		}
	}

	fun sendNotification(id: Long) {
		// An id not in the current list is ignored.
		val item = _uiState.value.historyItems.firstOrNull { it.id == id } ?: return

		notificationSender.sendNotification(item.id, item.note, item.isPinnedNote)
		viewModelScope.launch {
			// The note shows again, so its row is marked active like any sent note (setActive, the
			// same write as a fired scheduled note); cancel would mark it inactive.
			historyRepository.unscheduleNote(item.id)
		}
	}
}
