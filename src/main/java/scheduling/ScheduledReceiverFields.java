/*
 * Static setters that injection code calls on a ScheduledNotificationReceiver instance to assign
 * its historyRepository (an EditCallback) and its notificationSender (an EditListener).
 */
package scheduling;

import com.ixvilin.pushnote.features.schedule.ScheduledNotificationReceiver;

import notification.EditListener;
import repository.EditCallback;

public abstract class ScheduledReceiverFields {

  // Each setter writes one receiver field directly.
  public static void setEditCallback(ScheduledNotificationReceiver instance, EditCallback value) {
    instance.historyRepository = value;
  }

  public static void setEditListener(ScheduledNotificationReceiver instance, EditListener value) {
    instance.notificationSender = value;
  }
}
