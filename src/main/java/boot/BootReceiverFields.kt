package boot

import analytics.EventLogger
import cancellation.NotificationCancelHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvilin.pushnote.bootbroadcastreceiver.BootBroadcastReceiver
import com.ixvilin.pushnote.features.schedule.AlarmScheduler
import notification.EditListener

/**
 * Each setter writes one receiver field directly.
 */
object BootReceiverFields {

    @JvmStatic
    fun setCancelHelper(instance: BootBroadcastReceiver, value: NotificationCancelHelper) {
        instance.cancelHelper = value
    }

    @JvmStatic
    fun setEditListener(instance: BootBroadcastReceiver, value: EditListener) {
        instance.editListener = value
    }

    @JvmStatic
    fun setAlarmScheduler(instance: BootBroadcastReceiver, value: AlarmScheduler) {
        instance.alarmScheduler = value
    }

    @JvmStatic
    fun setEventLogger(instance: BootBroadcastReceiver, value: EventLogger) {
        instance.eventLogger = value
    }

    @JvmStatic
    fun setCrashlytics(instance: BootBroadcastReceiver, value: FirebaseCrashlytics) {
        instance.crashlytics = value
    }
}
