/*
 * Robolectric tests of Home as opened from the launcher, with POST_NOTIFICATIONS granted before
 * each test. Each test taps the note field and its buttons and then checks several outcomes: the
 * stored rows read through the history DAO, the shadow NotificationManager and AlarmManager,
 * toasts, and started activities. waitFor polls these while saving and posting finish off the main
 * thread. Schedule tests call localTimeIs before launch so the time picker's default hour is
 * known. They also enable exact alarms unless the test is about their absence.
 */
package home

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import android.view.KeyEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import com.ixvilin.pushnote.features.MainActivity
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast
import storage.HistoryDatabaseModule

/** Home, opened as the launcher does: the note field and its Menu, Pin, Schedule and Send buttons. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dao = HistoryDatabaseModule.provideHistoryDatabase(app).historyDao()

    /**
     * Granting before every test lets Send post directly instead of opening the permission screen.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    private fun launch() = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
    ).also { rule.waitForIdle() }

    /**
     * first() takes a single emission of the flow, so the call returns the rows present now
     * instead of collecting forever.
     */
    private fun rows(): List<HistoryEntity> = runBlocking { dao.observeUnscheduledOrBefore(Long.MAX_VALUE).first() }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** finish() was called (Robolectric leaves destroying to the test). */
    private fun ActivityScenario<MainActivity>.closing(): Boolean {
        var finishing = false
        // onActivity runs the block before returning, so finishing is already set when it is read.
        onActivity { finishing = it.isFinishing }
        return finishing
    }

    /** Idles the main looper while Room and the view model finish in the background. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 100 tries with 20 ms sleeps plus idling, roughly two seconds or more. It returns
        // as soon as the condition holds, and the last assertTrue fails if it never does.
        repeat(100) { if (condition()) return; rule.waitForIdle(); Thread.sleep(20) }
        assertTrue(condition())
    }

    private fun send(note: String) {
        // The single set-text node is the note field.
        rule.onNode(hasSetTextAction()).performTextInput(note)
        rule.onNodeWithText("Send").performClick()
        rule.waitForIdle()
    }

    /** Moves the local clock (by time zone; Robolectric resets it) to the given time of today. */
    private fun localTimeIs(hour: Int, minute: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Minutes between the wanted local time and the current UTC time; for example, wanting
        // 11:00 at 20:10 UTC gives 660 − 1210 = −550.
        val offset = hour * 60 + minute - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE))
        // −550 minutes becomes the zone "GMT-09:10", and 105 minutes would become "GMT+01:45".
        // Only hour and minute are matched.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", if (offset < 0) "-" else "+", Math.abs(offset) / 60, Math.abs(offset) % 60)))
    }

    /** A picker button by its click action: on the small test screen the picker runs past the bottom. */
    private fun tap(text: String) = rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /** Schedule, Select time, OK (the default: the next full hour), Done. */
    private fun pickDefaultTime() {
        // The order matters: the time dialog opens from Select time, OK accepts its default, and
        // Done closes the schedule picker.
        rule.onNodeWithContentDescription("Schedule").performClick()
        tap("Select time")
        tap("OK")
        tap("Done")
        rule.waitForIdle()
    }

    @Test
    fun launchShowsTheNoteFieldAndButtonsAndRefusesAnEmptyNote() {
        launch().use {
            rule.onNodeWithText("Write a note…").assertExists()
            rule.onNodeWithText("Menu").assertExists()
            rule.onNodeWithContentDescription("Pin").assertExists()
            rule.onNodeWithContentDescription("Schedule").assertExists()
            // With the field empty, Send is disabled, and nothing is stored.
            rule.onNodeWithText("Send").assertIsNotEnabled()
            assertTrue(rows().isEmpty())
        }
    }

    @Test
    fun sendSavesTheNoteAndPostsItsNotification() {
        launch().use {
            send("Buy milk")
            waitFor { notifications().isNotEmpty() }
            val row = rows().single()
            assertEquals("Buy milk", row.note)
            assertTrue(row.active && !row.isScheduled && !row.isPinnedNote)
            assertEquals("Buy milk", notifications().single().extras.getString(Notification.EXTRA_TEXT))
            // The note text is gone from the screen, so the field was cleared after sending.
            rule.onNodeWithText("Buy milk").assertDoesNotExist()
        }
    }

    @Test
    fun aPinnedNoteIsOngoingAndOffersUnpin() {
        launch().use {
            rule.onNodeWithContentDescription("Pin").performClick()
            // Tapping Pin turns the button into Unpin before anything is sent.
            rule.onNodeWithContentDescription("Unpin").assertExists()
            send("Call Ann")
            waitFor { notifications().isNotEmpty() }
            val notification = notifications().single()
            // The ongoing flag bit is set on the pinned note's notification.
            assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
            assertTrue(notification.actions.any { it.title == "Unpin" })
            assertTrue(rows().single().isPinnedNote)
        }
    }

    @Test
    fun aScheduledNoteIsStoredAndItsAlarmSet() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // At 11:00 local time the picker's default is 12:00.
        localTimeIs(11, 0)
        launch().use {
            pickDefaultTime()
            // substring is used because the label holds more than the time.
            rule.onNodeWithText("12:00", substring = true).assertExists()
            send("Stand-up")
            waitFor { rows().isNotEmpty() }
            val row = rows().single()
            // A scheduled note is stored inactive and posts nothing yet.
            assertTrue(row.isScheduled && !row.active)
            // scheduledTime read in the shifted local zone must fall in hour 12.
            assertEquals(12, Calendar.getInstance().apply { timeInMillis = row.scheduledTime!! }.get(Calendar.HOUR_OF_DAY))
            waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Note scheduled for") == true }
            assertEquals(1, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
            assertTrue(notifications().isEmpty())
        }
    }

    @Test
    fun aPastTimeIsRefused() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Late in the day the default pick is refused, and no row is written.
        localTimeIs(23, 30)
        launch().use {
            pickDefaultTime()
            send("Too late")
            rule.onNodeWithText("Pick a time in the future").assertExists()
            assertTrue(rows().isEmpty())
        }
    }

    @Test
    fun withoutExactAlarmsHomeAsksForThem() {
        // Exact alarms are not enabled here, so opening Schedule shows the warning.
        localTimeIs(11, 0)
        launch().use {
            rule.onNodeWithContentDescription("Schedule").performClick()
            rule.onNodeWithText("Exact alarms are off, so the note may arrive late.").assertExists()
            // Cancel closes the warning, and pickDefaultTime opens Schedule again.
            tap("Cancel")
            pickDefaultTime()
            send("Stand-up")
            // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can
            // still read it.
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).nextStartedActivity.action)
            // The request for exact alarms replaces the save, so no row is stored.
            assertTrue(rows().isEmpty())
        }
    }

    @Test
    fun clearingTheScheduleSendsAtOnce() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        localTimeIs(11, 0)
        launch().use {
            pickDefaultTime()
            rule.onNodeWithContentDescription("Remove schedule").performClick()
            // Removing the schedule drops the time label, so the next Send posts at once.
            rule.onNodeWithText("12:00", substring = true).assertDoesNotExist()
            send("Now")
            waitFor { notifications().isNotEmpty() }
            assertTrue(!rows().single().isScheduled)
        }
    }

    @Test
    fun dismissingHomeClosesTheApp() {
        launch().use { scenario ->
            val dialog = (rule.onNode(isDialog()).fetchSemanticsNode().root as ViewRootForTest).view.rootView
            // A full down-then-up pair is dispatched, as a real key press would send.
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            waitFor { scenario.closing() }
        }
    }
}
