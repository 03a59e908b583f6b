package scheduling

import com.ixvilin.pushnote.features.schedule.ScheduledNotificationReceiver

/**
 * ScheduledReceiverBase casts the app component to this type.
 */
interface ScheduledReceiverInjector {
    fun injectScheduled(instance: ScheduledNotificationReceiver)
}
