// Stand-in for RevenueCat's customer models (com.revenuecat.purchases): the entitlements by id.
package com.revenuecat.purchases

class CustomerInfo(val entitlements: Map<String, EntitlementInfo>)

class EntitlementInfo(val isActive: Boolean)
