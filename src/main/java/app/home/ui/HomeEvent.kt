package app.home.ui

/**
 * One-off events HomeViewModel sends to the Home screen; HomeScreenEventCollector handles them.
 */
sealed class HomeEvent {
    /** Sent-note count reached 1, 10 or 30: the upsell (paywall) is shown. */
    data object ShowReminder : HomeEvent()

    /** Exact alarms are not allowed: the system page to allow them is opened. */
    data object RequestExactAlarmPermission : HomeEvent()

    /** The chosen time is already past: a snackbar says so. */
    data object ScheduleInPast : HomeEvent()

    /** "Close after sending" is on: Home confirms and closes. */
    data object AutoQuit : HomeEvent()

    /** The alarm is set; scheduledMark is the formatted time for the toast. */
    data class ScheduleSucceeded(val scheduledMark: String) : HomeEvent()
}
