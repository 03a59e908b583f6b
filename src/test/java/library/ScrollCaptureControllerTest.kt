/*
 * Checks ScrollCaptureController against a real Compose layout with two scrollable columns
 * stacked, 100 dp over 150 dp. The test finds the AndroidComposeView and passes it with its
 * semantics owner to startScrollCapture. It then checks that the only target offered is the lower
 * column, with its height and position. Last, it follows isCapturing through the target's start
 * and end callbacks, idling the main looper before the final check.
 */
package library

import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.CancellationSignal
import android.os.Looper
import android.view.ScrollCaptureSession
import android.view.ScrollCaptureTarget
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.unit.dp
import app.scrollcapture.ScrollCaptureController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScrollCaptureControllerTest {
    @Test
    fun startScrollCaptureHandsOnTheLowestScrollableItem() {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // Thirty lines in each column overflow its fixed height, so both columns can
                // scroll.
                Column(Modifier.height(100.dp).verticalScroll(rememberScrollState())) { repeat(30) { Text("a$it") } }
                Column(Modifier.height(150.dp).verticalScroll(rememberScrollState())) { repeat(30) { Text("b$it") } }
            }
        }
        // Idling runs composition and layout so the semantics tree exists.
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest // ComposeView's AndroidComposeView
        val controller = ScrollCaptureController()
        val targets = mutableListOf<ScrollCaptureTarget>()

        // targets::add collects every target the controller offers.
        controller.startScrollCapture(root as View, root.semanticsOwner, AndroidUiDispatcher.Main, targets::add)

        val density = activity.resources.displayMetrics.density
        val target = targets.single()
        // The scroll bounds match the lower column's 150 dp in pixels, for example 300 px at
        // density 2.
        assertEquals((150 * density).toInt(), target.scrollBounds!!.height())
        // The target's visible rect starts 100 dp down, right below the upper column.
        assertEquals((100 * density).toInt(), target.localVisibleRect.top)
        assertFalse(controller.isCapturing())
        // The session uses the target's own scroll bounds and a zero position offset.
        val session = ScrollCaptureSession(Surface(SurfaceTexture(0)), target.scrollBounds!!, Point())
        target.callback.onScrollCaptureStart(session, CancellationSignal()) {}
        assertTrue(controller.isCapturing())
        target.callback.onScrollCaptureEnd {}
        // The looper is idled after the end callback, and only then is isCapturing expected to
        // read false.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.isCapturing())
    }
}
