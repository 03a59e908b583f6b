package execution

typealias ExecutionContext = kotlin.coroutines.CoroutineContext
