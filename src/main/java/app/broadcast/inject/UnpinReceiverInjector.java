/*
 * Single-method contract that UnpinReceiverBase casts the app component to before injecting.
 */
package app.broadcast.inject;

import com.ixvilin.pushnote.pushnotification.broadcastreceiver.UnpinBroadcastReceiver;

public interface UnpinReceiverInjector {

  void inject(UnpinBroadcastReceiver instance);
}
