package app.lanrevan

import android.graphics.Point
import android.graphics.Rect
import android.view.ScrollCaptureTarget
import android.view.View

/** **Requires API Level 31** */
object LanreVanTargets {
    fun create(view: View, localVisibleRect: Rect, positionInWindow: Point, session: LanreVanSession) =
        ScrollCaptureTarget(view, localVisibleRect, positionInWindow, session)
}
