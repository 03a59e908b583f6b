package semantics

import androidx.compose.ui.semantics.SemanticsOwner

/** A composition's semantics tree (Compose's SemanticsOwner, e.g. RootForTest.semanticsOwner). */
class NodeOwner(private val owner: SemanticsOwner) {
    fun rootNode(): TreeNode = owner.unmergedRootSemanticsNode
}
