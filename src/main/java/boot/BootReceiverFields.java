/*
 * Static setters that put each dependency into a BootBroadcastReceiver's public lateinit fields,
 * one field per call, so code outside the receiver can fill it before onReceive reads them.
 * Nothing here checks that all five were set, and a field left unset throws when it is first read.
 */
package boot;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvilin.pushnote.bootbroadcastreceiver.BootBroadcastReceiver;
import com.ixvilin.pushnote.features.schedule.AlarmScheduler;

import analytics.EventLogger;
import cancellation.NotificationCancelHelper;
import notification.EditListener;

/**
 * Abstract with only static members, so it cannot be instantiated directly.
 */
public abstract class BootReceiverFields {

  // Each setter writes one receiver field directly.
  public static void setCancelHelper(BootBroadcastReceiver instance, NotificationCancelHelper value) {
    instance.cancelHelper = value;
  }

  public static void setEditListener(BootBroadcastReceiver instance, EditListener value) {
    instance.editListener = value;
  }

  public static void setAlarmScheduler(BootBroadcastReceiver instance, AlarmScheduler value) {
    instance.alarmScheduler = value;
  }

  public static void setEventLogger(BootBroadcastReceiver instance, EventLogger value) {
    instance.eventLogger = value;
  }

  public static void setCrashlytics(BootBroadcastReceiver instance, FirebaseCrashlytics value) {
    instance.crashlytics = value;
  }
}
