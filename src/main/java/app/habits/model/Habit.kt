package app.habits.model

/** colorKey is the ARGB value of the habit's HabitColor. */
data class Habit(
    val id: Long = 0L,
    val name: String,
    val colorKey: Int,
    val createdAt: Long = System.currentTimeMillis(),
)
