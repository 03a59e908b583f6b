/*
 * Builds a new NotificationPermissionManager on each call, starting with the permission not
 * granted.
 */
package notification.permission

object NotificationPermissionManagerProvider {
    @JvmStatic
    fun provide(): NotificationPermissionManager = NotificationPermissionManager()
}
