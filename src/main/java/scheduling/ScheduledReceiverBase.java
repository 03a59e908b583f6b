/*
 * Injects a scheduled-notification receiver when a broadcast arrives. It gets the app component
 * from the context, casts it to ScheduledReceiverInjector and passes it the receiver that
 * ReceiverInjectionHelper.getReceiver returns for this instance, cast to
 * ScheduledNotificationReceiver.
 */
package scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvilin.pushnote.features.schedule.ScheduledNotificationReceiver;

import components.AppComponentProvider;
import injection.ReceiverInjectionHelper;

public abstract class ScheduledReceiverBase extends BroadcastReceiver {

  /**
   * Injects the receiver's fields; an override calls this before using them.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    ScheduledReceiverInjector scheduledReceiverInjector = (ScheduledReceiverInjector) AppComponentProvider.get(context);
    scheduledReceiverInjector.injectScheduled((ScheduledNotificationReceiver) ReceiverInjectionHelper.getReceiver(this));
  }
}
