package geometry

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.roundToIntRect

object IntRects {
    fun round(rect: Rect): IntRect = rect.roundToIntRect()
}
