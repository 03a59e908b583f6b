package notification.permission

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel for the notification permission onboarding UI.
 */
@HiltViewModel
class NotificationPermissionViewModel @Inject constructor(
    private val notificationPermissionManager: NotificationPermissionManager
) : ViewModel() {

    /**
     * Called by UI when notification permission is granted.
     */
    fun onPermissionGranted() {
        // The grant callback in the UI calls this, and the ViewModel keeps no state of its own
        // about the grant.
        notificationPermissionManager.markPermissionGranted()
    }
}
