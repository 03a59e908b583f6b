package scheduling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixvilin.pushnote.features.schedule.ScheduledNotificationReceiver
import components.AppComponentProvider

abstract class ScheduledReceiverBase : BroadcastReceiver() {

    /**
     * Injects the receiver's fields; an override calls this before using them.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (AppComponentProvider.get(context) as ScheduledReceiverInjector)
            .injectScheduled(this as ScheduledNotificationReceiver)
    }
}
