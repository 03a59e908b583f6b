/*
 * Robolectric UI tests for the History and Scheduled notes screens. Each test first inserts rows
 * through the history DAO, then opens MainActivity from a deep link, and then drives the Compose
 * tree. It checks the list order on screen, the database rows, and the system notifications and
 * alarms. The helpers sent and scheduled seed the rows, and open launches the screen.
 * unlabeledButtons and click work the selection bar, and tops waits for rows to appear and returns
 * their vertical positions. Rows are always inserted before open, so the list is expected to show
 * them from its first load.
 */
package history

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import com.ixvilin.pushnote.features.MainActivity
import com.ixvilin.pushnote.features.schedule.AlarmScheduler
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.HistoryDatabaseModule

/** History and Scheduled notes, opened from their deep links. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * The rule holds no activity of its own; it finds the Compose content of whatever
     * ActivityScenario launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dao = HistoryDatabaseModule.provideHistoryDatabase(context).historyDao()
    /**
     * One hour after test start, in milliseconds, so rows scheduled here stay in the future for
     * the whole test.
     */
    private val future = System.currentTimeMillis() + 3_600_000

    /**
     * Returns what dao.insert returns, and the tests pass that to getById as the row id. Rows are
     * active unless told otherwise.
     */
    private fun sent(note: String, time: Long, active: Boolean = true) =
        runBlocking { dao.insert(HistoryEntity(note = note, time = time, isPinnedNote = false, active = active, isScheduled = false, scheduledTime = null)) }

    /**
     * The time and scheduledTime fields both hold the alarm time, and the row starts inactive.
     */
    private fun scheduled(note: String, at: Long) =
        runBlocking { dao.insert(HistoryEntity(note = note, time = at, isPinnedNote = false, active = false, isScheduled = true, scheduledTime = at)) }

    /**
     * setClass sends the VIEW intent straight to MainActivity. waitForIdle lets the first
     * composition run before any node lookup.
     */
    private fun open(uri: String) = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(context, MainActivity::class.java)
    ).also { rule.waitForIdle() }

    /** The top bar's selection buttons carry no label; checkboxes are left out. Ordered left to right. */
    private fun unlabeledButtons() = rule.onAllNodes(hasClickAction() and SemanticsMatcher("unlabeled") {
        // isNullOrEmpty covers both an absent property and an empty text or description list.
        it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.ToggleableState) == null
    }).fetchSemanticsNodes().sortedBy { it.boundsInRoot.left }

    /**
     * fetchSemanticsNodes returns snapshots, so the node is found again by its semantics id to get
     * something clickable. Idling afterwards lets the selection bar recompose before the next
     * unlabeledButtons call.
     */
    private fun click(node: androidx.compose.ui.semantics.SemanticsNode) {
        rule.onNode(SemanticsMatcher("id ${node.id}") { it.id == node.id }).performClick()
        rule.waitForIdle()
    }

    /** Waits for Room's list to reach the screen: the main looper runs between tries. */
    private fun tops(vararg texts: String) = texts.map { text ->
        repeat(100) { if (rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) { rule.waitForIdle(); Thread.sleep(20) } }
        // fetchSemanticsNode fails unless exactly one node has the text, so duplicates or a row
        // that never appears both end the test.
        rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
    }

    @Test
    fun historyListsSentNotesNewestFirstAndDeletesTheSelectedOnes() {
        // The ids of older and newer are kept for the getById checks after select-all.
        val older = sent("older", 1_000)
        val newer = sent("newer", 3_000)
        sent("middle", 2_000)
        // A scheduled row is inserted so the test can show that History leaves it out.
        scheduled("upcoming", future)
        open("app://pushnote/history").use {
            val tops = tops("newer", "middle", "older")
            // Tops given in expected order equal their sorted copy only if each row sits above the
            // next, for example [10, 60, 110].
            assertEquals(tops.sorted(), tops)
            rule.onNodeWithText("upcoming").assertDoesNotExist()

            // Before selection starts, the only unlabeled button is the one that enters selection
            // mode.
            click(unlabeledButtons().single()) // enter selection
            rule.onNodeWithText("middle").performClick()
            // With a row selected there are two unlabeled buttons, and the leftmost is delete.
            click(unlabeledButtons().first()) // delete, left of select-all
            // Passes once the query returns exactly the other three notes, including the scheduled
            // one, so only the selected row was removed.
            rule.waitUntil(5_000) { runBlocking { dao.getActiveOrScheduled(0) }.map { it.note }.toSet() == setOf("older", "newer", "upcoming") }
            rule.onNodeWithText("middle").assertDoesNotExist()

            // With nothing selected after the delete, select-all is the only unlabeled button.
            click(unlabeledButtons().single()) // select all
            click(unlabeledButtons().first()) // delete
            rule.waitUntil(5_000) { runBlocking { dao.getById(older) == null && dao.getById(newer) == null } }
            // The empty-state text shows once the last sent rows are gone.
            rule.onNodeWithText("No history yet").assertExists()
        }
    }

    @Test
    fun tappingANoteSendsItAgainAndMarksItActive() {
        // The row starts inactive, so the tap has to switch it to active.
        val id = sent("water the plants", 1_000, active = false)
        open("app://pushnote/history").use {
            tops("water the plants")
            rule.onNodeWithContentDescription("Send notification").performClick()
            // waitUntil polls the DAO for up to 5 seconds while the send finishes off the main
            // thread.
            rule.waitUntil(5_000) { runBlocking { dao.getById(id)?.active == true } }
            val manager = context.getSystemService(NotificationManager::class.java)
            // Collects the text extra of every posted notification; comparing to a one-item list
            // also shows that exactly one notification was posted.
            val shown = shadowOf(manager).allNotifications.map { it.extras.getCharSequence("android.text").toString() }
            assertEquals(listOf("water the plants"), shown)
        }
    }

    @Test
    fun scheduledNotesListSoonestFirstAndDeletingCancelsTheirAlarms() {
        val scheduler = AlarmScheduler(context, FirebaseCrashlytics.getInstance())
        val later = scheduled("later", future + 60_000)
        val sooner = scheduled("sooner", future)
        sent("already sent", 1_000)
        // Both alarms use the same time but different row ids, and the count of 2 below shows they
        // are kept apart.
        listOf(later, sooner).forEach { scheduler.scheduleAlarm(Calendar.getInstance().apply { timeInMillis = future + 60_000 }, it) }
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        assertEquals(2, alarms.scheduledAlarms.size)
        open("app://pushnote/scheduled-notes").use {
            // The sooner note must be listed above the later one.
            val tops = tops("sooner", "later")
            assertEquals(tops.sorted(), tops)
            rule.onNodeWithText("already sent").assertDoesNotExist()

            click(unlabeledButtons().single()) // enter selection
            click(unlabeledButtons().single()) // select all
            // Selection, select-all and delete each leave one or two unlabeled buttons, as in the
            // History test.
            click(unlabeledButtons().first()) // delete
            rule.waitUntil(5_000) { runBlocking { dao.getById(later) == null && dao.getById(sooner) == null } }
            // Deleting the rows must also cancel both alarms in the shadow AlarmManager.
            assertTrue(alarms.scheduledAlarms.isEmpty())
            rule.onNodeWithText("There are no scheduled notes").assertExists()
        }
    }
}
