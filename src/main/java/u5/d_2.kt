package u5

import android.content.Context
import com.ixvilin.pushnote.R

// Stands for the app's own snackbar-text helper under its minified name (compiled
// HomeScreenEventCollector calls u5.d_2.a for HomeEvent.ScheduleInPast, the time in the past).
object d_2 {
    @JvmStatic
    fun a(context: Context): String = context.getString(R.string.snackbar_schedule_in_past)
}
