/*
 * Builds the delete intent for a note notification and handles it when it fires. onReceive first
 * fills the lateinit fields through the app component. For the dismissal action only, it then
 * marks the note's row inactive on an IO coroutine and logs a dismissal event.
 */
package com.ixvilin.pushnote.activenotification

import analytics.AnalyticsEvent
import analytics.EventLogger
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cancellation.NotificationCancelHelper
import cancellation.NotificationCancellationInjector
import components.AppComponentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.EditListener

/**
 * Receives a note notification's delete intent: the user swiped it away.
 */
class NotificationCancellationBroadcastReceiver : BroadcastReceiver() {

    companion object {

        fun createPendingIntent(context: Context, notificationId: Int, entityId: Long): PendingIntent {
            val intent = Intent(context, NotificationCancellationBroadcastReceiver::class.java)
            intent.action = "ACTION_NOTIFICATION_DISMISSED"
            intent.putExtra("KEY_NOTIFICATION_ENTITY_ID", entityId)
            // Using the notification id as the request code keeps one PendingIntent per
            // notification, because differing extras alone do not make PendingIntents distinct.
            // FLAG_IMMUTABLE keeps the packed row id from being altered.
            return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }

    lateinit var cancelHelper: NotificationCancelHelper

    lateinit var eventLogger: EventLogger

    lateinit var editListener: EditListener

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Injection must run first, because the lateinit fields used below throw if they are read
     * while unset.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (AppComponentProvider.get(context) as NotificationCancellationInjector).injectCancellation(this)

        if (intent.action == "ACTION_NOTIFICATION_DISMISSED") {
            val entityId = intent.getLongExtra("KEY_NOTIFICATION_ENTITY_ID", 0L)
            coroutineScope.launch {
                cancelHelper.cancel(entityId)
            }
            eventLogger.logEvent(AnalyticsEvent.NoteDismissed)
        }
    }
}
