/*
 * Static setters that fill the three public lateinit fields of a
 * NotificationCancellationBroadcastReceiver, one call each. A field left unset throws when it is
 * first read.
 */
package cancellation;

import com.ixvilin.pushnote.activenotification.NotificationCancellationBroadcastReceiver;

import analytics.EventLogger;
import notification.EditListener;

/**
 * Abstract with only static members, so it cannot be instantiated directly.
 */
public abstract class CancellationReceiverFields {

  // Each setter writes one receiver field directly.
  public static void setCancelHelper(NotificationCancellationBroadcastReceiver instance, NotificationCancelHelper value) {
    instance.cancelHelper = value;
  }

  public static void setEventLogger(NotificationCancellationBroadcastReceiver instance, EventLogger value) {
    instance.eventLogger = value;
  }

  public static void setEditListener(NotificationCancellationBroadcastReceiver instance, EditListener value) {
    instance.editListener = value;
  }
}
