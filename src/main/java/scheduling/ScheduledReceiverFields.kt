package scheduling

import com.ixvilin.pushnote.features.schedule.ScheduledNotificationReceiver
import notification.EditListener
import repository.EditCallback

/**
 * Each setter writes one receiver field directly.
 */
object ScheduledReceiverFields {

    @JvmStatic
    fun setEditCallback(instance: ScheduledNotificationReceiver, value: EditCallback) {
        instance.historyRepository = value
    }

    @JvmStatic
    fun setEditListener(instance: ScheduledNotificationReceiver, value: EditListener) {
        instance.notificationSender = value
    }
}
