package notificationprefs

/**
 * How many notes have been sent as notifications.
 */
interface NotificationPrefs {
    fun count(): Int
    fun increment()
}
