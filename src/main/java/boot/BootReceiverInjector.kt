package boot

import com.ixvilin.pushnote.bootbroadcastreceiver.BootBroadcastReceiver

/**
 * BootBroadcastReceiver casts the app component to this type.
 */
interface BootReceiverInjector {
    fun injectBoot(instance: BootBroadcastReceiver)
}
