package app.habit.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.draw

/**
 * Shows content and, while capture is true, draws it once more into a Bitmap of its size. The
 * bitmap goes to onBitmapCaptured, then onCaptureFinished lets the caller clear capture.
 */
@Composable
fun CaptureBox(
    onBitmapCaptured: (Bitmap) -> Unit,
    capture: Boolean,
    onCaptureFinished: () -> Unit,
    content: @Composable () -> Unit,
) {
    var captured by remember { mutableStateOf<Bitmap?>(null) }
    Box(
        Modifier.drawWithContent {
            drawContent()
            if (capture && captured == null) {
                val bitmap = Bitmap.createBitmap(size.width.toInt(), size.height.toInt(), Bitmap.Config.ARGB_8888)
                draw(this, layoutDirection, Canvas(bitmap.asImageBitmap()), size) {
                    this@drawWithContent.drawContent()
                }
                captured = bitmap
            }
        }
    ) {
        content()
    }
    // The callbacks run after the draw pass, not inside it.
    LaunchedEffect(captured) {
        captured?.let { bitmap ->
            onBitmapCaptured(bitmap)
            onCaptureFinished()
            captured = null
        }
    }
}
