// Stand-in for the minified name U.S0_2 = androidx.compose.runtime.RecomposeScopeImplKt;
// a = updateChangedFlags.
package U;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class S0_2 {
    private S0_2() {}

    public static int a(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
