package alarm

import android.content.Context
import app.home.ui.canScheduleExactAlarms

/**
 * Whether exact alarms may be set, the same check as the date picker's banner. PushNoteApplication
 * gives the application context when the app starts.
 */
object ExactAlarmPolicy {
    lateinit var context: Context

    fun canScheduleExactAlarms(): Boolean = canScheduleExactAlarms(context)
}
