package scheduling;

import com.ixvilin.pushnote.features.schedule.ScheduledNotificationReceiver;

/**
 * ScheduledReceiverBase casts the app component to this type.
 */
public interface ScheduledReceiverInjector {

  void injectScheduled(ScheduledNotificationReceiver instance);
}
