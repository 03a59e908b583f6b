/*
 * Holds the home screen's note text, its pin and schedule flags, the optional scheduled date, and
 * error flags as immutable state.
 */
package app.home.ui

import java.util.Calendar

data class HomeUiState(
    val note: String = "",
    val isPinnedNote: Boolean = false,
    val isScheduledNote: Boolean = false,
    val selectedCalendar: Calendar? = null,
    val datePickerEnabled: Boolean = false,
    val isError: Boolean = false,
    val isInvalidScheduleTime: Boolean = false
)
