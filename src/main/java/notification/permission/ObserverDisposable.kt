package notification.permission

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes the lifecycle observer once the effect leaves the composition.
 */
class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    /**
     * Called when the effect leaves the composition or its key changes, so the observer never
     * outlives it.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
