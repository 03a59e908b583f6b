/*
 * Collects scrollable items from a Compose semantics tree, picks one and offers it to Android
 * scroll capture as a ScrollCaptureTarget backed by ComposeScrollCaptureCallback. That callback
 * reports start and end through the listener methods. These set a Compose state flag that
 * isCapturing reads, so composables reading it recompose when capture begins or ends.
 */
package app.scrollcapture

import android.graphics.Point
import android.view.ScrollCaptureTarget
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.unit.roundToIntRect
import collection.ItemVector
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** **Requires API Level 31** */

class ScrollCaptureController : ComposeScrollCaptureCallback.ScrollCaptureListener {

  private val active = mutableStateOf(false)
  private fun setActive(active: Boolean) {
    this.active.value = active
  }

  override fun onCaptureStart() {
    setActive(true)
  }

  override fun onCaptureEnd() {
    setActive(false)
  }

  fun isCapturing() = active.value

  fun startScrollCapture(
    view: View,
    scrollable: SemanticsOwner,
    context: CoroutineContext,
    consumer: Consumer<ScrollCaptureTarget>
  ) {
    val items = ItemVector(arrayOfNulls<ScrollItem>(16), 0)
    val root: SemanticsNode = scrollable.unmergedRootSemanticsNode

    ItemTraversal.collect(root, onItem = items::add)
    // Sorting by top and then by bottom puts the lowest item last. For example, with tops 0 and
    // 200 the item at 200 wins, and equal tops are ordered by bottom.
    items.sortWith(
      compareBy(
        { item: ScrollItem -> item.top() },
        { item: ScrollItem -> item.bounds().bottom }
      )
    )

    // the last item after sorting is the one captured
    val item = (if (items.size != 0) items.content[items.size - 1] else null) ?: return
    // If no item was found, the return above exits before this point and the consumer is never
    // called.
    val sessionScope = CoroutineScope(context)

    val session = ComposeScrollCaptureCallback(item.node(), item.bounds(), sessionScope, this, view)
    // The hint uses root coordinates, while the origin and scrollBounds come from the item's own
    // bounds.
    val hint = item.coordinates().boundsInRoot()
    val origin = item.bounds().topLeft
    val capture = ScrollCaptureTarget(
      view,
      hint.roundToIntRect().toAndroidRect(),
      Point(origin.x, origin.y),
      session
    )
      .also { it.scrollBounds = item.bounds().toAndroidRect() }

    // Each call offers at most one target.
    consumer.accept(capture)
  }
}
