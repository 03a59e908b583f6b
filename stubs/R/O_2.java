// Stand-in for the minified name R.O_2 = androidx.compose.material3.MaterialTheme (material3 1.3.1):
// a = INSTANCE, b = $stable, a(composer, changed) = colorScheme, c(composer, changed) = typography.
// The values come back with the members the compiled calls read: the ColorScheme colours as
// packed Longs (l = error, D = primary, q = onSurface, t = onPrimary), Typography b = bodyMedium.
package R;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class O_2 {
    public static final O_2 a = new O_2();
    public static final int b = MaterialTheme.$stable;

    private O_2() {}

    public Colors a(Composer composer, int changed) {
        return new Colors(MaterialTheme.INSTANCE.getColorScheme(composer, changed));
    }

    public Type c(Composer composer, int changed) {
        return new Type(MaterialTheme.INSTANCE.getTypography(composer, changed));
    }

    /** The ColorScheme read by its minified getters. */
    public static final class Colors {
        private static final MethodHandle ERROR = getter("getError-0d7_KjU");
        private static final MethodHandle PRIMARY = getter("getPrimary-0d7_KjU");
        private static final MethodHandle ON_SURFACE = getter("getOnSurface-0d7_KjU");
        private static final MethodHandle ON_PRIMARY = getter("getOnPrimary-0d7_KjU");

        private final ColorScheme scheme;

        Colors(ColorScheme scheme) {
            this.scheme = scheme;
        }

        public long l() throws Throwable {
            return (long) ERROR.invokeExact(scheme);
        }

        public long D() throws Throwable {
            return (long) PRIMARY.invokeExact(scheme);
        }

        public long q() throws Throwable {
            return (long) ON_SURFACE.invokeExact(scheme);
        }

        public long t() throws Throwable {
            return (long) ON_PRIMARY.invokeExact(scheme);
        }

        private static MethodHandle getter(String name) {
            try {
                return MethodHandles.publicLookup().findVirtual(ColorScheme.class, name, MethodType.methodType(long.class));
            } catch (ReflectiveOperationException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    /** The Typography read by its minified getter. */
    public static final class Type {
        private final Typography typography;

        Type(Typography typography) {
            this.typography = typography;
        }

        public TextStyle b() {
            return typography.getBodyMedium();
        }
    }
}
