/*
 * Static setter that writes an EventLogger directly into a CopyBroadcastReceiver's eventLogger
 * field.
 */
package app.broadcast.inject;

import com.ixvilin.pushnote.pushnotification.broadcastreceiver.CopyBroadcastReceiver;

import analytics.EventLogger;

public abstract class CopyReceiverFields {

  public static void setEventLogger(CopyBroadcastReceiver instance, EventLogger value) {
    instance.eventLogger = value;
  }
}
