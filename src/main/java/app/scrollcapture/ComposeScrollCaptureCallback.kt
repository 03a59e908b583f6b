/*
 * Serves Android's scroll capture for a Compose scrollable. The system asks for the bounds, starts
 * a session, requests image slices and then ends it. Each request scrolls the node just far enough
 * to bring the asked area into the viewport, waits a frame, and draws the view into the session
 * surface shifted to that area. scrolled holds the net scroll, so slices are placed relative to
 * the start, and the end scrolls back by it.
 */
package app.scrollcapture

import android.graphics.Rect
import android.os.CancellationSignal
import android.view.ScrollCaptureCallback
import android.view.ScrollCaptureSession
import android.view.View
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.IntRect
import java.util.function.Consumer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * **Requires API Level 31.** Scroll capture of one scrollable node: scrolls it through its
 * ScrollByOffset action and draws view into the capture surface. bounds is the node's viewport in
 * window coordinates; scope needs a frame clock (AndroidUiDispatcher.Main).
 */
class ComposeScrollCaptureCallback(
    private val node: SemanticsNode,
    private val bounds: IntRect,
    private val scope: CoroutineScope,
    private val listener: ScrollCaptureListener,
    private val view: View,
) : ScrollCaptureCallback {

    interface ScrollCaptureListener {
        fun onCaptureStart()

        fun onCaptureEnd()
    }

    /** Pixels scrolled since the capture started. */
    private var scrolled = 0f

    override fun onScrollCaptureSearch(signal: CancellationSignal, onReady: Consumer<Rect>) {
        onReady.accept(bounds.toAndroidRect())
    }

    override fun onScrollCaptureStart(session: ScrollCaptureSession, signal: CancellationSignal, onReady: Runnable) {
        scrolled = 0f
        listener.onCaptureStart()
        onReady.run()
    }

    /** captureArea is relative to the viewport's top-left at the start; the result is too. */
    override fun onScrollCaptureImageRequest(
        session: ScrollCaptureSession,
        signal: CancellationSignal,
        captureArea: Rect,
        onComplete: Consumer<Rect>,
    ) {
        val job = scope.launch {
            val height = bounds.height
            // Moves only as far as needed. For example, with height 1000, scrolled 0 and area
            // 1200..2000, the target is 2000 - 1000 = 1000. An area above the viewport brings its
            // top to the viewport's top, and an area already visible needs no scroll.
            val target = when {
                captureArea.top < scrolled -> captureArea.top.toFloat()
                captureArea.bottom > scrolled + height -> (captureArea.bottom - height).toFloat()
                else -> scrolled
            }
            scrollBy(target - scrolled)
            // Waits one frame so the scroll is applied before drawing.
            withFrameNanos {}
            // The node may scroll less than asked, so the slice is clipped to what is actually
            // visible. An empty overlap returns an empty Rect.
            val shift = scrolled.roundToInt()
            val top = max(captureArea.top, shift)
            val bottom = min(captureArea.bottom, shift + height)
            if (top >= bottom) return@launch onComplete.accept(Rect())
            val location = IntArray(2).also(view::getLocationInWindow)
            val canvas = session.surface.lockHardwareCanvas()
            try {
                // Shifts the drawing so that the slice's top and left edges land at the surface
                // origin.
                canvas.translate(
                    (location[0] - bounds.left - captureArea.left).toFloat(),
                    (location[1] - bounds.top - top + shift).toFloat(),
                )
                view.draw(canvas)
            } finally {
                session.surface.unlockCanvasAndPost(canvas)
            }
            onComplete.accept(Rect(captureArea.left, top, captureArea.right, bottom))
        }
        // Cancelling the request cancels the coroutine that scrolls and draws.
        signal.setOnCancelListener { job.cancel() }
    }

    override fun onScrollCaptureEnd(onReady: Runnable) {
        // NonCancellable detaches this coroutine from the scope's job, so cancelling the scope
        // does not stop the scroll back, the listener call or onReady.
        scope.launch(NonCancellable) {
            scrollBy(-scrolled)
            listener.onCaptureEnd()
            onReady.run()
        }
    }

    private suspend fun scrollBy(delta: Float) {
        val scroll = node.config.getOrNull(SemanticsActions.ScrollByOffset) ?: return
        // Adds the distance that the action reports as consumed, not the requested delta. Without
        // the action, scrolled stays unchanged.
        scrolled += scroll(Offset(0f, delta)).y
    }
}
