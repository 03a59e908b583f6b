package scope

import execution.ExecutionContext
import kotlinx.coroutines.CoroutineScope

object Scopes {
    fun create(context: ExecutionContext): CoroutineScope = CoroutineScope(context)
}
