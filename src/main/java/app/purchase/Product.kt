/*
 * Holds one subscription offer's display data for the paywall, including price strings.
 */
package app.purchase

data class Product(
    val id: String,
    val type: SubscriptionPeriod,
    val formattedPrice: String,
    val fullPrice: String? = null,
    val savingsPercentage: String? = null,
    val hasFreeTrial: Boolean? = false
)
