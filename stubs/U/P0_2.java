// Stand-in for the minified name U.P0_2 = androidx.compose.runtime.ProvidedValue; i = its $stable.
package U;

import androidx.compose.runtime.ProvidedValue;

public final class P0_2 {
    private P0_2() {}

    public static final int i = ProvidedValue.$stable;
}
