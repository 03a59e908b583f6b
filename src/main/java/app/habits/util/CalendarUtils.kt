package app.habits.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Day keys are "dd-MM-yyyy" in the default time zone and locale: the text stored in
 * habit_logs.formatted_date and matched by HeatmapDays and formatDateKey.
 */
object CalendarUtils {
    private const val DAY_PATTERN = "dd-MM-yyyy"

    fun formatDate(calendar: Calendar): String =
        SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(calendar.time)

    /** Local midnight of the day the key names. */
    fun parseDate(date: String): Calendar = Calendar.getInstance().apply {
        time = SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(date)!!
    }

    fun fromMillis(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    fun copy(calendar: Calendar): Calendar = calendar.copy()

    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    fun isToday(calendar: Calendar): Boolean = isSameDay(calendar, Calendar.getInstance())
}

fun Calendar.copy(): Calendar = clone() as Calendar
