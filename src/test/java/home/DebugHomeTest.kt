package home

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixvilin.pushnote.features.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import storage.HistoryDatabaseModule

@RunWith(RobolectricTestRunner::class)
class DebugHomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun debug() {
        ShadowLog.stream = System.out
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java)).use {
            rule.waitForIdle()
            rule.onNode(hasSetTextAction()).performTextInput("Buy milk")
            rule.waitForIdle()
            println("TREE1 " + rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().size)
            rule.onNodeWithText("Send").performClick()
            for (i in 0..20) { rule.waitForIdle(); Thread.sleep(100) }
            val dao = HistoryDatabaseModule.provideHistoryDatabase(app).historyDao()
            println("ROWS " + runBlocking { dao.observeUnscheduledOrBefore(Long.MAX_VALUE).first() })
            println("NOTIFS " + shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        }
    }
}
