/*
 * Models the habit details screen as either Loading or Success. Success carries the habit's totals
 * and streaks, the chart buckets as label–count pairs, and flags for each sheet and the dialog.
 */
package app.habit.stats

import features.habits.model.HabitColor
import features.habitdetails.components.ChartType
import features.habitdetails.components.TimeRange

sealed interface HabitDetailsState {
    data object Loading : HabitDetailsState
    /**
     * By default every sheet and the dialog are closed, the chart type is BAR and the range is
     * SIX_MONTHS. All properties are val, so changes go through copy.
     */
    data class Success(
        val habitId: Long,
        val habitName: String,
        val color: HabitColor,
        val totalCurrentMonth: Int,
        val totalCount: Int,
        val chartData: List<Pair<String, Int>>,
        val chartPeriodTotal: Int,
        val currentStreak: Int,
        val bestStreak: Int,
        val showMenuBottomSheet: Boolean = false,
        val showEditBottomSheet: Boolean = false,
        val showConfirmDeleteDialog: Boolean = false,
        val showChartShareBottomSheet: Boolean = false,
        val chartType: ChartType = ChartType.BAR,
        val timeRange: TimeRange = TimeRange.SIX_MONTHS
    ) : HabitDetailsState
}
