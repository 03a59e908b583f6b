package sharing

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

/**
 * Writes the bitmap as a PNG to the cache directory and opens the share sheet for it through the
 * app's FileProvider. The context is the application, hence the new task.
 */
class BitmapSharer(
    private val context: Context,
    private val firebaseCrashlytics: FirebaseCrashlytics,
) {
    fun share(bitmap: Bitmap) {
        try {
            val file = File(context.cacheDir, "chart.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(
                Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            firebaseCrashlytics.recordException(e)
        }
    }
}
