package semantics

typealias TreeNode = androidx.compose.ui.semantics.SemanticsNode
