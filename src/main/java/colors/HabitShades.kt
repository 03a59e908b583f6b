package colors

import androidx.compose.ui.graphics.Color

// The shades of a habit colour in the heat map and the chart.

/** A day inside the habit's period that is not done. */
fun Color.inRangeShade(): Color = copy(alpha = 0.3f)

/** A day before the habit began or after today. */
fun Color.inactiveShade(): Color = copy(alpha = 0.1f)

/** The fill under the line chart and the halo of its moving dot. */
fun Color.toAccentColor(): Color = copy(alpha = 0.4f)

/** The blurred glow drawn along the line chart. */
fun Color.toGlowColor(): Color = copy(alpha = 0.6f)
