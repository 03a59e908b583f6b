package notificationprefs

/**
 * Counts the notes scheduled for later.
 */
interface NotificationCounter {
    fun increment()
}
