/*
 * The billing period of a subscription, either monthly or yearly.
 */
package app.purchase

enum class SubscriptionPeriod {
    MONTHLY,
    YEARLY
}
