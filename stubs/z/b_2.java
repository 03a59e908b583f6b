// Stand-in for the minified name z.b_2 = androidx.compose.foundation.layout.Arrangement;
// a = INSTANCE, f = Start.
package z;

import androidx.compose.foundation.layout.Arrangement;

public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {}

    public Arrangement.Horizontal f() {
        return Arrangement.INSTANCE.getStart();
    }
}
