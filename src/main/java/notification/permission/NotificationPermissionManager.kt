package notification.permission

/**
 * Keeps, for the running app, whether the notification permission was granted on the permission
 * screen. The graph builds it without a Context, so it holds no system state of its own.
 */
class NotificationPermissionManager {

    private var granted = false

    fun isGranted(): Boolean = granted

    /**
     * Nothing to do here: the system dialog is shown by the permission screen, which reports a
     * grant back through markPermissionGranted.
     */
    fun requestPermission() {}

    fun markPermissionGranted() {
        granted = true
    }
}
