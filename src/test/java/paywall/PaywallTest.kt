/*
 * Drives the paywall through MainActivity under Robolectric, with the test fields of
 * Purchases.sharedInstance deciding the offerings, the customer info and whether a purchase is
 * cancelled. Each test sets those fields, then openPaywall launches the app as the launcher would,
 * taps Menu and the Edit notes switch, and checks that the paywall title shows. The tests then
 * assert what the loading, product, purchase and cancel states display. unpaidCustomer clears the
 * fields before and after every test, because the instance is shared and a value left set would
 * carry into the next test.
 */
package paywall

import android.content.Intent
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixvilin.pushnote.features.MainActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val EDIT_NOTES = "Edit notes from notification"
private const val PAYWALL_TITLE = "PushNote Premium"

/** The paywall, opened from Settings' locked "Edit notes" switch, over the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val store = Purchases.sharedInstance
    /**
     * There are two packages, with amounts in millionths of a dollar, so 4_990_000 is 4.99. Only
     * the yearly package carries a SubscriptionOption.
     */
    private val offerings = Offerings(
        Offering(
            listOf(
                Package("monthly", PackageType.MONTHLY, StoreProduct(Price("$4.99", 4_990_000, "USD"))),
                Package("yearly", PackageType.ANNUAL, StoreProduct(Price("$39.99", 39_990_000, "USD"), SubscriptionOptions(SubscriptionOption()))),
            )
        )
    )

    @Before
    @After
    fun unpaidCustomer() {
        store.testOfferings = null
        store.testCustomerInfo = null
        store.testPurchaseCancelled = false
    }

    /**
     * Returns the scenario so the caller can close it with use. The title check fails the test at
     * once if the switch did not lead to the paywall.
     */
    private fun openPaywall(): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val scenario = ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        )
        rule.onNodeWithText("Menu").performClick()
        clickEditNotesSwitch()
        rule.onNodeWithText(PAYWALL_TITLE).assertExists()
        return scenario
    }

    private fun clickEditNotesSwitch() {
        // Scrolls the settings list until the row is on screen, so the tap that follows can reach
        // it.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(EDIT_NOTES))
        rule.onNodeWithText(EDIT_NOTES).performClick()
    }

    @Test
    fun withoutOfferingsItStaysLoadingAndRetryAsksAgain() {
        // With no offerings set, no product row appears. The test then sets offerings and presses
        // Retry, and expects Yearly to appear, so Retry must ask the store again.
        openPaywall().use {
            rule.onNodeWithText("Yearly").assertDoesNotExist()
            store.testOfferings = offerings
            rule.onNodeWithText("Retry").performClick()
            rule.onNodeWithText("Yearly").assertExists()
        }
    }

    @Test
    fun productsShowWithTheSavingAndTheSelectionChanges() {
        store.testOfferings = offerings
        openPaywall().use {
            // The saving compares the yearly price with twelve monthly payments: 12 × 4.99 =
            // 59.88, and 39.99 / 59.88 ≈ 0.67, which is about a third less.
            listOf("$4.99", "$39.99", "Save %33", "USD 59.88", "Free trial").forEach { rule.onNodeWithText(it).assertExists() }
            // Yearly starts selected. After Monthly is tapped, Monthly is selected and Yearly is
            // checked as no longer selected.
            rule.onNodeWithText("Yearly").assertIsSelected()
            rule.onNodeWithText("Monthly").performClick()
            rule.onNodeWithText("Monthly").assertIsSelected()
            rule.onNodeWithText("Yearly").assertIsNotSelected()
        }
    }

    @Test
    fun onlyAPurchaseWithTheEntitlementLeavesThePaywallAndUnlocksPremium() {
        store.testOfferings = offerings
        // This customer info holds no entitlements, so the purchase completes but the paywall
        // title must still show.
        store.testCustomerInfo = CustomerInfo(emptyMap())
        openPaywall().use {
            rule.onNodeWithText("Subscribe").performClick()
            rule.onNodeWithText(PAYWALL_TITLE).assertExists()

            // Once the premium entitlement is active, the same purchase closes the paywall.
            store.testCustomerInfo = CustomerInfo(mapOf("premium" to EntitlementInfo(isActive = true)))
            rule.onNodeWithText("Subscribe").performClick()
            rule.onNodeWithText(PAYWALL_TITLE).assertDoesNotExist()
            // Unlocked: the premium switch now turns on instead of opening the paywall.
            clickEditNotesSwitch()
            rule.onNodeWithText(PAYWALL_TITLE).assertDoesNotExist()
        }
    }

    @Test
    fun aUserCancelDoesNothingAndAnErrorOffersRetry() {
        store.testOfferings = offerings
        openPaywall().use {
            // A cancelled purchase must show no Retry. The purchase after it is not cancelled, but
            // the customer info is still null from unpaidCustomer, and that attempt is expected to
            // offer Retry.
            store.testPurchaseCancelled = true
            rule.onNodeWithText("Subscribe").performClick()
            rule.onNodeWithText("Retry").assertDoesNotExist()

            store.testPurchaseCancelled = false
            rule.onNodeWithText("Subscribe").performClick()
            rule.onNodeWithText("Retry").assertExists()
        }
    }
}
