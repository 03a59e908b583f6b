// Stand-in for the minified name U.l_2 = androidx.compose.runtime.Composer (Compose runtime 1.7.6).
// The compiled-form files call the Composer by its minified member names; each extension below
// is that member, handed on one to one to the real Composer method.
@file:Suppress("NOTHING_TO_INLINE")

package U

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

typealias l_2 = Composer

inline fun Composer.y(key: Int): Composer = startRestartGroup(key)
inline fun Composer.Q(): ScopeUpdateScope? = endRestartGroup()
inline fun Composer.n(value: Any?): Boolean = changedInstance(value)
inline fun Composer.N(value: Any?): Boolean = changed(value)
inline fun Composer.c(value: Boolean): Boolean = changed(value)
inline fun Composer.D(): Boolean = skipping
inline fun Composer.e() = skipToGroupEnd()
inline fun Composer.x() = startDefaults()
inline fun Composer.L() = endDefaults()
inline fun Composer.u(): Boolean = defaultsInvalid
inline fun Composer.f(key: Int) = startReplaceableGroup(key)
inline fun Composer.I() = endReplaceableGroup()
inline fun Composer.O(key: Int) = startReplaceGroup(key)
inline fun Composer.A() = endReplaceGroup()
inline fun Composer.i(): Any? = rememberedValue()
inline fun Composer.B(value: Any?) = updateRememberedValue(value)
inline fun Composer.t(): CompositionLocalMap = currentCompositionLocalMap
inline fun Composer.M(): Applier<*> = applier
inline fun Composer.C() = startReusableNode()
inline fun Composer.r(): Boolean = inserting
inline fun <T> Composer.R(noinline factory: () -> T) = createNode(factory)
inline fun Composer.v() = useNode()
inline fun Composer.K() = endNode()

@Suppress("UNCHECKED_CAST")
inline fun Composer.T(value: Any?, noinline block: Function2<*, *, *>) = apply(value, block as Any?.(Any?) -> Unit)

/** l_2.a = Composer.Companion; l_2.a.a() = Composer.Empty. */
inline val Composer.Companion.a: Composer.Companion get() = this
inline fun Composer.Companion.a(): Any = Empty

/** a = ScopeUpdateScope.updateScope (the type endRestartGroup returns). */
inline fun ScopeUpdateScope.a(noinline block: (Composer, Int) -> Unit) = updateScope(block)
