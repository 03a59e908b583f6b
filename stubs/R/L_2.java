// Stand-in for the minified name R.L_2 = androidx.compose.material3.IconKt; a = Icon(Painter)
// (JVM name Icon-ww6aTOc), every argument and mask handed on as given.
package R;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Reaches material3's Icon through a handle looked up at class load, so a missing Icon-ww6aTOc
 * throws ExceptionInInitializerError, and a declares Throwable.
 */
public final class L_2 {
    private static final MethodHandle ICON;

    static {
        try {
            ICON = MethodHandles.publicLookup().findStatic(IconKt.class, "Icon-ww6aTOc", MethodType.methodType(void.class,
                    Painter.class, String.class, Modifier.class, long.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private L_2() {}

    public static void a(Painter painter, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) throws Throwable {
        ICON.invokeExact(painter, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
