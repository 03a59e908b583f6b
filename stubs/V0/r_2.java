// Stand-in for the minified name V0.r_2 = androidx.compose.ui.text.input.ImeAction; b = its
// Companion, b() = Done (the Int the value class holds).
package V0;

import androidx.compose.ui.text.input.ImeAction;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class r_2 {
    public static final r_2 b = new r_2();
    private static final MethodHandle DONE;

    static {
        try {
            DONE = MethodHandles.publicLookup().findVirtual(ImeAction.Companion.class, "getDone-eUduSuo",
                    MethodType.methodType(int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private r_2() {}

    public int b() throws Throwable {
        return (int) DONE.invokeExact(ImeAction.Companion);
    }
}
