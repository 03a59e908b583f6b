// Stand-in for the minified name R.M_2 = androidx.compose.material3.InteractiveComponentSizeKt;
// a = LocalMinimumInteractiveComponentSize, returned with its member d = provides.
package R;

import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.unit.Dp;

public final class M_2 {
    private M_2() {}

    public static Local a() {
        return new Local(InteractiveComponentSizeKt.getLocalMinimumInteractiveComponentSize());
    }

    /** The ProvidableCompositionLocal, read by its minified member. */
    public static final class Local {
        private final ProvidableCompositionLocal<Dp> local;

        Local(ProvidableCompositionLocal<Dp> local) {
            this.local = local;
        }

        public ProvidedValue<Dp> d(Dp value) {
            return local.provides(value);
        }
    }
}
