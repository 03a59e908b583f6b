// Stand-in for the minified name U.J1_2 = androidx.compose.runtime.State; getValue_2 = getValue.
package U

import androidx.compose.runtime.State

typealias J1_2<T> = State<T>

fun <T> State<T>.getValue_2(): T = value
