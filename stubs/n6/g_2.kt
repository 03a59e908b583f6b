// Stand-in for the minified name n6.g_2 = kotlinx.coroutines.flow.FlowCollector, whose emit the
// compiled code overrides as b.
package n6

import kotlinx.coroutines.flow.FlowCollector

interface g_2<T> : FlowCollector<T> {
    suspend fun b(value: T)

    override suspend fun emit(value: T) = b(value)
}
