/*
 * Robolectric tests that run each notification job end to end. They insert rows through the real
 * Room history DAO, fire the receivers' PendingIntents or a boot broadcast, and then poll the row
 * and the shadow NotificationManager until the expected change appears. The jobs finish
 * asynchronously, so await runs the main looper and sleeps between reads. The database is closed
 * after each test.
 */
package data

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.RemoteInput
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import com.ixvilin.pushnote.features.schedule.ScheduledNotificationReceiver
import com.ixvilin.pushnote.pushnotification.broadcastreceiver.EditBroadcastReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.HistoryDatabaseModule

/** The notification jobs, each started by its broadcast, through the app's graph and its Room database. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = HistoryDatabaseModule.provideHistoryDatabase(context)
    private val dao = db.historyDao()
    /**
     * The shadow records posted notifications, so tests can read them back by id.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @After
    fun close() = db.close()

    /**
     * Each row gets the fixed time 1. It counts as scheduled only when at is given, so isScheduled
     * and scheduledTime are set together. The call returns the id that dao.insert gives the new
     * row.
     */
    private fun insert(note: String, pinned: Boolean = false, active: Boolean = true, at: Long? = null) = runBlocking {
        dao.insert(HistoryEntity(note = note, time = 1L, isPinnedNote = pinned, active = active, isScheduled = at != null, scheduledTime = at))
    }

    /**
     * The !! makes a missing row fail the test.
     */
    private fun row(id: Long) = runBlocking { dao.getById(id)!! }

    /**
     * Makes up to 200 rounds of run looper, read, test and 25 ms sleep, about five seconds in all.
     * It returns the first value that passes done and throws "timed out" if none does.
     */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(25)
        }
        error("timed out")
    }

    /**
     * Notification ids are the row id as an Int; for example, row 7 is notification 7. The helper
     * waits until that notification is posted.
     */
    private fun shown(id: Long): Notification = await({ notifications.getNotification(id.toInt()) }) { it != null }!!

    /** The alarm of a scheduled note fires: the note is posted and becomes active. */
    private fun fireAlarm(note: String, pinned: Boolean): Long {
        // The note is due one minute ahead and is not yet active. Its PendingIntent is sent
        // directly instead of waiting for the alarm.
        val id = insert(note, pinned, active = false, at = System.currentTimeMillis() + 60_000)
        ScheduledNotificationReceiver.createPendingIntent(context, id).send()
        // The row turning active is taken as the sign that the job has run.
        await({ row(id).active }) { it }
        return id
    }

    @Test
    fun alarmPostsPinnedNoteWithItsActions() {
        val n = shown(fireAlarm("Buy milk", pinned = true))
        assertEquals("Buy milk", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A pinned note is posted as ongoing, with Copy and then Unpin as its actions.
        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(listOf("Copy", "Unpin"), n.actions.map { it.title.toString() })
    }

    @Test
    fun editReplyUpdatesNotificationAndRow() {
        val id = insert("old")
        val reply = Intent()
        // Builds the reply the way an inline reply would, with "new" under the result key
        // KEY_NOTIFICATION_TEXT.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("KEY_NOTIFICATION_TEXT").build()), reply, bundleOf("KEY_NOTIFICATION_TEXT" to "new"))
        // send(context, 0, reply) fills the reply into the PendingIntent's intent, so the receiver
        // sees the RemoteInput results.
        EditBroadcastReceiver.createPendingIntent(context, id.toInt(), id, false).send(context, 0, reply)
        assertEquals("new", shown(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(await({ row(id) }) { it.note == "new" }.isEdited)
    }

    @Test
    fun editWithoutReplyChangesNothing() {
        val id = insert("old")
        // With no reply results, the looper runs once and no notification with this id is posted.
        EditBroadcastReceiver.createPendingIntent(context, id.toInt(), id, false).send()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification(id.toInt()))
    }

    @Test
    fun unpinRemovesNotificationAndMarksRowInactive() {
        val id = fireAlarm("Pinned", pinned = true)
        // Unpin is the last action. Firing it makes the row inactive and removes the notification.
        shown(id).actions.last().actionIntent.send()
        await({ row(id).active }) { !it }
        assertNull(notifications.getNotification(id.toInt()))
    }

    @Test
    fun swipeAwayMarksRowInactive() {
        val id = fireAlarm("Plain", pinned = false)
        val n = shown(id)
        // A note that is not pinned is not ongoing, so it can be swiped away. Sending deleteIntent
        // stands in for the swipe.
        assertFalse(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
        n.deleteIntent.send()
        await({ row(id).active }) { !it }
    }

    @Test
    fun bootRepostsActiveNotesAndRearmsScheduledOnes() {
        // There are three rows: an active pinned note, an inactive note due in an hour, and an
        // inactive note that is not scheduled.
        val showing = insert("showing", pinned = true)
        val later = System.currentTimeMillis() + 3_600_000
        val scheduled = insert("later", active = false, at = later)
        val gone = insert("gone", active = false)
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // The wait ends once any alarm exists. The equality then shows there is exactly one, set
        // for the scheduled note's time.
        assertEquals(listOf(later), await({ alarms.scheduledAlarms.map { it.triggerAtMs } }) { it.isNotEmpty() })
        assertEquals("showing", shown(showing).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Neither the scheduled note nor the inactive note is posted at boot; only the active note
        // is shown again.
        assertNull(notifications.getNotification(scheduled.toInt()))
        assertNull(notifications.getNotification(gone.toInt()))
    }
}
