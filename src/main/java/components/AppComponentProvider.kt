package components

import android.content.Context
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/** The application's component, as the receiver bases reach it. */
object AppComponentProvider {
    @JvmStatic
    fun get(context: Context): Any = BroadcastReceiverComponentManager.generatedComponent(context)
}
