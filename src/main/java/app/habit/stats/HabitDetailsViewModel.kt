/*
 * Loads one habit and its logs, derives its totals, streaks and chart series, and publishes them
 * as one Success state for a details screen. Later UI events either rebuild the chart for a new
 * range or type, or flip the sheet and dialog flags on that state. loadHabit must run first,
 * because every later change needs a Success state: the flag handlers go through updateState and
 * leave any other state alone, and the range and type handlers return early. The chart loader
 * keeps the logs that loadHabit gives it, so later range changes reuse them without reading the
 * repository again.
 */
package app.habit.stats

import android.graphics.Bitmap
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.habits.local.HabitsRepository
import analytics.AnalyticsEvent
import analytics.EventLogger
import app.habits.model.HabitLog
import features.habitdetails.components.ChartType
import features.habitdetails.components.TimeRange
import features.habits.model.HabitColor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import chart.ChartUserPreference
import sharing.BitmapSharer
import java.text.DateFormatSymbols
import java.util.Calendar

class HabitDetailsViewModel(
    private val habitsRepository: HabitsRepository,
    private val chartUserPreference: ChartUserPreference,
    private val chartDataProvider: HabitChartLoader,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val eventLogger: EventLogger,
    private val bitmapSharer: BitmapSharer,
) : ViewModel() {

    /**
     * Starts as Loading and is only ever replaced by Success here, so a missing habit or a thrown
     * exception leaves the screen in Loading; state exposes this same flow read-only.
     */
    private val mutableState = MutableStateFlow<HabitDetailsState>(HabitDetailsState.Loading)
    val state: StateFlow<HabitDetailsState> = mutableState

    fun loadHabit(habitId: Long) {
        viewModelScope.launch {
            try {
                val habit = habitsRepository.getHabitByIdAsync(habitId)
                val logs = habitsRepository.getLogsForHabitAsync(habitId)

                // Both queries have already run; a missing habit is recorded as an exception and
                // no state is published.
                if (habit == null) {
                    firebaseCrashlytics.recordException(Exception("Habit not found"))
                    return@launch
                }

                // Logs are handed to the provider before the first getChartData call, both here
                // and later in onTimeRangeChange.
                chartDataProvider.setHabitLogs(logs)

                val savedType = chartUserPreference.getChartType(habitId)
                val savedRange = chartUserPreference.getTimeRange(habitId)

                // Each entry is a pair whose second value is a count, and chartPeriodTotal sums
                // those, e.g. counts 2, 0 and 3 give 5.
                val chartData = chartDataProvider.getChartData(savedRange)

                // Counts every log, so two logs on one day count twice here, while computeStreaks
                // counts that day once.
                val localTotalCount = logs.size
                val current = Calendar.getInstance()
                // computeMonthlyCount moves this Calendar to the month's bounds, and only the
                // count is used; the month label is dropped.
                val localTotalCurrentMonth = computeMonthlyCount(logs, current).second

                val (localCurrentStreak, localBestStreak) = computeStreaks(logs)

                mutableState.value = HabitDetailsState.Success(
                    habitId = habit.id,
                    habitName = habit.name,
                    color = HabitColor.fromKey(habit.colorKey),
                    totalCurrentMonth = localTotalCurrentMonth,
                    totalCount = localTotalCount,
                    chartData = chartData,
                    chartPeriodTotal = chartData.sumOf { it.second },
                    currentStreak = localCurrentStreak,
                    bestStreak = localBestStreak,
                    chartType = savedType,
                    timeRange = savedRange,
                )
            } catch (e: Exception) {
                // Failures from the repository or the chart loader are only recorded, and the
                // state stays as it was.
                firebaseCrashlytics.recordException(e)
            }
        }
    }

    /**
     * The bitmap is shared before the sheet closes, and the event is logged even if the state is
     * not Success, because updateState then changes nothing.
     */
    fun onBitmapCaptured(bitmap: Bitmap) {
        bitmapSharer.share(bitmap)
        updateState {
            closeShareSheetAfterCapture(it)
        }
        eventLogger.log(AnalyticsEvent.ChartShared)
    }

    fun onShareSheetDismissed() {
        updateState {
            closeShareSheet(it)
        }
    }

    /**
     * This opens the share bottom sheet, and onBitmapCaptured and onShareSheetDismissed close it.
     */
    fun onShareClick() {
        updateState {
            openShareSheet(it)
        }
        eventLogger.log(AnalyticsEvent.ChartExported)
    }

    fun onTimeRangeChange(range: TimeRange) {
        // Outside Success nothing happens: no preference is saved and no event is logged. The
        // preference is saved before the new chart data is built.
        val current = mutableState.value as? HabitDetailsState.Success ?: return
        chartUserPreference.setTimeRange(current.habitId, range)
        val newChartData = chartDataProvider.getChartData(range)

        // The new state is copied from the snapshot read above rather than from the value
        // updateAndGet passes in.
        mutableState.updateAndGet {
            current.copy(
                chartData = newChartData,
                chartPeriodTotal = newChartData.sumOf { it.second },
                timeRange = range,
            )
        }

        eventLogger.log(AnalyticsEvent.ChartRangeChanged)
    }

    fun onChartTypeChange(chartType: ChartType) {
        val current = mutableState.value as? HabitDetailsState.Success ?: return
        chartUserPreference.setChartType(current.habitId, chartType)

        mutableState.updateAndGet {
            current.copy(chartType = chartType)
        }

        eventLogger.log(AnalyticsEvent.ChartTypeChanged)
    }

    /**
     * Leaves the state unchanged, and the deletion is logged as HabitArchived.
     */
    fun deleteHabit(habitId: Long) {
        viewModelScope.launch {
            habitsRepository.deleteHabit(habitId)
            eventLogger.log(AnalyticsEvent.HabitArchived)
        } }

    /**
     * Like the other one-line handlers, this goes through updateState and does nothing until
     * loadHabit has produced a Success state.
     */
    fun onDeleteClick() = updateState {
        openDeleteDialog(it)
    }

    fun onEditBottomSheetDismissRequest() = updateState {
        closeEditSheet(it)
    }

    fun onEditClick() = updateState {
        openEditSheet(it)
    }

    fun onMenuBottomSheetDismissRequest() = updateState {
        closeMenuSheet(it)
    }

    fun onMenuClick() = updateState {
        openMenuSheet(it)
    }

    fun onConfirmDeleteDialogDismissRequest() = updateState {
        closeMenuAndDeleteDialog(it)
    }

    fun updateHabit(habitId: Long, name: String, color: HabitColor) {
        // The repository write runs first, and the event is logged and the state updated only
        // after it returns; the color is stored as its ARGB int.
        viewModelScope.launch {
            habitsRepository.updateHabitAsync(
                habitId = habitId,
                habitName = name,
                colorKey = color.color.toArgb(),
            )
            eventLogger.log(AnalyticsEvent.HabitUpdated)
            // Besides the new name and color, applyNameAndColor closes the menu, the edit sheet
            // and the delete dialog.
            updateState { applyNameAndColor(name, color, it) }
        }
    }

    // Logs are grouped by UTC day; the current streak only counts if the last day is today or yesterday.
    private fun computeStreaks(
        logs: List<HabitLog>,
    ): Pair<Int, Int> {
        // No logs give a current and best streak of zero.
        return if (logs.isEmpty()) 0 to 0 else {
            // Each timestamp is floored to a multiple of 86,400,000 ms, the start of its UTC day,
            // and the set keeps one entry per day, e.g. 90,000,000 and 100,000,000 both become
            // 86,400,000.
            val sortedDays = logs
                .map { it.timestamp - (it.timestamp % 86_400_000) }
                .toSet()
                .sorted()

            var (current, best) = 1 to 1
            // A gap of exactly one day extends the run; any longer gap stores the run in best and
            // restarts at 1. For days 0, 1, 2 and 4 the run reaches 3, then resets to 1.
            for (i in 1 until sortedDays.size) {
                if ((sortedDays[i] - sortedDays[i - 1]) / 86_400_000 == 1L) current++
                else {
                    best = maxOf(best, current)
                    current = 1
                }
            }
            // The last run has no gap after it to close it, so it is checked here.
            best = maxOf(best, current)

            val today = System.currentTimeMillis() - (System.currentTimeMillis() % 86_400_000)
            // The current streak is kept only if the last day is today or yesterday in UTC days;
            // two or more days back sets it to 0 while best keeps its value.
            current = if ((today - sortedDays.last()) / 86_400_000 <= 1) current else 0

            current to best
        }
    }

    private fun computeMonthlyCount(
        logs: List<HabitLog>,
        current: Calendar,
    ): Pair<String, Int> {
        // apply changes the passed Calendar itself, so start is midnight on the first day of the
        // current month in the Calendar's default time zone.
        val start = current.apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        // This uses the same Calendar, already set to the first day, so the month stays the same;
        // getActualMaximum gives that month's length (28 to 31), and end is its last millisecond.
        val end = current.apply {
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis

        val dateFormatSymbols = DateFormatSymbols()
        // Calendar.MONTH is zero-based, matching the index of shortMonths, which holds short month
        // names for the default locale.
        val localCurrentMonth = dateFormatSymbols.shortMonths[current.get(Calendar.MONTH)]
        // Both ends of the range are included, so logs exactly at midnight on the first day or at
        // the last millisecond of the month are counted.
        val localTotalCurrentMonth = logs
            .count { it.timestamp in start..end }
        return localCurrentMonth to localTotalCurrentMonth
    }

    // Applies the change only while the state is Success; other states are kept unchanged.
    private fun updateState(f: (HabitDetailsState.Success) -> HabitDetailsState) {
        // MutableStateFlow.update may run the lambda more than once if the value changes at the
        // same time, so f must only build a copy; every helper below does just that.
        mutableState.update { current ->
            (current as? HabitDetailsState.Success)?.let(f) ?: current
        }
    }

    /**
     * closeShareSheetAfterCapture and closeShareSheet give the same result.
     */
    private fun closeShareSheetAfterCapture(
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(showChartShareBottomSheet = false)
    }

    private fun closeShareSheet(
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(showChartShareBottomSheet = false)
    }

    private fun openShareSheet(
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(showChartShareBottomSheet = true)
    }

    private fun closeMenuAndDeleteDialog(
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(
            showMenuBottomSheet = false,
            showConfirmDeleteDialog = false,
        )
    }

    /**
     * The menu sheet is hidden while the delete dialog opens, so the two never show together.
     */
    private fun openDeleteDialog(
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(
            showMenuBottomSheet = false,
            showConfirmDeleteDialog = true,
        )
    }

    private fun closeEditSheet(
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(showEditBottomSheet = false)
    }

    /**
     * Opening the edit sheet also clears the menu and the delete dialog, leaving the edit sheet as
     * the only open surface.
     */
    private fun openEditSheet(
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(
            showMenuBottomSheet = false,
            showEditBottomSheet = true,
            showConfirmDeleteDialog = false,
        )
    }

    private fun closeMenuSheet(
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(showMenuBottomSheet = false)
    }

    private fun openMenuSheet(
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(showMenuBottomSheet = true)
    }

    private fun applyNameAndColor(
        name: String,
        habitColor: HabitColor,
        current: HabitDetailsState.Success,
    ): HabitDetailsState.Success {
        return current.copy(
            habitName = name,
            color = habitColor,
            showMenuBottomSheet = false,
            showEditBottomSheet = false,
            showConfirmDeleteDialog = false,
        )
    }
}
