package cancellation

import com.ixvilin.pushnote.activenotification.NotificationCancellationBroadcastReceiver

/**
 * NotificationCancellationBroadcastReceiver casts the app component to this type.
 */
interface NotificationCancellationInjector {
    fun injectCancellation(instance: NotificationCancellationBroadcastReceiver)
}
