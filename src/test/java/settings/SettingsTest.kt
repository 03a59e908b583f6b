/*
 * Checks the settings screen end to end under Robolectric. Each test launches MainActivity as the
 * launcher does, opens settings through Home's Menu, and works the rows with helpers that scroll
 * the list to a row before touching it. Preferences come from PreferencesModule on the application
 * context, so a test can set a value before launch or read one after a tap. Premium state comes
 * from Purchases.sharedInstance.testCustomerInfo, which is cleared after each test. sendFromHome
 * leaves settings with Back and waits for the posted notification, which the tests then inspect.
 */
package settings

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.core.view.WindowCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import autoquit.AutoQuitPreferenceProvider
import com.ixvilin.pushnote.features.MainActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pinnednote.PinnedNotePreferenceProvider
import storage.PreferencesModule

/** Jobs 7 and 21-26, each started at the launcher and reached through Home's Menu. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = PreferencesModule.providePreferences(app)

    /**
     * Notification permission is granted before each test so that sending a note can post a
     * notification.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    @After
    fun unpaid() {
        Purchases.sharedInstance.testCustomerInfo = null
    }

    /**
     * Waits up to 10 seconds for any node whose text contains the string. Matching part of a text
     * lets a title be found inside a longer label, and a timeout fails the test.
     */
    private fun waitText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Scrolls the settings list to the row, then taps it. */
    private fun row(title: String) = rule.onNode(hasScrollAction()).performScrollToNode(hasText(title))

    private fun tap(title: String) {
        row(title)
        rule.onNodeWithText(title).performClick()
        rule.waitForIdle()
    }

    /**
     * Matches a toggleable node that has an ancestor carrying the title text, so the switch of
     * that row is found rather than the title itself.
     */
    private fun switchOf(title: String): SemanticsNodeInteraction {
        row(title)
        return rule.onNode(isToggleable() and hasAnyAncestor(hasText(title)))
    }

    private fun launch() = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
    )

    /**
     * Waits for Menu before tapping it and for General afterwards, so later steps don't run before
     * either screen is shown.
     */
    private fun openSettings() = launch().also {
        waitText("Menu")
        rule.onNodeWithText("Menu").performClick()
        waitText("General")
    }

    /**
     * Goes back the way the system Back key would, through the activity's OnBackPressedDispatcher,
     * then lets Compose settle.
     */
    private fun ActivityScenario<MainActivity>.back() {
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    /** Goes back to Home, sends the note and returns its notification. */
    private fun ActivityScenario<MainActivity>.sendFromHome(note: String, pin: Boolean = false): Notification {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        back()
        waitText("Send")
        // The Pin toggle is tapped before typing, so the note goes out pinned.
        if (pin) rule.onNodeWithContentDescription("Pin").performClick()
        rule.onNode(hasSetTextAction()).performTextInput(note)
        rule.onNodeWithText("Send").performClick()
        // The note is saved and posted off the main thread, so real time has to pass.
        repeat(400) {
            // This allows at most 400 waits of 25 ms, about 10 seconds. Once a notification
            // exists, the remaining passes do nothing.
            if (notifications.allNotifications.isEmpty()) {
                Thread.sleep(25)
                rule.waitForIdle()
            }
        }
        // single fails unless exactly one notification was posted, so each test can send only one
        // note through this helper.
        return notifications.allNotifications.single()
    }

    @Test
    fun menuOpensSettingsWithEveryGroupRowAndValue() {
        // Only Pin new notes is set before launch. The test expects Copy to read on and the other
        // three switches to read off without setting them.
        PinnedNotePreferenceProvider.provide(prefs).value = true
        openSettings().use {
            // row scrolls to each title in turn before the text is checked, so rows far down the
            // list are found too.
            listOf(
                "General", "Habits", "Notes management", "Scheduled notes", "Note history",
                "Copy and edit", "User interface", "Share and support", "Share app", "Send feedback",
                "Rate app", "About", "Terms and conditions", "Privacy policy", "App version", "2.2.5",
            ).forEach { row(it).also { _ -> rule.onNodeWithText(it).assertExists() } }
            switchOf("Edit notes from notification").assertIsOff()
            switchOf("Copy notes from notification").assertIsOn()
            switchOf("Dark theme").assertIsOff()
            switchOf("Auto close after sending").assertIsOff()
            switchOf("Pin new notes automatically").assertIsOn()
        }
    }

    @Test
    fun copySwitchOffDropsCopyFromTheNextNotification() {
        openSettings().use { scenario ->
            tap("Copy notes from notification")
            switchOf("Copy notes from notification").assertIsOff()
            // The note is sent pinned so the notification still has an action to compare. With
            // copying off, the expected list holds no Copy.
            val notification = scenario.sendFromHome("Milk", pin = true)
            // A pinned note still offers Unpin, and only that.
            assertEquals(listOf("Unpin"), notification.actions.map { it.title.toString() })
        }
    }

    @Test
    fun darkThemeSwitchChangesTheThemeAtOnce() {
        openSettings().use { scenario ->
            fun lightBars(): Boolean {
                var light = false
                scenario.onActivity { light = WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars }
                return light
            }
            assertTrue(lightBars())
            tap("Dark theme")
            switchOf("Dark theme").assertIsOn()
            assertFalse(lightBars())
        }
    }

    @Test
    fun premiumSwitchesOpenThePaywallUntilTheEntitlementIsActive() {
        // Read through the provider so the stored value can be checked after each tap.
        val autoQuit = AutoQuitPreferenceProvider.provide(prefs)
        openSettings().use { scenario ->
            tap("Auto close after sending")
            waitText("PushNote Premium")
            // Without the entitlement, the tap opens the paywall instead of turning the switch on,
            // and the stored auto close value stays false.
            assertFalse(autoQuit.value)
            scenario.back()
            tap("Edit notes from notification")
            waitText("PushNote Premium")
            scenario.back()

            // With an active premium entitlement, the same taps turn both switches on and store
            // auto close as true.
            Purchases.sharedInstance.testCustomerInfo = CustomerInfo(mapOf("premium" to EntitlementInfo(isActive = true)))
            tap("Auto close after sending")
            switchOf("Auto close after sending").assertIsOn()
            assertTrue(autoQuit.value)
            tap("Edit notes from notification")
            switchOf("Edit notes from notification").assertIsOn()

            // The Edit action must carry a remote input, so the note can be edited from the
            // notification itself.
            val edit = scenario.sendFromHome("Bye").actions.single { it.title == "Edit" }
            assertTrue(edit.remoteInputs.isNotEmpty())
            var closing = false
            // With auto close on, the activity is expected to finish after sending. The loop waits
            // up to 100 idle passes and stops once isFinishing is true.
            repeat(100) { if (!closing) { rule.waitForIdle(); scenario.onActivity { closing = it.isFinishing } } }
            assertTrue(closing)
            assertEquals("Note sent", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun pinNewNotesSwitchMakesHomeStartPinned() {
        // The first scenario only taps the switch and closes. On a fresh launch, Home's pin
        // control is expected to offer Unpin, meaning new notes start pinned.
        openSettings().use { tap("Pin new notes automatically") }
        launch().use {
            rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("Unpin")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun navigationRowsOpenTheirScreens() {
        // Each row opens a screen recognised by its empty-state text, and Back returns to settings
        // before the next row. A missing text fails through the timeout in waitText.
        openSettings().use { scenario ->
            mapOf(
                "Habits" to "No habits yet",
                "Scheduled notes" to "There are no scheduled notes",
                "Note history" to "No history yet",
            ).forEach { (title, shown) ->
                tap(title)
                waitText(shown)
                scenario.back()
            }
        }
    }

    @Test
    fun externalRowsFireTheirIntents() {
        openSettings().use {
            // shadowOf(app) records the activities that were started. The loop drains any already
            // recorded, so each fired call reads the one its own tap started.
            val started = shadowOf(app)
            while (started.nextStartedActivity != null) Unit
            fun fired(title: String): Intent {
                tap(title)
                return started.nextStartedActivity
            }
            // Share and feedback arrive wrapped in an outer intent that carries the real one as
            // EXTRA_INTENT, as Intent.createChooser builds it. The !! fails the test when that
            // extra is missing.
            fun Intent.inner(): Intent = getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

            fired("Share app").inner().let {
                assertEquals(Intent.ACTION_SEND, it.action)
                assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.packageName))
            }
            assertEquals(Uri.parse("mailto:"), fired("Send feedback").inner().data)
            assertEquals(Intent.ACTION_VIEW, fired("Rate app").action)
            listOf("Terms and conditions", "Privacy policy").forEach {
                // Both legal rows must send their link through a selector with the browser
                // category, so that it opens in a browser app.
                assertTrue(fired(it).selector!!.hasCategory(Intent.CATEGORY_APP_BROWSER))
            }
        }
    }
}
