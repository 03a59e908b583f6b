// Stand-in for the minified name U.e_2 = androidx.compose.runtime.Applier.
package U

typealias e_2<N> = androidx.compose.runtime.Applier<N>
