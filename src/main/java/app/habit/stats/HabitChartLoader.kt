/*
 * Turns the stored habit logs into labelled count buckets for a chart, choosing the bucket size
 * from a TimeRange. Callers hand the logs in through setHabitLogs, and getChartData then counts,
 * for each bucket, the logs whose timestamp lies between the bucket's start and end millis, with
 * both ends included. Buckets are built from the current time in the default Calendar. One week
 * gives seven daily buckets, oldest first. One month gives four calendar-week buckets, newest
 * first, and three, six or nine months give one bucket per calendar month, newest first.
 */
package app.habit.stats

import app.habits.model.HabitLog
import android.content.Context
import com.ixvilin.pushnote.R
import features.habitdetails.components.TimeRange
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * The context is read only by formatRangeLabel, to fetch the two newest week labels.
 */
class HabitChartLoader(private val context: Context) {

    /**
     * Replaced whole by setHabitLogs and starts empty, so a chart built before any logs are set
     * still has all its labels, each with a count of 0.
     */
    private var habitLogs: List<HabitLog> = emptyList()
    fun setHabitLogs(habitLogs: List<HabitLog>) {
        this.habitLogs = habitLogs
    }
    /**
     * Any TimeRange other than these two falls to buildMonthlyCounts, which throws
     * IllegalArgumentException unless it is THREE_MONTHS, SIX_MONTHS or NINE_MONTHS.
     */
    fun getChartData(range: TimeRange): List<Pair<String, Int>> {
        return when (range) {
            TimeRange.ONE_WEEK -> buildLastSevenDays()
            TimeRange.ONE_MONTH -> buildWeeklyCounts()
            else -> buildMonthlyCounts(range)
        }
    }

    private fun buildLastSevenDays(): List<Pair<String, Int>> {
        val calendar = Calendar.getInstance()
        val endTime = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_YEAR, -6) // 6 gün geri: bugünle birlikte 7 gün
        val startTime = calendar.timeInMillis

        val chartData = mutableListOf<Pair<String, Int>>()
        calendar.timeInMillis = startTime
        // Resetting to midnight makes the first bucket cover that whole day, not just the part
        // from the current clock time onward.
        calendar.setStartOfDay()

        // endTime is the current instant, so the loop stops after today. For example, at 15:00 on
        // a Wednesday it runs Thursday through Wednesday, seven passes, and then stops on Thursday
        // 00:00.
        while (calendar.timeInMillis <= endTime) {
            val dayStart = calendar.timeInMillis
            calendar.setEndOfDay()
            val dayEnd = calendar.timeInMillis

            // The label is read after setEndOfDay, which keeps the same day. shortWeekdays is
            // indexed by DAY_OF_WEEK, whose values start at 1, and it follows the default locale.
            val dayLabel = DateFormatSymbols().shortWeekdays[calendar.get(Calendar.DAY_OF_WEEK)]
            val count = habitLogs.count { it.timestamp >= dayStart && it.timestamp <= dayEnd }
            chartData.add(dayLabel to count)

            // Adding a day keeps the 23:59:59.999 time, so the reset to midnight is needed for the
            // next dayStart.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar.setStartOfDay()
        }

        return chartData
    }

    private fun buildMonthlyCounts(range: TimeRange): List<Pair<String, Int>> {
        val calendar = Calendar.getInstance()
        val monthsCount = when (range) {
            TimeRange.THREE_MONTHS -> 3
            TimeRange.SIX_MONTHS -> 6
            TimeRange.NINE_MONTHS -> 9
            else -> throw IllegalArgumentException("Unsupported range: $range")
        }

        val chartData = mutableListOf<Pair<String, Int>>()

        for (i in 0 until monthsCount) {
            val monthLabel = DateFormatSymbols().shortMonths[calendar.get(Calendar.MONTH)]

            // Each bound works on its own clone, so only the add at the bottom of the loop moves
            // the iteration calendar.
            val start = calendar.clone() as Calendar
            start.setStartOfMonth()
            val startTime = start.timeInMillis

            val end = calendar.clone() as Calendar
            end.setEndOfMonth()
            val endTime = end.timeInMillis

            val count = habitLogs.count { it.timestamp >= startTime && it.timestamp <= endTime }
            chartData.add(monthLabel to count)

            // Calendar.add pins the day to the target month's length: from the 31st of March it
            // lands on the last day of February. Later steps keep that smaller day, which still
            // falls inside the right month.
            calendar.add(Calendar.MONTH, -1)
        }

        return chartData.toList()
    }

    private fun Calendar.setEndOfDay() {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }

    private fun Calendar.setStartOfDay() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun Calendar.setStartOfMonth() {
        set(Calendar.DAY_OF_MONTH, 1)
        setStartOfDay()
    }
    private fun Calendar.setEndOfMonth() {
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        setEndOfDay()
    }
    /**
     * Index 2 and above give the start's short month name plus the start and end days. A week from
     * the 29th to the 4th reads "<start month> 29–4", so only the start month is named.
     */
    private fun formatRangeLabel(index: Int, start: Calendar, end: Calendar): String {
        return when (index) {
            0 -> context.getString(R.string.this_week)
            1 -> context.getString(R.string.last_week)
            else -> {
                val symbols = DateFormatSymbols()
                symbols.shortMonths[start.get(Calendar.MONTH)] +
                        " ${start.get(Calendar.DAY_OF_MONTH)}–${end.get(Calendar.DAY_OF_MONTH)}"
            }
        }
    }

    private fun buildWeeklyCounts(): List<Pair<String, Int>> {
        val today = Calendar.getInstance()
        val firstDayOfWeek = today.firstDayOfWeek

        return (0..3).map { weekOffset ->
            // Haftanın başlangıcını hesapla
            val startCalendar = today.clone() as Calendar
            startCalendar.firstDayOfWeek = firstDayOfWeek
            // Steps back whole weeks, then jumps to that week's first day as set by
            // firstDayOfWeek.
            startCalendar.add(Calendar.WEEK_OF_YEAR, -weekOffset)
            startCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.firstDayOfWeek)
            startCalendar.setStartOfDay()

            // Haftanın sonu: bu hafta için bugün, diğerleri için 6 gün sonrası
            val endCalendar = startCalendar.clone() as Calendar
            // The current week ends at the end of today, while earlier weeks run seven full days
            // from their start.
            if (weekOffset == 0){
                endCalendar.timeInMillis = today.timeInMillis
                endCalendar.setEndOfDay()
            } else {
                endCalendar.add(Calendar.DAY_OF_YEAR, 6) // 7 gün olacak şekilde
                endCalendar.setEndOfDay()
            }

            val start = startCalendar.timeInMillis
            val end = endCalendar.timeInMillis

            val label = formatRangeLabel(weekOffset, startCalendar, endCalendar)
            val count = habitLogs.count { it.timestamp in start..end }

            label to count
        }.toList()
    }
}
