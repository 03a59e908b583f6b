// Stand-in for RevenueCat's store models (com.revenuecat.purchases.models): only what the paywall reads.
package com.revenuecat.purchases.models

class StoreProduct(val price: Price, val subscriptionOptions: SubscriptionOptions? = null)

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class SubscriptionOptions(val freeTrial: SubscriptionOption?)

class SubscriptionOption

class StoreTransaction
