/*
 * Restores notes after the device boots. onReceive fills the five lateinit fields from the app
 * component and returns unless the action is boot completed. On an IO coroutine it then loads the
 * active notes and the scheduled notes due after now. Each scheduled note whose time is still
 * ahead gets its alarm set again, and every other note is posted again as a notification.
 */
package com.ixvilin.pushnote.bootbroadcastreceiver

import analytics.AnalyticsEvent
import analytics.EventLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import boot.BootReceiverInjector
import cancellation.NotificationCancelHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvilin.pushnote.features.schedule.AlarmScheduler
import components.AppComponentProvider
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import notification.EditListener

/**
 * After a reboot, posts the notes that were showing again and re-arms the alarms of notes still
 * due.
 */
class BootBroadcastReceiver : BroadcastReceiver() {

    lateinit var cancelHelper: NotificationCancelHelper

    lateinit var editListener: EditListener

    lateinit var alarmScheduler: AlarmScheduler

    lateinit var eventLogger: EventLogger

    lateinit var crashlytics: FirebaseCrashlytics

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and failures inside
     * the loop are also caught per note.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        (AppComponentProvider.get(context) as BootReceiverInjector).injectBoot(this)

        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        coroutineScope.launch {
            val now = System.currentTimeMillis()
            for (note in cancelHelper.getActiveOrScheduled(now)) {
                // A failing note is recorded and the others are still restored.
                try {
                    val scheduledTime = note.scheduledTime
                    // A scheduled note whose time has already passed falls to the else branch and
                    // is shown at once; for example, scheduledTime 1000 with now 2000 posts the
                    // note instead of arming an alarm.
                    if (note.isScheduled && scheduledTime != null && scheduledTime > now) {
                        val calendar = Calendar.getInstance().apply { timeInMillis = scheduledTime }
                        alarmScheduler.scheduleAlarm(calendar, note.id)
                    } else {
                        // The row id, truncated to Int, serves as the notification id.
                        editListener.updateNotification(note.id.toInt(), note.id, note.note, note.isPinnedNote)
                    }
                } catch (e: Exception) {
                    crashlytics.recordException(e)
                }
            }
            eventLogger.logEvent(AnalyticsEvent.NotesRestored)
        }
    }
}
