// Stand-in for the minified name U.N1_2 = androidx.compose.runtime.Updater:
// a = its constructor (the updater is the Composer itself), b = set.
package U

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object N1_2 {
    fun a(composer: Composer): Composer = composer

    @Suppress("UNCHECKED_CAST")
    fun b(updater: Composer, value: Any?, block: Function2<*, *, *>) =
        Updater<Any?>(updater).set(value, block as Any?.(Any?) -> Unit)
}
