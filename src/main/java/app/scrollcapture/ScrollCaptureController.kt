package app.scrollcapture

import android.graphics.Point
import android.view.ScrollCaptureTarget
import android.view.View
import collection.ItemVector
import execution.ExecutionContext
import geometry.IntRects
import geometry.PackedOffset
import graphics.AndroidRects
import java.util.function.Consumer
import layout.Layouts
import ordering.Comparators
import scope.Scopes
import semantics.NodeOwner
import semantics.TreeNode
import state.StateFactory

/** **Requires API Level 31** */

class ScrollCaptureController : ScrollCaptureSession.ScrollCaptureListener {

  private val active = StateFactory.mutableStateOf(false)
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

  /**
   * Hands at most one target to consumer; when traversal finds no item, it returns before any
   * scope or session is created, and consumer is never called.
   */
  fun startScrollCapture(
    view: View,
    scrollable: NodeOwner,
    context: ExecutionContext,
    consumer: Consumer<ScrollCaptureTarget>
  ) {
    val items = ItemVector(arrayOfNulls<ScrollItem>(16), 0)
    val root: TreeNode = scrollable.rootNode()

    ItemTraversal.collect(root, onItem = items::add)
    // Ascending by top, then by bottom, so the last item has the largest top and, among equal
    // tops, the largest bottom.
    items.sortWith(
      Comparators.compareBy(
        { item: ScrollItem -> item.top() },
        { item: ScrollItem -> item.bounds().bottom() }
      )
    )

    // the last item after sorting is the one captured
    val item = (if (items.size != 0) items.content[items.size - 1] else null) ?: return
    val sessionScope = Scopes.create(context)

    // Passing this as listener lets the session toggle isCapturing through onCaptureStart and
    // onCaptureEnd.
    val session = ScrollCaptureSession(item.node(), item.bounds(), sessionScope, this, view)
    val hint = Layouts.bounds(item.id())
    val origin = item.bounds().origin()
    val capture = ScrollCaptureTargets
      .create(
        view,
        AndroidRects.toAndroidRect(IntRects.round(hint)),
        Point(PackedOffset.x(origin), PackedOffset.y(origin)),
        session
      )
      .also { it.scrollBounds = AndroidRects.toAndroidRect(item.bounds()) }

    consumer.accept(capture)
  }
}
