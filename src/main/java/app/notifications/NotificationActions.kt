/*
 * Builds the action buttons shown on a note's notification. createActions checks the edit and copy
 * preferences and the pinned flag, and picks a private helper for each one that applies. Each
 * helper gets a PendingIntent from its broadcast receiver and passes it to buildAction, which
 * looks up the title string through the context. Only the edit action adds an inline reply field.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.graphics.drawable.IconCompat
import com.ixvilin.pushnote.R
import com.ixvilin.pushnote.pushnotification.broadcastreceiver.CopyBroadcastReceiver
import com.ixvilin.pushnote.pushnotification.broadcastreceiver.EditBroadcastReceiver
import com.ixvilin.pushnote.pushnotification.broadcastreceiver.UnpinBroadcastReceiver
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import actions.CopyActionPreference
import actions.EditActionPreference

class NotificationActions(
    private val context: Context,
    private val editActionUserPreference: EditActionPreference,
    private val copyActionUserPreference: CopyActionPreference
) {
    /**
     * icon defaults to null, so every action built here has no icon and only its title string.
     */
    private fun buildAction(
        icon: IconCompat? = null,
        titleResId: Int,
        intent: PendingIntent,
        remoteInput: RemoteInput? = null
    ): NotificationCompat.Action {
        return NotificationCompat.Action.Builder(icon, context.getString(titleResId), intent)
            .addRemoteInput(remoteInput)
            .build()
    }

    /**
     * The full notification text travels inside the intent, so copying does not need
     * notificationId or entityId.
     */
    private fun copyAction(notificationText: String): NotificationCompat.Action {
        val pendingIntent = CopyBroadcastReceiver.createPendingIntent(context, notificationText)
        return buildAction(titleResId = R.string.bottom_sheet_action_copy, intent = pendingIntent)
    }

    /**
     * Whatever reads the reply must use the same "KEY_NOTIFICATION_TEXT" key, or the edited text
     * cannot be found.
     */
    private fun editAction(
        notificationId: Int,
        entityId: Long,
        isPinned: Boolean
    ): NotificationCompat.Action {
        // Inline reply field that carries the edited notification text
        val remoteInput = RemoteInput.Builder("KEY_NOTIFICATION_TEXT")
            .setLabel(context.getString(R.string.bottom_sheet_action_edit))
            .build()
        // The edit intent carries the id, entity id and pinned state.
        val pendingIntent = EditBroadcastReceiver.createPendingIntent(
            context,
            notificationId,
            entityId,
            isPinned
        )
        return buildAction(
            titleResId = R.string.bottom_sheet_action_edit,
            intent = pendingIntent,
            remoteInput = remoteInput
        )
    }

    /**
     * The unpin action only gets ids, because unpinning needs no text.
     */
    private fun unpinAction(
        notificationId: Int,
        entityId: Long
    ): NotificationCompat.Action {
        val pendingIntent = UnpinBroadcastReceiver.createPendingIntent(
            context,
            notificationId,
            entityId
        )
        return buildAction(titleResId = R.string.bottom_sheet_action_unpin, intent = pendingIntent)
    }

    /**
     * The order of the checks sets the button order. For example, with edit on, copy off and
     * isPinned true, the result is [edit, unpin]. With both preferences off and the note not
     * pinned, the list is empty.
     */
    fun createActions(
        notificationId: Int,
        entityId: Long,
        notificationText: String,
        isPinned: Boolean
    ): List<NotificationCompat.Action> {
        val actions = mutableListOf<NotificationCompat.Action>()
        // The preferences are read on every call, so a changed setting only affects notifications
        // built after the change.
        if (editActionUserPreference.value) {
            actions.add(editAction(notificationId, entityId, isPinned))
        }
        if (copyActionUserPreference.value) {
            actions.add(copyAction(notificationText))
        }
        if (isPinned) {
            actions.add(unpinAction(notificationId, entityId))
        }
        return actions
    }
}
