/*
 * Defines the fixed set of navigation destinations as singletons, each carrying a route string;
 * Habits, History and ScheduledNotes also expose a uri string.
 */
package app.route

sealed class Screen(val route: String) {
    data object Home : Screen("home")
    data object Habits : Screen("habits"){
        val uri = "app://pushnote/habits"
    }
    data object Completions : Screen("completions")
    data object HabitDetails : Screen("habit_details")
    data object NotificationPermission : Screen("notification_permission")
    data object Settings : Screen("settings")
    data object Paywall : Screen("paywall")
    data object History : Screen("history"){
        val uri = "app://pushnote/history"
    }

    data object ScheduledNotes : Screen("scheduled-notes"){
        val uri = "app://pushnote/scheduled-notes"
    }
}
