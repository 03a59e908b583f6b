package app.billing

object BillingConfig {
    /** The RevenueCat entitlement that unlocks premium. */
    object Entitlement {
        fun identifier(): String = "premium"
    }
}
