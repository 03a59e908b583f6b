// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases), whose billing service is not
// served here. It answers as for an unpaid customer: loading offerings fails and a purchase fails,
// unless a test's own call set testOfferings / testCustomerInfo. Answers come later on the main
// thread, as the real service's do. Only the members the app calls.
package com.revenuecat.purchases

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor() {

    /** Told the customer when set, and again after each change. */
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            value?.onReceived(customer())
        }

    /** Set by a test: the offerings the store answers with. Null: loading them fails. */
    var testOfferings: Offerings? = null

    /** Set by a test: the customer the store knows. Null: an unpaid customer, and a purchase fails. */
    var testCustomerInfo: CustomerInfo? = null
        set(value) {
            field = value
            updatedCustomerInfoListener?.onReceived(customer())
        }

    /** Set by a test: a purchase ends as cancelled by the user. */
    var testPurchaseCancelled = false

    internal fun customer() = testCustomerInfo ?: CustomerInfo(emptyMap())

    companion object {
        @JvmStatic
        val sharedInstance = Purchases()
    }
}

private fun later(answer: () -> Unit) {
    Handler(Looper.getMainLooper()).post(answer)
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    val offerings = testOfferings
    later { if (offerings != null) onSuccess(offerings) else onError(PurchasesError("The store could not be reached.")) }
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    val customer = testCustomerInfo
    val cancelled = testPurchaseCancelled
    later {
        when {
            cancelled -> onError(PurchasesError("Purchase was cancelled."), true)
            customer == null -> onError(PurchasesError("The store could not be reached."), false)
            else -> {
                updatedCustomerInfoListener?.onReceived(customer)
                onSuccess(null, customer)
            }
        }
    }
}

class PurchasesError(val message: String)

class PurchaseParams private constructor() {
    class Builder(activity: Activity, packageToPurchase: Package) {
        fun build() = PurchaseParams()
    }
}
