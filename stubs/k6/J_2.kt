// Stand-in for the minified name k6.J_2 = kotlinx.coroutines.CoroutineScope.
package k6

typealias J_2 = kotlinx.coroutines.CoroutineScope
