/*
 * Returns the given receiver unchanged, passed through Hilt's unsafeCast as Any.
 */
package injection

import dagger.hilt.internal.UnsafeCasts

object ReceiverInjectionHelper {
    @JvmStatic
    fun getReceiver(receiver: Any): Any = UnsafeCasts.unsafeCast(receiver)
}
