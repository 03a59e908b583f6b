package features.habits.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The habit palette; a habit stores its colour as the ARGB value (Habit.colorKey). */
enum class HabitColor(val color: Color) {
    BLUE(Color(0xFF4C8DF6)),
    GREEN(Color(0xFF34A853)),
    ORANGE(Color(0xFFFB8C00)),
    RED(Color(0xFFE53935)),
    PURPLE(Color(0xFF8E24AA)),
    TEAL(Color(0xFF00897B)),
    PINK(Color(0xFFD81B60)),
    YELLOW(Color(0xFFFDD835));

    companion object {
        fun getDefault(): HabitColor = entries.first()

        /** Unknown keys fall back to the default colour. */
        fun fromKey(key: Int): HabitColor = entries.firstOrNull { it.color.toArgb() == key } ?: getDefault()
    }
}
