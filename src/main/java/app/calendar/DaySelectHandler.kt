/*
 * Sends a tapped day to the view model, which toggles that day for the fixed habitId.
 */
package app.calendar

class DaySelectHandler(
    private val viewModel: CompletionsViewModel,
    private val habitId: Long
) : (CalendarDay) -> Unit {
    override fun invoke(day: CalendarDay) {
        viewModel.toggleDay(habitId, day)
    }
}
