/*
 * Two Robolectric tests that start the app through its real entry points. Each checks both the
 * visible result and that the injected analytics logged an event, found by reading ShadowLog lines
 * under the FirebaseAnalytics tag. The log is cleared first, so only lines from the current test
 * can match.
 */
package di

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixvilin.pushnote.R
import com.ixvilin.pushnote.features.MainActivity
import com.ixvilin.pushnote.pushnotification.broadcastreceiver.CopyBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The app's start through PushNoteApplication, MainActivity, Hilt's factories and the graph. */
@RunWith(RobolectricTestRunner::class)
class DiTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The intent is made explicit for MainActivity, so a deep-link intent reaches it. The scenario
     * is closed by use.
     */
    private fun launch(intent: Intent) =
        ActivityScenario.launch<MainActivity>(intent.setClass(context, MainActivity::class.java))

    @Test
    fun historyDeepLinkOpensHistory() {
        ShadowLog.clear()
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("app://pushnote/history"))).use {
            rule.waitForIdle()
            // Passes only if the history screen's navigation title is on screen after the deep
            // link.
            rule.onNodeWithText(context.getString(R.string.title_nav_item_history)).assertExists()
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "NoteHistoryOpened" in it.msg })
        }
    }

    @Test
    fun copyReceiverIsInjected() {
        ShadowLog.clear()
        // The clipboard text and the analytics line both depend on the receiver's injected fields.
        CopyBroadcastReceiver.createPendingIntent(context, "buy milk").send()
        // Running the main looper lets the broadcast reach the receiver before the clipboard is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals("buy milk", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "NoteCopied" in it.msg })
    }
}
