package app.habits.ui

import app.habits.util.CalendarUtils
import features.habits.model.HabitColor
import java.util.Calendar

/**
 * isLoading starts true so the empty state waits for the first load.
 */
data class HabitsState(
    val isLoading: Boolean = true,
    val habits: List<HabitItem> = emptyList(),
    val compactView: Boolean = false,
    val isMenuVisible: Boolean = false,
    val showCreateHabitSheet: Boolean = false,
    val isSaving: Boolean = false,
)

/** completedDays holds "dd-MM-yyyy" keys; periodStartDay starts the heatmap's period. */
data class HabitItem(
    val id: Long,
    val name: String,
    val color: HabitColor,
    val completedDays: Set<String>,
    val periodStartDay: Calendar,
    val isLocked: Boolean,
) {
    val isCompletedToday: Boolean
        get() = CalendarUtils.formatDate(Calendar.getInstance()) in completedDays
}

sealed interface ViewEffect {
    /** After a habit's first completion: ask for the notification permission. */
    data object RequestNotificationPermission : ViewEffect

    /** Creating another habit without premium: go to the paywall. */
    data object NavigateToPaywall : ViewEffect
}
