// Stand-in for the minified name androidx.compose.foundation.layout.n_2 = SizeKt:
// e = fillMaxSize with its default mask (bit 0: fraction), o = size, r = width (Dp as Float).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object n_2 {
    fun e(modifier: Modifier, fraction: Float, defaults: Int, marker: Any?): Modifier =
        if (defaults and 1 != 0) modifier.fillMaxSize() else modifier.fillMaxSize(fraction)

    fun o(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    fun r(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
}
