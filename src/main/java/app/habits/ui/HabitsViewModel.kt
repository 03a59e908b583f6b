/*
 * Keeps the habits screen's state in a StateFlow and one-off effects (paywall navigation,
 * notification permission requests) in a SharedFlow, and drives both from repository calls
 * launched in viewModelScope. loadHabits reads every habit, fetches each one's completions for a
 * window around now and rebuilds the whole list, while createHabit saves a habit and then reloads.
 * The completion toggles write or delete a log in the repository first, then change only the
 * matching habit's completedDays in state, without a reload. Most user actions also log an
 * analytics event through eventLogger.
 */
package app.habits.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.habits.local.HabitsRepository
import analytics.AnalyticsEvent
import analytics.EventLogger
import app.habits.model.Habit
import app.habits.model.HabitLog
import features.habits.model.HabitColor
import app.habits.reminders.ReminderGate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.toArgb
import compactview.CompactViewPreference
import app.habits.util.CalendarUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class HabitsViewModel(
    private val habitsRepository: HabitsRepository,
    private val habitsCompactViewPreference: CompactViewPreference,
    private val eventLogger: EventLogger
) : ViewModel() {

    private val _state = MutableStateFlow(HabitsState())
    val state: StateFlow<HabitsState> = _state

    /**
     * With no replay and no extra buffer, emit suspends until every active collector has taken the
     * effect, and an effect emitted while nothing collects is dropped.
     */
    private val _effects = MutableSharedFlow<ViewEffect>()
    val effects: SharedFlow<ViewEffect> = _effects.asSharedFlow()

    fun createHabit(name: String?, color: HabitColor?) {
        // A null or blank name, or a missing color, returns before anything is launched, so
        // nothing is saved and the sheet stays open.
        if (name.isNullOrBlank() || color == null) return

        viewModelScope.launch {
            // The color is stored as its ARGB Int, and loadHabits turns it back into a HabitColor
            // with HabitColor.fromKey.
            val habit = Habit(name = name, colorKey = color.color.toArgb())
            habitsRepository.saveHabitAsync(habit)

            _state.update {
                it.copy(
                    isMenuVisible = false,
                    showCreateHabitSheet = false,
                    isSaving = false
                )
            }

            // Rebuilds the whole list so the new habit shows up with its completions and lock
            // flag. The reload runs in its own coroutine, so the analytics event below can be
            // logged before it finishes.
            loadHabits()

            eventLogger.log(AnalyticsEvent.HabitSaved)
        }
    }

    fun loadHabits() {
        viewModelScope.launch {
            val endDate = System.currentTimeMillis()
            // The query window runs from 365 days before now to 31 days after now. For example, a
            // "now" of day N covers [N-365, N+31] in millis, so logs dated up to a month ahead are
            // still included.
            val startDate = endDate - TimeUnit.DAYS.toMillis(365)

            val habits = habitsRepository.getAllHabitsAsync()
            if (habits.isEmpty()) {
                _state.update { it.copy(isLoading = false, habits = emptyList()) }
                return@launch
            }

            // The first habit in the repository's returned order is the one never locked below.
            val firstHabitId = habits.first().id
            val items = habits.map { habit ->
                val completions = habitsRepository.getCompletionsInRangeAsync(
                    habitId = habit.id,
                    startDate = startDate,
                    endDate = endDate + TimeUnit.DAYS.toMillis(31)
                )
                // Only the dateKey strings are kept, as a set, because the week strip checks
                // membership with formattedDate in completedDays.
                val completedDays = completions.map { it.dateKey }.toSet()

                // Uses the timestamp of the last completion in the order the repository returns
                // them. When there are no completions in the window, it falls back to the habit's
                // creation time.
                val periodStart =
                    completions.lastOrNull()?.timestamp?.let { CalendarUtils.fromMillis(it) }
                        ?: CalendarUtils.fromMillis(habit.createdAt)

                // The first habit is never locked, nor is any habit once premium is unlocked
                val allowed = !ReminderGate.isBlocked() && habit.id != firstHabitId
                HabitItem(
                    id = habit.id,
                    name = habit.name,
                    color = HabitColor.fromKey(habit.colorKey),
                    completedDays = completedDays,
                    periodStartDay = periodStart,
                    isLocked = allowed
                )
            }


            // compactView is read from the preference on every load, so the state follows the
            // stored value.
            _state.update {
                it.copy(
                    isLoading = false,
                    habits = items,
                    compactView = habitsCompactViewPreference.compactView
                )
            }
        }
    }

    fun setCompactView(enabled: Boolean) {
        // The state changes first so the UI updates right away, and the value is then persisted to
        // the preference.
        _state.update { it.copy(compactView = enabled) }
        habitsCompactViewPreference.compactView = enabled
        if (enabled) eventLogger.log(AnalyticsEvent.CompactViewEnabled) else eventLogger.log(
            AnalyticsEvent.CompactViewDisabled
        )
    }

    fun onCreateHabitClick() {
        viewModelScope.launch {
            // When the gate blocks or there are no habits, the create-habit sheet is shown instead
            // of the paywall.
            if (ReminderGate.isBlocked() || habitsRepository.getAllHabitsAsync().isEmpty()) {
                _state.update { it.copy(isMenuVisible = false, showCreateHabitSheet = true) }
            } else {
                _effects.emit(ViewEffect.NavigateToPaywall)
            }
        }
    }

    fun onCreateHabitDismiss() {
        _state.update { it.copy(showCreateHabitSheet = false) }
    }


    fun toggleCompletion(habit: HabitItem, formattedDate: String) {
        viewModelScope.launch {
            val now = Calendar.getInstance()
            val updatedDays = habit.completedDays.toMutableSet()
            // The choice between deleting and saving depends on the completedDays of the HabitItem
            // passed in, not on the current state entry.
            val wasCompleted = updatedDays.contains(formattedDate)

            if (wasCompleted) {
                habitsRepository.deleteLogsOnDateAsync(habit.id, formattedDate)
                updatedDays.remove(formattedDate)
                eventLogger.log(AnalyticsEvent.CompletionRemoved)
            } else {
                // The log's timestamp comes from parsing the date key, so it marks that day as
                // CalendarUtils parses it rather than the moment of the tap.
                val selectedDate = CalendarUtils.parseDate(formattedDate)
                habitsRepository.saveHabitLogAsync(
                    HabitLog(
                        habitId = habit.id,
                        timestamp = selectedDate.timeInMillis,
                        dateKey = formattedDate
                    )
                )
                updatedDays.add(formattedDate)

                // Today is detected by comparing formatted strings. Today's key logs
                // CompletionAdded, and any other date logs PastDayCompletionAdded.
                if (formattedDate == CalendarUtils.formatDate(now)) {
                    eventLogger.log(AnalyticsEvent.CompletionAdded)
                } else {
                    eventLogger.log(AnalyticsEvent.PastDayCompletionAdded)
                }
            }

            _state.update { state ->
                state.copy(
                    habits = state.habits.map {
                        // Only the item with the matching id gets the new set, and every other
                        // item keeps its existing instance.
                        if (it.id == habit.id) it.copy(completedDays = updatedDays) else it
                    }
                )
            }

            // Prompt for reminders once the habit gets its first completion
            if (updatedDays.size == 1 && !wasCompleted) {
                // A size of 1 right after an add means the set was empty before, for example going
                // from {} to one key. Removing back down to one entry does not trigger this.
                _effects.emit(ViewEffect.RequestNotificationPermission)
                eventLogger.log(AnalyticsEvent.RemindersUpdated)
            }
        }
    }

    /**
     * The choice uses habit.isCompletedToday, and an added log is stamped with the current instant
     * rather than a parsed date.
     */
    fun toggleToday(habit: HabitItem) {
        viewModelScope.launch {
            val now = Calendar.getInstance()
            val todayFormatted = CalendarUtils.formatDate(Calendar.getInstance())
            val updatedDays = habit.completedDays.toMutableSet()

            if (!habit.isCompletedToday) {
                habitsRepository.saveHabitLogAsync(
                    HabitLog(
                        habitId = habit.id,
                        timestamp = now.timeInMillis,
                        dateKey = todayFormatted
                    )
                )
                updatedDays.add(todayFormatted)
                eventLogger.log(AnalyticsEvent.CompletionAdded)
            } else {
                habitsRepository.deleteLogsOnDateAsync(habit.id, todayFormatted)
                updatedDays.remove(todayFormatted)
                eventLogger.log(AnalyticsEvent.CompletionRemoved)
            }

            // Unlike toggleCompletion, the permission effect is emitted here before the state
            // update, and emit can suspend until collectors receive it.
            if (updatedDays.size == 1 && !habit.isCompletedToday) {
                _effects.emit(ViewEffect.RequestNotificationPermission)
                eventLogger.log(AnalyticsEvent.RemindersUpdated)
            }

            _state.update { state ->
                state.copy(
                    habits = state.habits.map {
                        if (it.id == habit.id) it.copy(completedDays = updatedDays) else it
                    }
                )
            }
        }
    }

    fun onMenuClick() = _state.update { it.copy(isMenuVisible = true) }

    fun onMenuDismiss() = _state.update { it.copy(isMenuVisible = false) }

}
