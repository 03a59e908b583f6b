// Stand-in for the minified name o0.t0_2 = androidx.compose.ui.graphics.Color: v = unbox (the
// packed Long), b = its Companion, e = Transparent.
package o0

import androidx.compose.ui.graphics.Color

typealias t0_2 = Color

fun Color.v(): Long = value.toLong()
val Color.Companion.b: Color.Companion get() = this
fun Color.Companion.e(): Long = Transparent.value.toLong()
