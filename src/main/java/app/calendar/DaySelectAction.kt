/*
 * Click handler for one day cell: plays haptic feedback first, then passes its day to the
 * callback.
 */
package app.calendar

import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.ui.common.performHapticFeedback as performDayHaptic

class DaySelectAction(
    private val haptic: HapticFeedback,
    private val onDayClick: (CalendarDay) -> Unit,
    private val day: CalendarDay
) : () -> Unit {
    override fun invoke() {
        performDayHaptic(haptic)
        onDayClick(day)
    }
}
