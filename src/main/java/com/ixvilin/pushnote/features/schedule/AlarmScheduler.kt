/*
 * Sets and cancels one-shot wake-up alarms that deliver a note's id to
 * ScheduledNotificationReceiver at a chosen wall-clock time. Both methods build the PendingIntent
 * through the receiver's createPendingIntent with the same id, so a cancel matches the alarm that
 * scheduleAlarm set for that id.
 */
package com.ixvilin.pushnote.features.schedule

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import utils.getAlarmManager

class AlarmScheduler(
  private val context: Context,
  private val firebaseCrashlytics: FirebaseCrashlytics
) {

  fun cancelAlarm(id: Long) {
    val manager = getAlarmManager(context)
    val intent = ScheduledNotificationReceiver.createPendingIntent(context, id)

    manager.cancel(intent)
  }

  @SuppressLint("ScheduleExactAlarm")
  fun scheduleAlarm(calendar: Calendar, id: Long): Boolean {
    // A time equal to or before now throws instead of returning false, because this check sits
    // outside the try; e.g. scheduling for the current millisecond fails.
    if (calendar.timeInMillis <= System.currentTimeMillis()) {
      throw IllegalArgumentException("Scheduled time must be in the future.")
    }

    try {
      val manager = getAlarmManager(context)
      val intent = ScheduledNotificationReceiver.createPendingIntent(context, id)

      // Below API 23 the alarm is exact. From API 23 it is exact and fires while idle, except on
      // 31+ without exact-alarm permission, where it is inexact.
      if (SDK_INT >= VERSION_CODES.M) {
        if (SDK_INT < VERSION_CODES.S || manager.canScheduleExactAlarms()) {
          manager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            intent
          )
        } else {
          manager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intent)
        }
      } else {
        manager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intent)
      }

      return true
    } catch (e: Exception) {
      // Any failure from the alarm manager is reported to Crashlytics and turned into a false
      // result, so callers get a boolean here rather than an exception.
      firebaseCrashlytics.recordException(e)
    }

    return false
  }
}
