// Stand-in for the minified name h0.e_2 = androidx.compose.ui.Alignment; a = its Companion:
// o = TopStart, i = CenterVertically.
package h0;

import androidx.compose.ui.Alignment;

public final class e_2 {
    public static final e_2 a = new e_2();

    private e_2() {}

    public Alignment o() {
        return Alignment.Companion.getTopStart();
    }

    public Alignment.Vertical i() {
        return Alignment.Companion.getCenterVertically();
    }
}
