/*
 * Receives the alarm set by AlarmScheduler and turns the scheduled note into a push notification.
 * createPendingIntent tags the broadcast with an action and the note id. onReceive checks that
 * action, reads the id and hands it to a background coroutine. There the note is loaded from the
 * repository, its schedule is cleared and the notification is sent.
 */
package com.ixvilin.pushnote.features.schedule

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notification.EditListener
import repository.EditCallback
import scheduling.ScheduledReceiverBase

@AndroidEntryPoint
class ScheduledNotificationReceiver : ScheduledReceiverBase() {

    companion object {

        /**
         * The request code is the id's hash and the intent is immutable; scheduling and cancelling
         * both call this with the same id, so the system sees the same PendingIntent.
         */
        fun createPendingIntent(
            context: Context,
            id: Long,
        ): PendingIntent {
            val intent = Intent(context, ScheduledNotificationReceiver::class.java)
            intent.action = "ACTION_SCHEDULED_NOTIFICATION"
            intent.putExtra("KEY_NOTIFICATION_ID", id)
            return PendingIntent.getBroadcast(
                context,
                id.hashCode(),
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    @Inject
    lateinit var historyRepository: EditCallback

    @Inject
    lateinit var notificationSender: EditListener

    /**
     * Work launched here runs on the IO dispatcher after onReceive has returned; with a
     * SupervisorJob, one failed note does not cancel the others in this scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        if (intent.action == "ACTION_SCHEDULED_NOTIFICATION") {
            // getLong returns 0 when the key is absent, so id is null only if the intent has no
            // extras at all.
            val id = intent.extras?.getLong("KEY_NOTIFICATION_ID")

            if (id != null) {
                sendScheduledNotification(id)
            }
        }
    }

    private fun sendScheduledNotification(id: Long) {
        coroutineScope.launch {
            val data = historyRepository.getNoteById(id)

            // A note that no longer exists is skipped: nothing is unscheduled or shown.
            if (data != null) {
                // unschedule the note first
                historyRepository.unscheduleNote(data.id)
                // then show the note as a push notification
                notificationSender.sendNotification(data.id, data.note, data.isPinnedNote)
            }
        }
    }
}
