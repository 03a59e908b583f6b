/*
 * Single-method contract that CopyReceiverBase casts the app component to before injecting.
 */
package app.broadcast.inject;

import com.ixvilin.pushnote.pushnotification.broadcastreceiver.CopyBroadcastReceiver;

public interface CopyReceiverInjector {

  void inject(CopyBroadcastReceiver instance);
}
