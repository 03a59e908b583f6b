package app.scrollcapture

import android.graphics.Point
import android.graphics.Rect
import android.view.ScrollCaptureTarget
import android.view.View

/** **Requires API Level 31** */
object ScrollCaptureTargets {
    fun create(view: View, localVisibleRect: Rect, positionInWindow: Point, session: ScrollCaptureSession) =
        ScrollCaptureTarget(view, localVisibleRect, positionInWindow, session)
}
