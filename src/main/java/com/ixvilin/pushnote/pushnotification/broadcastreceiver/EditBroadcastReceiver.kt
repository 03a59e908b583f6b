/*
 * Handles an inline reply on a note's notification and saves it as the note's new text.
 * createPendingIntent packs the notification id, the stored note id and the pinned flag, and
 * onReceive reads them back together with the typed reply. The notification is updated at once on
 * the calling thread, while the database write runs later on the IO dispatcher. An edit event is
 * then logged.
 */
package com.ixvilin.pushnote.pushnotification.broadcastreceiver

import analytics.AnalyticsEvent
import analytics.EventLogger
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notification.EditListener
import app.broadcast.inject.EditReceiverBase
import repository.EditCallback

@AndroidEntryPoint
class EditBroadcastReceiver : EditReceiverBase() {

  companion object {

    fun createPendingIntent(
      context: Context,
      id: Int,
      entityId: Long,
      isPinned: Boolean
    ): PendingIntent {
      val intent = Intent(context, EditBroadcastReceiver::class.java)
      intent.action = "ACTION_EDIT"
      intent.putExtra("KEY_NOTIFICATION_ID", id)
      intent.putExtra("KEY_NOTIFICATION_ENTITY_ID", entityId)
      intent.putExtra("KEY_NOTIFICATION_IS_PINNED", isPinned)

      // mutable so that the inline reply text can be attached
      return PendingIntent.getBroadcast(
        context,
        UUID.randomUUID().hashCode(),
        intent,
        PendingIntent.FLAG_MUTABLE
      )
    }
  }

  @Inject
  lateinit var eventLogger: EventLogger

  @Inject
  lateinit var notificationSender: EditListener

  @Inject
  lateinit var historyRepository: EditCallback

  private val coroutineScope = CoroutineScope(Dispatchers.IO)

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)

    if (intent != null && intent.action == "ACTION_EDIT") {
      // getInt and getLong return 0 for a missing key, so these values are null only when the
      // intent carries no extras.
      val id = intent.extras?.getInt("KEY_NOTIFICATION_ID")
      val entityId = intent.extras?.getLong("KEY_NOTIFICATION_ENTITY_ID")
      val note = extractNotificationText(intent)
      val isPinned = intent.extras?.getBoolean("KEY_NOTIFICATION_IS_PINNED") ?: false

      // An empty reply changes nothing: the notification, the database and analytics are all left
      // untouched.
      if (id != null && entityId != null && note.isNotEmpty()) {
        notificationSender.updateNotification(id, entityId, note, isPinned)

        // The repository update is not awaited, so the notification can show the new text before
        // the row is written.
        coroutineScope.launch {
          historyRepository.updateNote(entityId, note)
        }

        eventLogger.logEvent(AnalyticsEvent.NoteEdited)
      }
    }
  }

  @SuppressLint("RestrictedApi")
  private fun extractNotificationText(intent: Intent): String {
    // Reads the reply text that RemoteInput stores under KEY_NOTIFICATION_TEXT; with no reply
    // results it yields an empty string, which onReceive ignores.
    val remoteInput = RemoteInput.getResultsFromIntent(intent)
    return remoteInput?.getCharSequence("KEY_NOTIFICATION_TEXT")?.toString().orEmpty()
  }
}
