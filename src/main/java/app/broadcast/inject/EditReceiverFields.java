/*
 * Static setters that each write one dependency directly into a field of an EditBroadcastReceiver.
 */
package app.broadcast.inject;

import com.ixvilin.pushnote.pushnotification.broadcastreceiver.EditBroadcastReceiver;

import repository.EditCallback;
import notification.EditListener;
import analytics.EventLogger;

public abstract class EditReceiverFields {

  public static void setEventLogger(EditBroadcastReceiver instance, EventLogger value) {
    instance.eventLogger = value;
  }

  /**
   * The EditListener is stored in the field named notificationSender.
   */
  public static void setEditListener(EditBroadcastReceiver instance, EditListener value) {
    instance.notificationSender = value;
  }

  /**
   * The EditCallback is stored in the field named historyRepository.
   */
  public static void setEditCallback(EditBroadcastReceiver instance, EditCallback value) {
    instance.historyRepository = value;
  }
}
