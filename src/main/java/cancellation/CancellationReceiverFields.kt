package cancellation

import analytics.EventLogger
import com.ixvilin.pushnote.activenotification.NotificationCancellationBroadcastReceiver
import notification.EditListener

/**
 * Each setter writes one receiver field directly.
 */
object CancellationReceiverFields {

    @JvmStatic
    fun setCancelHelper(instance: NotificationCancellationBroadcastReceiver, value: NotificationCancelHelper) {
        instance.cancelHelper = value
    }

    @JvmStatic
    fun setEventLogger(instance: NotificationCancellationBroadcastReceiver, value: EventLogger) {
        instance.eventLogger = value
    }

    @JvmStatic
    fun setEditListener(instance: NotificationCancellationBroadcastReceiver, value: EditListener) {
        instance.editListener = value
    }
}
