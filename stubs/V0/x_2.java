// Stand-in for the minified name V0.x_2 = androidx.compose.ui.text.input.KeyboardCapitalization;
// b = its Companion, c() = Sentences (the Int the value class holds).
package V0;

import androidx.compose.ui.text.input.KeyboardCapitalization;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class x_2 {
    public static final x_2 b = new x_2();
    private static final MethodHandle SENTENCES;

    static {
        try {
            SENTENCES = MethodHandles.publicLookup().findVirtual(KeyboardCapitalization.Companion.class,
                    "getSentences-IUNYP9k", MethodType.methodType(int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private x_2() {}

    public int c() throws Throwable {
        return (int) SENTENCES.invokeExact(KeyboardCapitalization.Companion);
    }
}
