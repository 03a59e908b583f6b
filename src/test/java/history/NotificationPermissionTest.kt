/*
 * Robolectric tests in which Home sends a note while POST_NOTIFICATIONS is not granted, which
 * leads to the permission screen. openPermissionScreen launches the app the way the launcher does
 * and types and sends a note. answer then taps Allow and plays the system's reply through the
 * activity's permission callback. The tests cover three paths: a grant, a dismissal with Not now,
 * and a denial followed by activity recreation.
 */
package history

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixvilin.pushnote.features.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home sends a note without the notification permission: the permission screen asks for it. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The Application is used for ShadowApplication, which grants permissions and records started
     * activities.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun openPermissionScreen(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        )
        // The only node with a set-text action is the note field.
        rule.onNode(hasSetTextAction()).performTextInput("buy milk")
        rule.onNodeWithText("Send").performClick()
        // No grant has been made, so sending must lead to the permission screen instead of
        // posting.
        rule.onNodeWithText("Allow notifications").assertExists()
        return scenario
    }

    /** Taps Allow and answers the system dialog. */
    private fun answer(scenario: ActivityScenario<MainActivity>, granted: Boolean) {
        rule.onNodeWithText("Allow").performClick()
        // onActivity runs on the main thread. The shadow records the last requestPermissions call,
        // because no real dialog appears under Robolectric.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            // The grant is made before the result is delivered, so any permission check the
            // callback makes already sees it.
            if (granted) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            // The callback is called directly with the recorded request code and permissions, in
            // place of a system dialog.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        }
        rule.waitForIdle()
    }

    @Test
    fun aGrantReturnsToHome() {
        openPermissionScreen().use { scenario ->
            answer(scenario, granted = true)
            // After a grant the permission screen is gone and Home's Send button is back.
            rule.onNodeWithText("Allow notifications").assertDoesNotExist()
            rule.onNodeWithText("Send").assertExists()
        }
    }

    @Test
    fun notNowReturnsToHome() {
        openPermissionScreen().use {
            // Not now dismisses the screen without any permission request.
            rule.onNodeWithContentDescription("Not now").performClick()
            rule.onNodeWithText("Allow notifications").assertDoesNotExist()
            rule.onNodeWithText("Send").assertExists()
        }
    }

    @Test
    fun afterADenialAllowOpensTheNotificationSettingsEvenAfterRecreation() {
        openPermissionScreen().use { scenario ->
            answer(scenario, granted = false)
            // recreate destroys and rebuilds the activity, so the denial must outlive it for Allow
            // to choose the settings path.
            scenario.recreate()
            rule.onNodeWithText("Allow").performClick()
            // After a denial, Allow starts the app notification settings activity instead of
            // asking again.
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(app).nextStartedActivity.action)
        }
    }
}
