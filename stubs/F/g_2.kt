// Stand-in for the minified name F.g_2 = androidx.compose.foundation.shape.RoundedCornerShapeKt;
// c = RoundedCornerShape(size: Dp), the Dp given as its Float.
package F

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object g_2 {
    fun c(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}
