// Stand-in for the minified name s.v_2 = androidx.compose.animation.SingleValueAnimationKt;
// a = animateColorAsState (JVM name animateColorAsState-euL9pac), arguments and masks as given.
package s;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function1;

public final class v_2 {
    private static final MethodHandle ANIMATE;

    static {
        try {
            ANIMATE = MethodHandles.publicLookup().findStatic(SingleValueAnimationKt.class, "animateColorAsState-euL9pac",
                    MethodType.methodType(State.class, long.class, AnimationSpec.class, String.class, Function1.class,
                            Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private v_2() {}

    public static State<?> a(long targetValue, AnimationSpec<?> animationSpec, String label, Function1 finishedListener,
            Composer composer, int changed, int defaults) throws Throwable {
        return (State<?>) ANIMATE.invokeExact(targetValue, animationSpec, label, finishedListener, composer, changed,
                defaults);
    }
}
