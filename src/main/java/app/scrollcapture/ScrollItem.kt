package app.scrollcapture

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.IntRect

/** A vertically scrollable semantics node, its viewport in window coordinates and its layout. */
class ScrollItem(private val node: SemanticsNode, private val bounds: IntRect, private val coordinates: LayoutCoordinates) {
    fun node(): SemanticsNode = node

    fun top(): Int = bounds.top

    fun bounds(): IntRect = bounds

    fun coordinates(): LayoutCoordinates = coordinates
}
