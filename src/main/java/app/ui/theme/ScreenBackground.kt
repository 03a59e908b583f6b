package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The backdrop a screen is drawn on: the plain theme background, a gradient from the primary
 * container down to the background, or the slightly raised secondary surface.
 */
enum class ScreenBackground { Plain, Gradient, Secondary }

/**
 * The faint form of a habit colour, for a day or a button that is not done.
 */
fun Color.dimmed(): Color = copy(alpha = 0.3f)
