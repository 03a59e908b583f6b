package alarm

import android.content.Context
import android.os.Build
import utils.getAlarmManager

/**
 * Whether exact alarms may be set. The permission exists from API 31; below that the answer is
 * true. The Home screen gives the application context before anything can be scheduled.
 */
object ExactAlarmPolicy {
    lateinit var context: Context

    fun canScheduleExactAlarms(): Boolean =
        Build.VERSION.SDK_INT < 31 || getAlarmManager(context).canScheduleExactAlarms()
}
