/*
 * Loads the store's subscription offerings through the RevenueCat SDK, turns them into paywall
 * products, and runs purchases. Loading starts in the constructor: success fills availablePackages
 * and moves state to ProductSelection with the yearly product preselected, while failure reports
 * to Crashlytics and emits a Retry event. The UI reads readOnlyState and eventFlow, may change the
 * selection through updateSelection, and calls purchase with a product taken from that state.
 * purchase maps the product's id back to a stored Package, and completion sets PurchaseSuccess
 * only when the configured entitlement is active.
 */
package app.purchase

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.EventLogger
import app.billing.BillingConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvilin.pushnote.util.GetOfferingsException
import com.ixvilin.pushnote.util.PurchaseException
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.models.StoreTransaction
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PurchaseViewModel(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val eventLogger: EventLogger
) : ViewModel() {
    /**
     * Stays Loading until a load yields a yearly product, so a load with no usable packages leaves
     * the screen in this state.
     */
    private val state: MutableStateFlow<PurchaseState> = MutableStateFlow(PurchaseState.Loading)

    val readOnlyState: StateFlow<PurchaseState> = state

    /**
     * Has no replay or buffer, so a Retry emitted while nothing collects eventFlow is dropped.
     */
    private val events = MutableSharedFlow<PurchaseEvent>()
    val eventFlow: SharedFlow<PurchaseEvent> = events.asSharedFlow()

    /**
     * Keeps the SDK packages so purchase can find the Package for a Product by id. Each successful
     * load appends to it.
     */
    private val availablePackages = mutableListOf<Package>()

    init {
        loadOfferings()
    }

    /** Asks the store for the offerings; the paywall's Retry asks again after a failure. */
    fun loadOfferings() {
        Purchases.sharedInstance.getOfferingsWith(
            ::onOfferingsError,
            ::onOfferingsLoaded
        )
    }

    /**
     * Records the SDK error message and asks the UI, through a Retry event, to offer another
     * attempt.
     */
    private fun onOfferingsError(error: PurchasesError) {
        firebaseCrashlytics.recordException(GetOfferingsException(error.message))
        viewModelScope.launch {
            events.emit(PurchaseEvent.Retry)
        }
    }

    private fun onOfferingsLoaded(offerings: Offerings) {
        // A null current offering or an empty package list ends the call here, with no state
        // change, event or report.
        offerings.current?.availablePackages?.takeIf(List<Package>::isNotEmpty)
            ?.let { packages ->
                availablePackages.addAll(packages)
                val products = buildProducts(packages)
                // The yearly product is preselected and is required: without an annual package the
                // else branch records an exception and the state stays as it was.
                val selectedProduct =
                    products.find { product -> product.type == SubscriptionPeriod.YEARLY }
                if (products.isNotEmpty() && selectedProduct != null) {
                    state.update {
                        PurchaseState.ProductSelection(products, selectedProduct)
                    }
                    eventLogger.log(AnalyticsEvent.ProductsLoaded)
                } else {
                    firebaseCrashlytics.recordException(GetOfferingsException("Products are empty: $offerings"))
                }
            }
    }

    /**
     * Truncates toward zero. For example, a monthly price of 9.99 and a yearly price of 59.99 give
     * a twelve-month total of 119.88, and 59.89 / 119.88 * 100 ≈ 49.96, which becomes 49.
     */
    private fun savingsPercentage(monthlyPrice: Double, yearlyPrice: Double): Int =
        when {
            // A monthly price of 0.0, which is also the value used when there is no monthly
            // package, returns 0 instead of dividing by zero.
            monthlyPrice == 0.0 -> 0
            else -> {
                val monthlyTotal = monthlyPrice * 12
                ((monthlyTotal - yearlyPrice) / monthlyTotal * 100).toInt()
            }
        }

    private fun buildProducts(packages: List<Package>): List<Product> {
        // Only the first MONTHLY and the first ANNUAL package are used and other types are
        // ignored. The list puts the monthly product before the yearly one.
        val monthlyPackage: Package? =
            packages.find { presentedOfferingContext -> presentedOfferingContext.packageType == PackageType.MONTHLY }
        val annualPackage: Package? =
            packages.find { presentedOfferingContext -> presentedOfferingContext.packageType == PackageType.ANNUAL }
        val products = mutableListOf<Product>()
        monthlyPackage?.let { product ->
            products.add(
                Product(
                    id = product.identifier,
                    type = SubscriptionPeriod.MONTHLY,
                    formattedPrice = product.product.price.formatted,
                    hasFreeTrial = product.product.subscriptionOptions?.freeTrial != null
                )
            )
        }
        annualPackage?.let { product ->
            val monthlyPrice = monthlyPackage?.product?.price?.amountMicros?.div(1_000_000.0) ?: 0.0
            val annualPrice = product.product.price.amountMicros.div(1_000_000.0)
            // Full price is what twelve monthly payments would cost
            val fullAnnualPrice = monthlyPrice * 12
            // Rounds to two decimals, which also hides binary noise: 9.99 * 12 gives a double near
            // 119.88, and this step stores it as 119.88.
            val annualPriceRounded =
                BigDecimal(fullAnnualPrice).setScale(2, RoundingMode.HALF_EVEN).toDouble()
            products.add(
                Product(
                    id = product.identifier,
                    type = SubscriptionPeriod.YEARLY,
                    formattedPrice = product.product.price.formatted,
                    fullPrice = "${product.product.price.currencyCode} $annualPriceRounded",
                    savingsPercentage = "%${savingsPercentage(monthlyPrice, annualPrice)}",
                    hasFreeTrial = product.product.subscriptionOptions?.freeTrial != null
                )
            )
        }
        return products
    }

    private fun onPurchaseCompleted(
        transaction: StoreTransaction?,
        customerInfo: CustomerInfo
    ) {
        // A purchase the store completed still leaves the state unchanged unless this entitlement
        // exists and is active.
        val entitlement = customerInfo.entitlements[BillingConfig.Entitlement.identifier()]
        if (entitlement != null && entitlement.isActive) {
            state.update { PurchaseState.PurchaseSuccess }
        }
    }

    /**
     * A cancellation by the user is silent; any other error is reported and triggers Retry.
     */
    private fun onPurchaseError(error: PurchasesError, userCancelled: Boolean) {
        if (!userCancelled) {
            firebaseCrashlytics.recordException(PurchaseException(error.message))
            viewModelScope.launch {
                events.emit(PurchaseEvent.Retry)
            }
        }
    }

    /**
     * Replaces the state with the list and selection given by the caller, without checking them
     * against availablePackages.
     */
    fun updateSelection(products: List<Product>, selectedProduct: Product) {
        state.update { PurchaseState.ProductSelection(products, selectedProduct) }
    }

    fun purchase(activity: Activity, selectedProduct: Product) {
        eventLogger.log(AnalyticsEvent.PurchaseStarted)
        // If no stored package has the product's id, no purchase starts, although PurchaseStarted
        // has already been logged.
        availablePackages
            .find { offering -> offering.identifier == selectedProduct.id }
            ?.let { offering ->
                Purchases.sharedInstance.purchaseWith(
                    PurchaseParams.Builder(activity, offering).build(),
                    ::onPurchaseError,
                    ::onPurchaseCompleted
                )
            }
    }
}
