// Stand-in for the minified name U.i_2 = androidx.compose.runtime.ComposablesKt:
// a = currentCompositeKeyHash, c = invalidApplier.
package U;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

public final class i_2 {
    private i_2() {}

    public static int a(Composer composer, int changed) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, changed);
    }

    public static void c() {
        ComposablesKt.invalidApplier();
    }
}
