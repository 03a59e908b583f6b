/*
 * Single-method contract that EditReceiverBase casts the app component to before injecting.
 */
package app.broadcast.inject;

import com.ixvilin.pushnote.pushnotification.broadcastreceiver.EditBroadcastReceiver;

public interface EditReceiverInjector {

  void inject(EditBroadcastReceiver instance);
}
