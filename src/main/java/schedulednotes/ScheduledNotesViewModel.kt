/*
 * Keeps the scheduled-notes screen state in a MutableStateFlow that is exposed read-only. The init
 * block collects observeScheduled for as long as the view model lives, and each emission replaces
 * the items, clears the selection and ends loading. The selection methods only change selectedIds
 * and isSelecting. A delete cancels the alarms for the selected ids right away and removes the
 * rows in a coroutine, so the list and the loading flag change only when the repository emits
 * again.
 */
package schedulednotes

import repository.EditCallback
import com.ixvilin.pushnote.features.schedule.AlarmScheduler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScheduledNotesViewModel(
    private val historyRepository: EditCallback,
    private val alarmScheduler: AlarmScheduler,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ScheduledNotesUiState(isLoading = true))
    val uiState: StateFlow<ScheduledNotesUiState> = _uiState

    init {
        viewModelScope.launch {
            // The timestamp is taken once, when the view model is created, as in History.
            historyRepository.observeScheduled(System.currentTimeMillis()).collect { notes ->
                _uiState.update { it.copy(items = notes, selectedIds = emptyList(), isLoading = false) }
            }
        }
    }

    fun enableSelectionMode() {
        _uiState.update { it.copy(isSelecting = true) }
    }

    fun exitSelectionMode() {
        _uiState.update { it.copy(selectedIds = emptyList(), isSelecting = false) }
    }

    /**
     * Selects every item by id, so a later delete covers every note now shown.
     */
    fun selectAllEntities() {
        _uiState.update { state -> state.copy(selectedIds = state.items.map { it.id }) }
    }

    fun onSelect(isSelected: Boolean, id: Long) {
        // The distinct call stops a repeat select from adding an id twice; for example, [3] plus 3
        // gives [3], and deselecting 3 gives [].
        _uiState.update { state ->
            state.copy(selectedIds = if (isSelected) (state.selectedIds + id).distinct() else state.selectedIds - id)
        }
    }

    fun deleteSelectedEntities() {
        // The ids are read before any suspension, so rows that a later emission adds are not
        // deleted.
        val ids = _uiState.value.selectedIds
        // Loading stays on until the repository emits the list without the deleted notes.
        _uiState.update { it.copy(isLoading = true) }
        // Alarms are cancelled at once, before the coroutine deletes the rows.
        ids.forEach(alarmScheduler::cancelAlarm)
        viewModelScope.launch {
            historyRepository.deleteItems(ids)
        }
    }
}
