/*
 * Runs one-time dependency injection for a broadcast receiver: the first onReceive call casts the
 * app component to EditReceiverInjector and injects the EditBroadcastReceiver that
 * ReceiverInjectionHelper returns, and later calls return at once.
 */
package app.broadcast.inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvilin.pushnote.pushnotification.broadcastreceiver.EditBroadcastReceiver;

import components.AppComponentProvider;
import injection.ReceiverInjectionHelper;

public abstract class EditReceiverBase extends BroadcastReceiver {

  private final Object lock = new Object();

  private volatile boolean injected;

  // Injects the receiver's dependencies once, on the first broadcast.
  protected void injectOnce(Context context) {
    if (injected) {
      return;
    }

    synchronized (lock) {
      // Rechecked under the per-instance lock so two threads that both passed the unlocked check
      // inject only once.
      if (injected) {
        return;
      }
      EditReceiverInjector editReceiverInjector = (EditReceiverInjector) AppComponentProvider.get(context);
      EditBroadcastReceiver receiver = (EditBroadcastReceiver) ReceiverInjectionHelper.getReceiver(this);
      editReceiverInjector.inject(receiver);
      // Set only after inject returns, so an exception leaves it false and the next broadcast
      // tries again.
      injected = true;
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    injectOnce(context);
  }
}
