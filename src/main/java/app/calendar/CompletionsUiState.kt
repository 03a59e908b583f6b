/*
 * Immutable calendar snapshot that starts with the default habit colour and no months.
 */
package app.calendar

import androidx.compose.ui.graphics.Color
import features.habits.model.HabitColor

data class CompletionsUiState(
    val color: Color = HabitColor.getDefault().color,
    val calendarMonths: List<CalendarMonth> = emptyList(),
)
