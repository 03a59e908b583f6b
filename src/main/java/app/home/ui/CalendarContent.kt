package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.Calendar

/**
 * Calendar content for the current date.
 */
internal val CalendarContent: @Composable () -> Unit = {
    CalendarView(Modifier, Calendar.getInstance()) {}
}
