// Stand-in for the minified name z.O_2 = androidx.compose.foundation.layout.SpacerKt; a = Spacer.
package z;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class O_2 {
    private O_2() {}

    public static void a(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }
}
