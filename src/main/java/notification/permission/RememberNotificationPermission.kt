/*
 * Asks Android 13+ for the notification permission from an activity. The composable keeps one
 * requester across recompositions.
 */
package notification.permission

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.app.ActivityCompat

/** Asks for POST_NOTIFICATIONS on API 33+; older versions need no runtime permission. */
class NotificationPermissionRequester {
    fun request(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The result comes back through the activity's onRequestPermissionsResult with request
            // code 0.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }
}

/**
 * remember keeps the same requester while this call stays in the composition.
 */
@Composable
fun rememberNotificationPermission(): NotificationPermissionRequester = remember { NotificationPermissionRequester() }
