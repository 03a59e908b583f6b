package app.scrollcapture

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.roundToIntRect

object ItemTraversal {
    /** Hands every visible node under root that scrolls vertically to onItem, parents first. */
    fun collect(root: SemanticsNode, onItem: (ScrollItem) -> Unit) {
        for (node in root.children) {
            val bounds = node.boundsInWindow.roundToIntRect()
            // A node of no size clips all its children away.
            if (bounds.isEmpty) continue
            val config = node.config
            if (config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null &&
                config.getOrNull(SemanticsActions.ScrollByOffset) != null
            ) {
                onItem(ScrollItem(node, bounds, node.layoutInfo.coordinates))
            }
            collect(node, onItem)
        }
    }
}
