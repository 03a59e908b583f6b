package app.habits.model

/** dateKey is the local day as "dd-MM-yyyy" (CalendarUtils.formatDate). */
data class HabitLog(
    val id: Long = 0L,
    val habitId: Long,
    val timestamp: Long,
    val dateKey: String,
)
