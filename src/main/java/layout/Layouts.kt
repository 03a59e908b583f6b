package layout

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

object Layouts {
    fun bounds(coordinates: LayoutCoordinates): Rect = coordinates.boundsInRoot()
}
