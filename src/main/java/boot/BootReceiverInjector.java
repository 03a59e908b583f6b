package boot;

import com.ixvilin.pushnote.bootbroadcastreceiver.BootBroadcastReceiver;

/**
 * BootBroadcastReceiver casts the app component to this type.
 */
public interface BootReceiverInjector {

  void injectBoot(BootBroadcastReceiver instance);
}
