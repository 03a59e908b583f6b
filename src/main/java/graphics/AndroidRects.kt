package graphics

import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.unit.IntRect

object AndroidRects {
    fun toAndroidRect(rect: IntRect): android.graphics.Rect = rect.toAndroidRect()
}
