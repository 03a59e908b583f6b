// Stand-in for RevenueCat's offering models (com.revenuecat.purchases): only what the paywall reads.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val current: Offering?)

class Offering(val availablePackages: List<Package>)

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)

enum class PackageType { MONTHLY, ANNUAL }
