/*
 * Holds the Home screen's form state and one-shot events, and turns a submitted note into either
 * an immediate notification or a scheduled alarm. Small update functions copy HomeUiState into
 * _state as the user types, toggles pinning, opens or closes the date picker and picks a date,
 * while scheduleNotification works only from its own arguments. The id returned by saveNote ties
 * each stored history row to its notification or alarm. Unless a submit returns early, it ends by
 * either emitting AutoQuit or running the reminder check and clearing the form.
 */
package app.home.ui

import analytics.AnalyticsEvent
import analytics.EventLogger
import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import notificationprefs.NotificationCounter
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvilin.pushnote.features.schedule.AlarmScheduler
import alarm.ExactAlarmPolicy
import common.DateFormatter
import java.util.Calendar
import notification.EditListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notification.permission.NotificationPermissionManager
import notificationprefs.NotificationPrefs
import autoquit.AutoQuitPreference
import pinnednote.PinnedNotePreference
import home.HomeRepository

class HomeViewModel(
    private val pinnedNotePrefs: PinnedNotePreference,
    private val autoQuitPrefs: AutoQuitPreference,
    private val notificationSender: EditListener,
    private val homeRepository: HomeRepository,
    private val eventLogger: EventLogger,
    private val notificationCounter: NotificationPrefs,
    private val scheduledNotificationCounter: NotificationCounter,
    private val notificationScheduler: AlarmScheduler,
    private val crashlytics: FirebaseCrashlytics,
    private val notificationPermissionManager: NotificationPermissionManager
) : ViewModel() {

    private val _state = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = _state

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<HomeEvent>()
    val events: SharedFlow<HomeEvent> = _events.asSharedFlow()

    init {
        // Loads the "pin new notes" setting once, when Home opens.
        loadPinnedNotePreference()
    }

    /**
     * Only counts 1, 10 and 30 show the reminder; any other count does nothing. The analytics log
     * runs at once, while the emit runs in its own coroutine.
     */
    private fun showReminderIfNeeded() {
        when (notificationCounter.count()) {
            1, 10, 30 -> {
                viewModelScope.launch {
                    _events.emit(HomeEvent.ShowReminder)
                }
                eventLogger.log(AnalyticsEvent.ReminderShown)
            }
        }
    }

    fun scheduleNotification(
        notificationText: String,
        isPinned: Boolean,
        isScheduledNote: Boolean,
        selectedCalendar: Calendar?
    ) {
        viewModelScope.launch {
            // The exact-alarm check applies only when a time was really chosen; without that
            // permission nothing is saved and the form is kept as it is.
            if (isScheduledNote && selectedCalendar != null) {
                if (!ExactAlarmPolicy.canScheduleExactAlarms()) {
                    _events.emit(HomeEvent.RequestExactAlarmPermission)
                    return@launch
                }
            }

            when {
                // A scheduled note with no calendar also lands here and is sent at once. Past this
                // branch, selectedCalendar is smart-cast to non-null.
                !isScheduledNote || selectedCalendar == null -> {
                    val id = saveNote(
                        text = notificationText,
                        pinned = isPinned,
                        scheduled = false,
                        scheduledAt = null
                    )
                    notificationSender.sendNotification(id, notificationText, isPinned)
                    logPinnedNoteChanged(isPinned)
                }

                // A time in the past saves nothing and returns before the reset, so the typed note
                // and the chosen time stay on screen.
                selectedCalendar.timeInMillis < System.currentTimeMillis() -> {
                    _state.update { it.copy(isInvalidScheduleTime = true) }
                    _events.emit(HomeEvent.ScheduleInPast)
                    return@launch
                }

                else -> {
                    // The row is saved as inactive before the alarm is set. If scheduleAlarm
                    // returns false or throws, the row stays, no success event is emitted, and the
                    // submit still goes on to auto-quit or reset.
                    val id = saveNote(
                        text = notificationText,
                        pinned = isPinned,
                        scheduled = true,
                        scheduledAt = selectedCalendar.timeInMillis
                    )
                    try {
                        val ok = notificationScheduler.scheduleAlarm(selectedCalendar, id)
                        if (ok) {
                            _events.emit(
                                HomeEvent.ScheduleSucceeded(
                                    DateFormatter.format(selectedCalendar.timeInMillis)
                                )
                            )
                            scheduledNotificationCounter.increment()
                            eventLogger.log(AnalyticsEvent.ScheduleSucceeded)
                        }
                    } catch (e: Exception) {
                        // The exception is recorded and not rethrown.
                        crashlytics.recordException(e)
                    }
                }
            }

            if (autoQuitPrefs.value) {
                // With auto-quit on, the form is not cleared and no reminder check runs.
                viewModelScope.launch { _events.emit(HomeEvent.AutoQuit) }
            } else {
                showReminderIfNeeded()
                _state.update {
                    it.copy(
                        note = "",
                        isScheduledNote = false,
                        datePickerEnabled = false,
                        isError = false,
                        isInvalidScheduleTime = false
                    )
                }
            }
        }
    }

    private suspend fun saveNote(
        text: String,
        pinned: Boolean,
        scheduled: Boolean,
        scheduledAt: Long?
    ): Long {
        // For example, a scheduled note at 1_700_000_000_000 stores that value as both time and
        // scheduledTime with active false, while an immediate note stores the current time, a null
        // scheduledTime and active true.
        val timestampToSave =
            if (scheduled && scheduledAt != null) scheduledAt else System.currentTimeMillis()
        val storedScheduledAt = if (scheduled) scheduledAt else null
        return homeRepository.insert(
            HistoryEntity(
                note = text,
                time = timestampToSave,
                isPinnedNote = pinned,
                active = !scheduled,
                isScheduled = scheduled,
                scheduledTime = storedScheduledAt
            )
        )
    }

    /**
     * Overwrites any pin toggle made on screen with the stored preference.
     */
    fun loadPinnedNotePreference() {
        _state.update {
            it.copy(
                isPinnedNote = pinnedNotePrefs.value
            )
        }
    }

    fun isPermissionGranted(): Boolean = notificationPermissionManager.isGranted()

    /**
     * Unlike removeSchedule, this also drops selectedCalendar and closes the picker.
     */
    fun closeDatePicker() {
        _state.update {
            it.copy(
                isScheduledNote = false,
                datePickerEnabled = false,
                selectedCalendar = null,
                isInvalidScheduleTime = false
            )
        }
    }

    /**
     * Keeps selectedCalendar and datePickerEnabled, so only the scheduled flag and the past-time
     * warning are cleared.
     */
    fun removeSchedule() {
        _state.update {
            it.copy(
                isScheduledNote = false,
                isInvalidScheduleTime = false
            )
        }
    }

    fun togglePinned() {
        _state.update {
            it.copy(
                isPinnedNote = !it.isPinnedNote
            )
        }
    }

    fun showDatePicker() {
        _state.update {
            it.copy(
                datePickerEnabled = true
            )
        }
        eventLogger.log(AnalyticsEvent.PermissionDialogShown)
    }

    /**
     * Choosing a date both marks the note as scheduled and closes the picker.
     */
    fun onDateSelected(date: Calendar) {
        _state.update {
            it.copy(
                isScheduledNote = true, selectedCalendar = date, datePickerEnabled = false
            )
        }
    }

    /**
     * Only an empty string is an error, so a note of spaces passes.
     */
    fun onTextChanged(textFieldValue: String) {
        _state.update {
            it.copy(
                note = textFieldValue,
                isError = textFieldValue.isEmpty()
            )
        }
    }

    fun requestPermission() {
        notificationPermissionManager.requestPermission()
    }

    /**
     * Logged only on the immediate-send path, with the pin state under the "is_pinned_note" key.
     */
    private fun logPinnedNoteChanged(isPinnedNote: Boolean) {
        eventLogger.log(
            AnalyticsEvent.PinnedNoteChanged,
            bundleOf("is_pinned_note" to isPinnedNote)
        )
    }
}
