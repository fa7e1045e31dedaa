/*
 * Holds process-wide mutable purchase and subscription-status flags, set by the purchasing
 * listener.
 */
package com.bellario.inapppurchases.amazon

object Utils {
    var purchaseInProgress = false

    var isGetSubscriptionAPICompleted = false

    var hasActiveSubscription = false

    var purchaseType = ""

}
