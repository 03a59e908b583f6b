package chart

import android.content.SharedPreferences
import features.habitdetails.components.ChartType
import features.habitdetails.components.TimeRange

/** The chart type and range chosen per habit, kept by enum name; bar and six months by default. */
class ChartUserPreference(private val sharedPreferences: SharedPreferences) {

    fun getChartType(habitId: Long): ChartType =
        sharedPreferences.getString("chart_type_$habitId", null)?.let { ChartType.valueOf(it) } ?: ChartType.BAR

    fun setChartType(habitId: Long, chartType: ChartType) =
        sharedPreferences.edit().putString("chart_type_$habitId", chartType.name).apply()

    fun getTimeRange(habitId: Long): TimeRange =
        sharedPreferences.getString("chart_range_$habitId", null)?.let { TimeRange.valueOf(it) } ?: TimeRange.SIX_MONTHS

    fun setTimeRange(habitId: Long, timeRange: TimeRange) =
        sharedPreferences.edit().putString("chart_range_$habitId", timeRange.name).apply()
}
