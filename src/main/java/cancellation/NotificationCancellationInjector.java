package cancellation;

import com.ixvilin.pushnote.activenotification.NotificationCancellationBroadcastReceiver;

/**
 * NotificationCancellationBroadcastReceiver casts the app component to this type.
 */
public interface NotificationCancellationInjector {

  void injectCancellation(NotificationCancellationBroadcastReceiver instance);
}
