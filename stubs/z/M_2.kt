// Stand-in for the minified name z.M_2 = androidx.compose.foundation.layout.RowScope.
package z

typealias M_2 = androidx.compose.foundation.layout.RowScope
