/*
 * Builds the chart subtitle: a non-zero totalCount picks the plural form and fills the text along
 * with the time range label, and a zero count yields an empty string.
 */
package app.habit.stats

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.ixvilin.pushnote.R
import features.habitdetails.components.relativeLabel

@Composable
fun HabitDetailsState.Success.chartSubtitle(): String {
    val context = LocalContext.current
    return if (totalCount != 0) {
        context.resources.getQuantityString(
            R.plurals.habit_completed_count,
            totalCount,
            totalCount,
            timeRange.relativeLabel(),
        )
    } else {
        ""
    }
}
