// Stand-in for the minified name U.o_2 = androidx.compose.runtime.ComposerKt (trace calls):
// H = isTraceInProgress, P = traceEventStart, O = traceEventEnd.
package U;

import androidx.compose.runtime.ComposerKt;

public final class o_2 {
    private o_2() {}

    public static boolean H() {
        return ComposerKt.isTraceInProgress();
    }

    public static void P(int key, int dirty1, int dirty2, String info) {
        ComposerKt.traceEventStart(key, dirty1, dirty2, info);
    }

    public static void O() {
        ComposerKt.traceEventEnd();
    }
}
