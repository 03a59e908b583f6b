/*
 * Robolectric Compose tests that open the habits deep link in MainActivity. Habits and logs are
 * seeded straight through the Room HabitDao, then the UI is driven by text, semantics and screen
 * position. The tests check the database, the shared preferences, started intents or drawn pixels.
 * seed, logs and names go straight to the DAO, until waits for a condition and then lets late
 * updates settle, and click waits for a text before clicking it. Native graphics mode lets the
 * chart test read real pixels.
 */
package habits

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.habits.model.Habit
import app.habits.model.HabitLog
import app.habits.util.CalendarUtils
import chart.ChartUserPreference
import com.ixvilin.pushnote.features.MainActivity
import compactview.CompactViewPreference
import features.habitdetails.components.ChartType
import features.habitdetails.components.TimeRange
import features.habits.model.HabitColor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import storage.HabitDatabaseModule
import storage.PreferencesModule
import java.util.Calendar
import kotlin.math.abs

/** Jobs 27-35, each started from the habits deep link; the database is read through the app's DAO. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp") // the details fit without scrolling
class HabitsTest {
    /**
     * The rule starts empty: each test launches the activity through ActivityScenario, and the
     * rule finds its compose content.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This opens its own database on the same habits.db file, so rows seeded here are visible to
     * the app.
     */
    private val dao = HabitDatabaseModule.provideHabitDatabase(context).habitDao()
    /**
     * The same preferences file that the app writes, read back to check choices that are kept.
     */
    private val prefs = PreferencesModule.providePreferences(context)

    /**
     * day(n) is now minus n days, and day(0) is now. key formats it with CalendarUtils.formatDate,
     * which is how logs store dateKey.
     */
    private fun day(daysAgo: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }
    private fun key(daysAgo: Int) = CalendarUtils.formatDate(day(daysAgo))

    /**
     * Inserts the habit with the default colour and takes its id from the last habit getAllHabits
     * returns. It then logs each given day. For example, seed("Swim", 0, 1, 2, 5) logs today,
     * yesterday, two days ago and five days ago.
     */
    private fun seed(name: String, vararg daysAgo: Int): Long = runBlocking {
        dao.insertHabit(Habit(name = name, colorKey = HabitColor.getDefault().color.toArgb()))
        val id = dao.getAllHabits().last().id
        daysAgo.forEach { dao.insertHabitLog(HabitLog(habitId = id, timestamp = day(it).timeInMillis, dateKey = key(it))) }
        id
    }

    /**
     * The logs are read back as a set of date keys, so their order does not matter.
     */
    private fun logs(id: Long) = runBlocking { dao.getLogsForHabit(id).map { it.dateKey }.toSet() }
    private fun names() = runBlocking { dao.getAllHabits().map { it.name } }
    // The view model applies a database result a moment after the row changes: let it land.
    private fun until(check: () -> Boolean) = rule.waitUntil(10_000) { check() }.also { Thread.sleep(100); rule.waitForIdle() }
    /**
     * Matches by substring, so a text counts as present even when it is part of a longer label.
     */
    private fun waitText(text: String) = until { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    /**
     * The wait matches by substring, but the click needs an exact match and takes the first one.
     */
    private fun click(text: String) = waitText(text).also { rule.onAllNodesWithText(text).onFirst().performClick() }

    private fun openHabits() = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse("app://pushnote/habits")).setClass(context, MainActivity::class.java)
    ).also { rule.waitForIdle() }

    /** The overflow icon has no label: it is the top-right clickable node. */
    private fun clickMenu() {
        // Picks the rightmost clickable node whose top is less than 250 px from the top of the
        // root.
        val node = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 250f }.maxBy { it.boundsInRoot.right }
        // Matches on the semantics id so that exactly this node is clicked.
        rule.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()
    }

    /** Unlabelled buttons inside a clickable card: the full card's check, or the compact card's five days. */
    private fun dayButtons() = rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasClickAction()))

    @Test
    fun emptyStateThenCreateHabit() {
        openHabits().use {
            waitText("No habits yet")
            click("Create habit")
            waitText("Save") // the create sheet says Save, not Update
            // onNode needs exactly one match, so the create sheet must have a single text field.
            rule.onNode(hasSetTextAction()).performTextInput("Read")
            rule.onNodeWithText("Save").performClick()
            until { names() == listOf("Read") }
            waitText("Read")
        }
    }

    @Test
    fun markAndUnmarkTodayDoesNotAskForRemindersAgain() {
        val id = seed("Run", 1)
        openHabits().use { scenario ->
            waitText("Run")
            // In the full card, the first day button is the check for today. The first click adds
            // today's log next to yesterday's, and the second removes it.
            dayButtons().onFirst().performClick()
            until { logs(id) == setOf(key(1), key(0)) }
            dayButtons().onFirst().performClick()
            until { logs(id) == setOf(key(1)) }
            // Leaving one completed day is not a habit's first completion.
            scenario.onActivity { assertNull(shadowOf(it).lastRequestedPermission) }
        }
    }

    @Test
    fun compactViewIsKeptAndMarksAPastDay() {
        val id = seed("Walk")
        openHabits().use {
            waitText("Walk")
            clickMenu()
            waitText("Compact view")
            // onNode fails unless the menu shows exactly one toggleable node.
            rule.onNode(isToggleable()).performClick()
            until { CompactViewPreference(prefs).compactView }
        }
        // A second launch shows whether the choice is kept: with no toggle this time, the card
        // must show its five compact day buttons.
        openHabits().use {
            waitText("Walk")
            until { dayButtons().fetchSemanticsNodes().size == 5 }
            // Of the five buttons, the one at index 3 is the one the test treats as yesterday, and
            // marking it logs key(1).
            dayButtons()[3].performClick() // yesterday
            until { logs(id) == setOf(key(1)) }
            dayButtons()[3].performClick()
            until { logs(id).isEmpty() }
        }
    }

    @Test
    fun withoutPremiumASecondHabitIsLockedAndCreatingLeadsToThePaywall() {
        seed("First")
        seed("Second")
        openHabits().use {
            // With a second habit and no premium, opening it shows the paywall, and so does
            // creating a habit from the menu.
            click("Second")
            waitText(PAYWALL_TEXT)
        }
        openHabits().use {
            waitText("First")
            clickMenu()
            click("Create habit")
            waitText(PAYWALL_TEXT)
        }
    }

    @Test
    fun detailsShowStreaksAndKeepTheChartChoice() {
        // Logs today and one, two and five days ago. That gives a current streak of 3 (days 0 to
        // 2) and a best streak of 3, because the gap on days 3 and 4 cuts day 5 off, for 4
        // completions in all.
        val id = seed("Swim", 0, 1, 2, 5)
        openHabits().use {
            click("Swim")
            waitText("Current streak")
            assertEquals(4, logs(id).size) // opening the details deletes no log
            until { rule.onAllNodes(hasText("3")).fetchSemanticsNodes().size >= 2 } // current and best streak
            waitText("Total completions")
            until { rule.onAllNodes(hasText("4")).fetchSemanticsNodes().isNotEmpty() } // total
            click("1W")
            // The chosen range and chart type are kept per habit id in the preferences.
            until { ChartUserPreference(prefs).getTimeRange(id) == TimeRange.ONE_WEEK }
            // The rightmost chart-type button is clicked as the line chart.
            chartTypeButtons().last().let { n -> rule.onNode(SemanticsMatcher("line") { it.id == n.id }).performClick() }
            until { ChartUserPreference(prefs).getChartType(id) == ChartType.LINE }
        }
    }

    @Test
    @Config(qualifiers = "+w280dp-xxxhdpi") // nine 110px slots: a 30dp bar is wider than its slot
    fun barsOfANineMonthChartStayInTheirSlotsOnADenseScreen() {
        // A single log for today, with the range set before opening, so the details open on nine
        // months.
        val id = seed("Draw", 0)
        ChartUserPreference(prefs).setTimeRange(id, TimeRange.NINE_MONTHS)
        openHabits().use { scenario ->
            click("Draw")
            waitText("Current streak")
            // Advances the Compose test clock by five seconds so that anything timed in the chart
            // has run its course before the pixels are read.
            rule.mainClock.advanceTimeBy(5_000)
            // isBar sums the absolute per-channel differences at shifts 0, 8 and 16, which are
            // blue, green and red, and ignores alpha. Under 24 counts as bar colour, so an exact
            // match gives 0.
            val colour = HabitColor.getDefault().color.toArgb()
            // Edge pixels blend a bar with its neighbour or with the card: near the colour is a bar.
            fun isBar(pixel: Int) = (0..16 step 8).sumOf { abs((pixel shr it and 255) - (colour shr it and 255)) } < 24
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // The decor view is drawn into its own bitmap because Robolectric renders no
                // frames.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // Each pixel row is read into its own IntArray.
                val rows = (0 until bitmap.height).map { y -> IntArray(bitmap.width).also { bitmap.getPixels(it, 0, bitmap.width, 0, y, bitmap.width, 1) } }
                val bars = rows.maxBy { row -> row.count(::isBar) } // the zero bars' 10px stubs
                // Counts rising edges, where a bar pixel follows a non-bar pixel. For example,
                // ..XX..XX.. gives 2, so 9 means no bar has merged into its neighbour.
                assertEquals(9, (1 until bars.size).count { isBar(bars[it]) && !isBar(bars[it - 1]) })
            }
        }
    }

    /** The bar/line toggle: the unlabelled buttons between the streak cards and the range pills. */
    private fun chartTypeButtons(): List<SemanticsNode> {
        // The search area runs from the bottom of the "Best streak" text down to the top of the 1W
        // pill.
        val top = rule.onNodeWithText("Best streak").fetchSemanticsNode().boundsInRoot.bottom
        val bottom = rule.onNodeWithText("1W").fetchSemanticsNode().boundsInRoot.top
        // Keeps the clickable nodes fully inside that area that carry no text, sorted left to
        // right.
        return rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > top && it.boundsInRoot.bottom < bottom && SemanticsProperties.Text !in it.config }
            .sortedBy { it.boundsInRoot.left }
    }

    @Test
    fun editThenDeleteHabit() {
        seed("Yoga")
        openHabits().use {
            click("Yoga")
            waitText("Current streak")
            clickMenu()
            click("Edit habit")
            waitText("Update")
            rule.onNode(hasSetTextAction()).performTextClearance()
            // After the clearance, the field is empty, and the IME action must not rename the
            // habit.
            rule.onNode(hasSetTextAction()).performImeAction() // Done on an empty name saves nothing
            rule.waitForIdle()
            assertEquals(listOf("Yoga"), names())
            // The field was cleared above, so the new name is the whole text.
            rule.onNode(hasSetTextAction()).performTextInput("Pilates")
            rule.onNodeWithText("Update").performClick()
            until { names() == listOf("Pilates") }
            clickMenu()
            click("Delete habit")
            // The deletion happens only after the confirmation OK is clicked.
            click("OK")
            until { names().isEmpty() }
        }
    }

    @Test
    fun shareChartFiresAnImageShareIntent() {
        seed("Code", 0)
        openHabits().use {
            click("Code")
            until { rule.onAllNodes(hasContentDescription("Share chart")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasContentDescription("Share chart")).performClick()
            click("Share")
            // The shadow application records started activities, so the intent can be read back
            // without any app to receive it.
            val app = shadowOf(context as Application)
            // Every window is redrawn on each poll until an activity start is recorded.
            until { drawWindows(); app.peekNextStartedActivity() != null }
            val chooser = app.nextStartedActivity
            // The chooser wraps an ACTION_SEND with a PNG type and a stream Uri whose authority is
            // the package name plus ".fileprovider", the same authority BitmapSharer builds.
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("image/png", send.type)
            @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("com.ixvilin.pushnote.fileprovider", uri.authority)
        }
    }

    /** Robolectric lays out but does not draw frames: draw every window as the device would. */
    private fun drawWindows() = rule.onAllNodes(isRoot()).fetchSemanticsNodes()
        .mapNotNull { (it.root as? ViewRootForTest)?.view?.rootView }.distinct()
        .forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }

    @Test
    fun calendarMarksAndUnmarksToday() {
        val id = seed("Stretch")
        openHabits().use {
            click("Stretch")
            waitText("Current streak")
            clickMenu()
            click("Edit completions")
            waitText("Completions")
            assertEquals(0, rule.onAllNodesWithText("-1").fetchSemanticsNodes().size) // blank cells are blank
            // Matches clickable nodes showing today's day of the month, such as "9" on the 9th,
            // and onFirst takes the first of them.
            val today = hasText(day(0).get(Calendar.DAY_OF_MONTH).toString()) and hasClickAction()
            rule.onAllNodes(today).onFirst().performClick()
            // Tapping today's cell once adds today's log, and tapping it again removes it.
            until { logs(id) == setOf(key(0)) }
            rule.onAllNodes(today).onFirst().performClick()
            until { logs(id).isEmpty() }
            assertEquals(listOf("Stretch"), names()) // unmarking deletes the log, not the habit
        }
    }

    private companion object {
        /**
         * The title text by which the paywall is recognised on screen.
         */
        const val PAYWALL_TEXT = "PushNote Premium"
    }
}
