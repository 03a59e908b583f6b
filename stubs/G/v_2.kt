// Stand-in for the minified name G.v_2 = the androidx.compose.foundation.text.KeyboardActions
// constructor with its default mask (onDone, onGo, onNext, onPrevious, onSearch, onSend, mask,
// marker), handed on as given.
package G

import androidx.compose.foundation.text.KeyboardActions
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import kotlin.jvm.internal.DefaultConstructorMarker

private val constructor = MethodHandles.publicLookup().findConstructor(
    KeyboardActions::class.java,
    MethodType.methodType(
        Void.TYPE, Function1::class.java, Function1::class.java, Function1::class.java, Function1::class.java,
        Function1::class.java, Function1::class.java, Int::class.java, DefaultConstructorMarker::class.java,
    ),
)

fun v_2(
    onDone: Function1<*, *>?,
    onGo: Function1<*, *>?,
    onNext: Function1<*, *>?,
    onPrevious: Function1<*, *>?,
    onSearch: Function1<*, *>?,
    onSend: Function1<*, *>?,
    defaults: Int,
    marker: DefaultConstructorMarker?,
): KeyboardActions = constructor.invokeWithArguments(
    onDone, onGo, onNext, onPrevious, onSearch, onSend, defaults, marker,
) as KeyboardActions
