// Stand-in for the minified name G.w_2 = the androidx.compose.foundation.text.KeyboardOptions
// constructor with its default mask (foundation 1.7.6), handed on as given: capitalization,
// autoCorrectEnabled, keyboardType, imeAction, platformImeOptions, showKeyboardOnFocus,
// hintLocales, mask, marker. The value classes come as their Int.
package G

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.PlatformImeOptions
import androidx.compose.ui.text.intl.LocaleList
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import kotlin.jvm.internal.DefaultConstructorMarker

private val constructor = MethodHandles.publicLookup().findConstructor(
    KeyboardOptions::class.java,
    MethodType.methodType(
        Void.TYPE, Int::class.java, Boolean::class.javaObjectType, Int::class.java, Int::class.java,
        PlatformImeOptions::class.java, Boolean::class.javaObjectType, LocaleList::class.java, Int::class.java,
        DefaultConstructorMarker::class.java,
    ),
)

fun w_2(
    capitalization: Int,
    autoCorrectEnabled: Boolean?,
    keyboardType: Int,
    imeAction: Int,
    platformImeOptions: PlatformImeOptions?,
    showKeyboardOnFocus: Boolean?,
    hintLocales: LocaleList?,
    defaults: Int,
    marker: DefaultConstructorMarker?,
): KeyboardOptions = constructor.invokeWithArguments(
    capitalization, autoCorrectEnabled, keyboardType, imeAction, platformImeOptions, showKeyboardOnFocus,
    hintLocales, defaults, marker,
) as KeyboardOptions
