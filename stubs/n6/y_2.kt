// Stand-in for the minified name n6.y_2 = kotlinx.coroutines.flow.SharedFlow; a = collect.
package n6

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class y_2<T>(private val flow: SharedFlow<T>) {
    suspend fun a(collector: FlowCollector<T>): Nothing = flow.collect(collector)
}
