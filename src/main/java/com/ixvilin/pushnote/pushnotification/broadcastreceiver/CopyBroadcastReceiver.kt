/*
 * Copies a notification's text to the clipboard when its copy action is tapped.
 * createPendingIntent carries the text in the intent. onReceive checks the action and puts the
 * text on the clipboard. It then confirms with a Toast on older Android and logs an analytics
 * event.
 */
package com.ixvilin.pushnote.pushnotification.broadcastreceiver

import analytics.AnalyticsEvent
import analytics.EventLogger
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.ixvilin.pushnote.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.broadcast.inject.CopyReceiverBase

@AndroidEntryPoint
class CopyBroadcastReceiver : CopyReceiverBase() {

  companion object {

    fun createPendingIntent(context: Context, notificationText: String): PendingIntent {
      val intent = Intent(context, CopyBroadcastReceiver::class.java)
      intent.action = "ACTION_COPY"
      intent.putExtra("KEY_NOTIFICATION_TEXT", notificationText)

      // The request code is the text's hash, so two notifications with the same text get the same
      // PendingIntent; because the text is also identical, the copied result is the same.
      return PendingIntent.getBroadcast(
        context,
        notificationText.hashCode(),
        intent,
        PendingIntent.FLAG_IMMUTABLE
      )
    }
  }

  @Inject
  lateinit var eventLogger: EventLogger

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)

    if (intent != null && intent.action == "ACTION_COPY") {
      // Missing text or a null context ends the broadcast without copying or logging.
      val notificationText = intent.extras?.getString("KEY_NOTIFICATION_TEXT")

      if (context != null && notificationText != null) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", notificationText)

        clipboard.setPrimaryClip(clip)

        // from Android 13 shows a copy to clipboard confirmation automatically
        // show a Toast message if API level is below 33
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
          Toast.makeText(
            context,
            context.getString(R.string.note_copied_to_clipboard),
            Toast.LENGTH_LONG
          ).show()
        }

        // Logged only after the clip has been set, once per successful copy.
        eventLogger.logEvent(AnalyticsEvent.NoteCopied)
      }
    }
  }
}
