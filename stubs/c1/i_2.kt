// Stand-in for the minified name c1.i_2 = androidx.compose.ui.unit.Dp: k = its constructor (the
// Float a Dp holds), g = box, w = its Companion with c = Unspecified.
package c1

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class i_2 private constructor() {
    companion object w {
        fun k(value: Int): Float = value.dp.value
        fun g(value: Float): Dp = Dp(value)
        fun c(): Float = Dp.Unspecified.value
    }
}
