/*
 * Handles the unpin action of a sticky note notification. createPendingIntent packs the
 * notification id and the note's row id into an explicit broadcast. onReceive lets the base class
 * inject the two fields and then acts on that action only, doing the row update on an IO coroutine
 * and logging an unpin event.
 */
package com.ixvilin.pushnote.pushnotification.broadcastreceiver

import analytics.AnalyticsEvent
import analytics.EventLogger
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.broadcast.inject.UnpinReceiverBase
import cancellation.NotificationCancelHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UnpinBroadcastReceiver : UnpinReceiverBase() {

  companion object {

    /**
     * The notification id is the request code, so each notification keeps its own ids.
     */
    fun createPendingIntent(context: Context, notificationId: Int, entityId: Long): PendingIntent {
      val intent = Intent(context, UnpinBroadcastReceiver::class.java)
      intent.action = "ACTION_UNPIN"
      intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
      intent.putExtra("KEY_NOTIFICATION_ENTITY_ID", entityId)
      return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
    }
  }

  @Inject
  lateinit var cancelHelper: NotificationCancelHelper

  @Inject
  lateinit var eventLogger: EventLogger

  private val coroutineScope = CoroutineScope(Dispatchers.IO)

  override fun onReceive(context: Context?, intent: Intent?) {
    // This call must stay first, because the injected fields are not set until the base onReceive
    // has run.
    super.onReceive(context, intent)

    // A null context or intent, or any other action, does nothing.
    if (context != null && intent != null && intent.action == "ACTION_UNPIN") {
      // The sticky notification goes and its note is marked inactive.
      NotificationManagerCompat.from(context).cancel(intent.getIntExtra("KEY_NOTIFICATION_ID", 0))
      val entityId = intent.getLongExtra("KEY_NOTIFICATION_ENTITY_ID", 0L)
      coroutineScope.launch {
        cancelHelper.cancel(entityId)
      }
      // Logged right away, without waiting for the database write to finish.
      eventLogger.logEvent(AnalyticsEvent.NoteUnpinned)
    }
  }
}
