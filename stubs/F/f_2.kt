// Stand-in for the minified name F.f_2 = androidx.compose.foundation.shape.RoundedCornerShape.
package F

typealias f_2 = androidx.compose.foundation.shape.RoundedCornerShape
