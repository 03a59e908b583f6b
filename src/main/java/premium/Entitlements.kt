package premium

import app.billing.BillingConfig
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

/**
 * The premium gate: unlocked only while the billing service reports the customer's premium
 * entitlement as active. RevenueCat sends the customer when the listener is set and after each
 * change, such as a purchase.
 */
object Entitlements {

    @Volatile
    private var customerInfo: CustomerInfo? = null

    val isUnlocked: Boolean
        get() = customerInfo?.entitlements?.get(BillingConfig.Entitlement.identifier())?.isActive == true

    init {
        Purchases.sharedInstance.updatedCustomerInfoListener = UpdatedCustomerInfoListener { customerInfo = it }
    }
}
