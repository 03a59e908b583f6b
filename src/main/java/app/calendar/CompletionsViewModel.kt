/*
 * Builds and edits a twelve-month completion calendar for one habit. loadCalendarMonths reads the
 * habit and its logs, turns each month into padded grid cells, and publishes them with the habit's
 * colour through the state flow. toggleDay flips one cell: it deletes or saves a log in the
 * repository, rewrites the matching cells in state and logs an analytics event. Toggling only
 * rewrites cells already in state, so months must be loaded first.
 */
package app.calendar

import analytics.AnalyticsEvent
import analytics.EventLogger
import app.habits.model.HabitLog
import features.habits.model.HabitColor
import app.habits.local.HabitsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.habits.util.CalendarUtils.copy as copyCalendar
import app.habits.util.CalendarUtils.formatDate as formatDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class CompletionsViewModel(
    private val habitsRepository: HabitsRepository,
    private val eventLogger: EventLogger,
    ) : ViewModel()
    {
    /**
     * Only loadCalendarMonths and toggleDay replace this value.
     */
    private val mutableState = MutableStateFlow(
        CompletionsUiState(
        )
    )
    val state: StateFlow<CompletionsUiState> = mutableState

    /**
     * Returns the repository's result, which toggleDay stores as the new cell's logEntityId.
     */
    private suspend fun saveCompletion(habitId: Long, timestamp: Long): Long {
        // Normalise the completion to noon of the chosen day
        val calendar = Calendar.getInstance().apply {
            // Every tap on the same local day saves one timestamp, e.g. 09:41 and 23:05 both
            // become 12:00:00.000.
            timeInMillis = timestamp
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val completedTimestamp = calendar.timeInMillis
        val completedDate = formatDay(calendar)
        return habitsRepository.saveHabitLogAsync(
            HabitLog(habitId = habitId, timestamp = completedTimestamp, dateKey = completedDate)
        )
    }

    fun loadCalendarMonths(habitId: Long) {
        viewModelScope.launch {
            // The window runs from 365 days before now to 31 days after, which reaches past the
            // last day of the current month.
            val monthRangeMillis = TimeUnit.DAYS.toMillis(365L)
            val now = System.currentTimeMillis()
            val startDate = now - monthRangeMillis

            val habit = habitsRepository.getHabitByIdAsync(habitId)

            val endDate = TimeUnit.DAYS.toMillis(31L) + now
            val completionsInRange =
                habitsRepository.getCompletionsInRangeAsync(habitId, startDate, endDate)
            // Completed days become a set of day strings, so each cell's check is a hash lookup
            // instead of a scan of the logs.
            val completionDates = completionsInRange.map { formatDateKey(it.timestamp) }.toSet()

            val calendar = Calendar.getInstance()
            val calendarMonths = mutableListOf<CalendarMonth>()

            // Midnight starting tomorrow. Cells timed before it, meaning today and earlier, get
            // true as IncompleteDay's last argument, and later days get false.
            val todayEnd = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Index 0 is the current month. The month steps back by one at the end of each pass,
            // so index 11 is eleven months ago.
            for (i in 0..11) {
                val monthName = SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(calendar.time)
                val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                val days = mutableListOf<CalendarDay>()

                // The copy walks the days and calendar stays on its month for the step back. The
                // copy keeps the current time of day, so each cell timestamp carries it.
                val tempCal = copyCalendar(calendar)
                tempCal.set(Calendar.DAY_OF_MONTH, 1)

                val firstDayOfWeek = tempCal.firstDayOfWeek
                val startDay = tempCal.get(Calendar.DAY_OF_WEEK)
                // Adding 7 before the modulo keeps the count non-negative. For example, with
                // Monday (2) as the first weekday and the 1st falling on a Sunday (1), (1 - 2 + 7)
                // % 7 gives 6 blanks.
                val daysFromPreviousMonth = (startDay - firstDayOfWeek + 7) % 7

                // Blank cells so the first day lines up with its weekday
                for (i in 0 until daysFromPreviousMonth) {
                    days.add(CalendarDay.IncompleteDay(-1, "", 0L, false))
                }

                for (dayOfMonth in 1..daysInMonth) {
                    val formattedDate = formatDay(tempCal)
                    val isCompleted = completionDates.contains(formattedDate)
                    val day = if (isCompleted) {
                        // Keeps the id of the log whose dateKey matches, so it can be deleted
                        // later. If none matches, 0L is stored.
                        val logEntityId = completionsInRange.firstOrNull { it.dateKey == formattedDate }?.id
                        CalendarDay.CompletedDay(dayOfMonth, formattedDate, tempCal.timeInMillis, logEntityId ?: 0L)
                    } else {
                        CalendarDay.IncompleteDay(dayOfMonth, formattedDate, tempCal.timeInMillis, tempCal.timeInMillis < todayEnd.timeInMillis)
                    }
                    days.add(day)
                    tempCal.add(Calendar.DAY_OF_MONTH, 1)
                }
                calendarMonths.add(CalendarMonth(monthName, days))
                calendar.add(Calendar.MONTH, -1)
            }
            mutableState.update {
                // If the habit is missing, the default colour is used.
                it.copy(color = habit?.let { HabitColor.fromKey(it.colorKey).color } ?: HabitColor.getDefault().color,
                    calendarMonths = calendarMonths)
            }
        }
    }

    /**
     * The branch depends on the cell's type. Each branch updates state only after its repository
     * call returns.
     */
    fun toggleDay(habitId: Long,calendarDay: CalendarDay) {
        when (calendarDay) {
            is CalendarDay.CompletedDay -> {
               viewModelScope.launch {
                   habitsRepository.deleteHabitLogAsync(calendarDay.logEntityId)
                   mutableState.update { state ->
                       state.copy(
                           calendarMonths = mutableState.value.calendarMonths.map { month ->
                               month.copy(days = month.days.map { day ->
                                   if (day.formattedDate() == calendarDay.formattedDate()) {
                                       CalendarDay.IncompleteDay(
                                           calendarDay.dayOfMonth(),
                                           calendarDay.formattedDate(),
                                           calendarDay.timestamp,
                                           true
                                       )
                                   } else day
                               })
                           }
                       )
                   }
                   eventLogger.logEvent(AnalyticsEvent.CalendarDayUnmarked)
               }

            }

            is CalendarDay.IncompleteDay -> {
                viewModelScope.launch {
                // Storing this id on the new cell lets the next toggle delete the same log.
                val logEntityId = saveCompletion(habitId,calendarDay.timestamp)
                    mutableState.update { state ->
                        state.copy(
                            calendarMonths = mutableState.value.calendarMonths.map { month ->
                                month.copy(days = month.days.map { day ->
                                    if (day.formattedDate() == calendarDay.formattedDate()) {
                                        CalendarDay.CompletedDay(
                                            calendarDay.dayOfMonth(),
                                            calendarDay.formattedDate(),
                                            calendarDay.timestamp,
                                            logEntityId
                                        )
                                    } else day
                                })
                            }
                        )
                    }
                    eventLogger.logEvent(AnalyticsEvent.CalendarDayMarked)
            }
        }
    }
}
}
