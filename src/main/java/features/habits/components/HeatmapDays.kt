package features.habits.components

import app.habits.util.copy
import java.util.Calendar

internal object HeatmapDays {

    enum class DayStatus {
        BEFORE_START, // Periyot başlangıcından önceki günler
        IN_RANGE,     // Periyot aralığında olan günler
        AFTER_TODAY   // Bugünden sonraki günler
    }

    /**
     * Bu haftanın son gününden itibaren geriye doğru 52 hafta için
     * gün listesi oluşturur. Her gün için durumu (DayStatus) belirler.
     */
    fun buildDays(startDate: Calendar): List<List<Pair<String, DayStatus>>> {
        // These strings must match completedDays entries exactly, so those entries need this
        // dd-MM-yyyy pattern.
        val sdf = java.text.SimpleDateFormat("dd-MM-yyyy")
        val daysList = mutableListOf<Pair<String, DayStatus>>()

        // Şu anki günü al
        val todayCal = Calendar.getInstance()
        // Geriye doğru ilerleyecek cursor
        val cursor = Calendar.getInstance()
        // The start day counts whole, whatever time of day the start date carries.
        val startDay = startDate.copy().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Haftanın son gününe ilerle
        val dayOfWeek = cursor.get(Calendar.DAY_OF_WEEK)
        // Days to move forward to the week's last day. Monday-first on Wednesday: 8 - 4 = 4,
        // reaching Sunday. Sunday-first on Monday: (14 - 2) % 7 = 5, reaching Saturday. Other
        // first days start from today.
        val daysToWeekEnd = when (cursor.firstDayOfWeek) {
            Calendar.MONDAY -> if (dayOfWeek == Calendar.MONDAY) 6 else 8 - dayOfWeek
            Calendar.SUNDAY -> if (dayOfWeek == Calendar.SUNDAY) 6 else 14 - dayOfWeek
            else -> 0
        } % 7
        cursor.add(Calendar.DAY_OF_MONTH, daysToWeekEnd)

        // 52 hafta => 52*7 = 364 gün
        repeat(52 * 7) {
            val dayStr = sdf.format(cursor.time)
            // The cursor keeps the current time of day; the start is its day's midnight.
            val status = when {
                cursor.timeInMillis > todayCal.timeInMillis -> DayStatus.AFTER_TODAY
                cursor.timeInMillis < startDay.timeInMillis -> DayStatus.BEFORE_START
                else -> DayStatus.IN_RANGE
            }
            daysList.add(dayStr to status)
            // Bir önceki güne geç
            cursor.add(Calendar.DAY_OF_MONTH, -1)
        }
        // 364 days, newest first, become 52 lists of 7; the first list is the current week.
        return daysList.chunked(7)
    }

}
