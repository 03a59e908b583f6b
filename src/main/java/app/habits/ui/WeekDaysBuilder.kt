/*
 * Builds the five-day strip that ends today, oldest first. Each day pairs its short weekday name
 * with its CalendarUtils date key and whether that key is in the completed set.
 */
package app.habits.ui

import app.habits.util.CalendarUtils
import java.util.Calendar
import java.util.Locale

object WeekDaysBuilder {
    data class DayItem(
        val label: String,
        val formattedDate: String,
        val isComplete: Boolean
    )

    fun buildWeek(
        completedDays: Set<String>,
        locale: Locale = Locale.getDefault()
    ): List<DayItem> {
        val today = Calendar.getInstance()

        /**
         * Indexes 0 to 4 become offsets -4 to 0; for example, if today is Friday the labels run
         * Mon to Fri. Each day works on a clone, so today itself is never shifted.
         */
        return (0 until 5).map { index ->
            val date = (today.clone() as Calendar).apply {
                add(Calendar.DAY_OF_YEAR, index - 4)
            }
            // getDisplayName can return null, and in that case the label becomes an empty string.
            val label = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale).orEmpty()
            val formatted = CalendarUtils.formatDate(date)

            DayItem(
                label = label,
                formattedDate = formatted,
                isComplete = formatted in completedDays
            )
        }
    }
}
