package fontscale

import analytics.AnalyticsEvent
import analytics.EventLogger
import androidx.lifecycle.ViewModel
import app.route.Screen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import textscale.FontScalePreference

/**
 * MainActivity's view model: the theme choice and the deep link the app was opened with.
 */
@HiltViewModel
class FontScaleViewModel @Inject constructor(
    private val darkModePreference: FontScalePreference,
    private val eventLogger: EventLogger,
) : ViewModel() {

    /** Read during composition, so a change made in Settings re-themes the app at once. */
    fun isDarkTheme(): Boolean = darkModePreference.value

    /** Logs which screen a deep link opened; the NavHost opens the screen itself. */
    fun handleDeepLink(uri: String) {
        val event = when (uri) {
            Screen.Habits.uri -> AnalyticsEvent.HabitsOpened
            Screen.History.uri -> AnalyticsEvent.NoteHistoryOpened
            Screen.ScheduledNotes.uri -> AnalyticsEvent.ScheduledNotesOpened
            else -> return
        }
        eventLogger.log(event)
    }
}
