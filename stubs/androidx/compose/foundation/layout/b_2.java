// Stand-in for the minified name androidx.compose.foundation.layout.b_2 = BoxKt;
// h = maybeCachedBoxMeasurePolicy. (Java: it is @PublishedApi internal.)
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class b_2 {
    private b_2() {}

    public static MeasurePolicy h(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
