/*
 * Builds and posts note notifications. sendNotification derives the notification id from the
 * note's row id, posts the notification and then adds one to the sent count in NotificationPrefs.
 * updateNotification makes sure the channel exists, then builds the notification from the text and
 * pin state. It adds a delete intent and the buttons from NotificationActions, and posts the
 * result under the given id.
 */
package notification

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notifications.NotificationActions
import com.ixvilin.pushnote.R
import com.ixvilin.pushnote.activenotification.NotificationCancellationBroadcastReceiver
import notificationprefs.NotificationPrefs

/**
 * Posts notes as notifications. The notification id is the note's row id.
 */
class EditListener(
    private val context: Context,
    private val notificationActions: NotificationActions,
    private val notificationPrefs: NotificationPrefs
) {

    /** Posts a newly sent note and counts it. */
    fun sendNotification(entityId: Long, text: String, pinned: Boolean) {
        // Long.toInt keeps the low 32 bits, so row id 42 is posted as notification 42.
        updateNotification(entityId.toInt(), entityId, text, pinned)
        // The count goes up after posting, once per sendNotification; calling updateNotification
        // alone does not count.
        notificationPrefs.increment()
    }

    /**
     * Posts or replaces the notification [notificationId]. A pinned one is ongoing; swiping one
     * away reaches NotificationCancellationBroadcastReceiver.
     */
    fun updateNotification(notificationId: Int, entityId: Long, text: String, pinned: Boolean) {
        val manager = NotificationManagerCompat.from(context)
        // Creating a channel that already exists is allowed, so this runs before every post; from
        // API 26 a notification needs its channel.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_name))
                .build()
        )
        // BigTextStyle shows the full text when the notification is expanded, while setContentText
        // gives the collapsed line.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setOngoing(pinned)
            .setDeleteIntent(
                NotificationCancellationBroadcastReceiver.createPendingIntent(context, notificationId, entityId)
            )
        // The action buttons come from NotificationActions, which gets the same ids, text and pin
        // state as this notification.
        notificationActions.createActions(notificationId, entityId, text, pinned).forEach { builder.addAction(it) }
        // Posting under an id that is already shown replaces that notification, so an edited note
        // updates in place.
        manager.notify(notificationId, builder.build())
    }

    private companion object {
        /**
         * Every note uses this one channel id; the channel name comes from a string resource.
         */
        const val CHANNEL_ID = "notes"
    }
}
