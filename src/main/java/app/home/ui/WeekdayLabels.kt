package app.home.ui

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Provides localized weekday labels.
 *
 * Computes and caches weekday labels based on the current locale and first day of week setting.
 * Labels are reordered to start with the locale's first day of week and use only the first letter
 * of each day name.
 */
object WeekdayLabels {
    /**
     * Built once on first access; later locale or first-day changes are not picked up.
     */
    @get:JvmName("lazyWeekdayLabels")
    private val weekdayLabels: List<String> by lazy {
        val locale: Locale = Locale.getDefault()
        val calendar: Calendar = Calendar.getInstance(locale)
        val firstDayOfWeek: Int = calendar.firstDayOfWeek // e.g., 1 (SUNDAY) or 2 (MONDAY)
        val shortDays: Array<String> = DateFormatSymbols(locale).shortWeekdays // Sun..Sat

        Array(7) { "" }.also { array ->
            for (offset in 0..6) {
                // The shortWeekdays index 0 is unused, so map into 1..7. For example, with first
                // day 2 and offset 6, ((2+6-1)%7)+1 = 1.
                val calendarDay: Int =
                    (((firstDayOfWeek + offset - 1) % 7) + 1) // 1..7 (Sun..Sat)
                val dayName: String = shortDays[calendarDay] // e.g., "Mon"
                // Falls back to the first character when the name has no letter.
                array[offset] =
                    dayName.firstOrNull { it.isLetter() }?.toString() ?: dayName.take(1)
                // e.g., "M"
            }
        }.toList()
    }

    fun getWeekdayLabels(): List<String> {
        return weekdayLabels
    }
}
