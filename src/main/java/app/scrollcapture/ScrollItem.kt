package app.scrollcapture

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntRect
import semantics.TreeNode

/** A vertically scrollable semantics node, its viewport in window coordinates and its layout. */
class ScrollItem(private val node: TreeNode, private val bounds: IntRect, private val coordinates: LayoutCoordinates) {
    fun node(): TreeNode = node

    fun top(): Int = bounds.top

    fun bounds(): IntRect = bounds

    fun id(): LayoutCoordinates = coordinates
}

internal fun IntRect.bottom(): Int = bottom

internal fun IntRect.origin() = topLeft
