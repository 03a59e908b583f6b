/*
 * Static setters that write a NotificationCancelHelper and an EventLogger directly into an
 * UnpinBroadcastReceiver's cancelHelper and eventLogger fields.
 */
package app.broadcast.inject;

import com.ixvilin.pushnote.pushnotification.broadcastreceiver.UnpinBroadcastReceiver;

import analytics.EventLogger;
import cancellation.NotificationCancelHelper;

public abstract class UnpinReceiverFields {

  public static void setCancelHelper(UnpinBroadcastReceiver instance, NotificationCancelHelper value) {
    instance.cancelHelper = value;
  }

  public static void setEventLogger(UnpinBroadcastReceiver instance, EventLogger value) {
    instance.eventLogger = value;
  }
}
