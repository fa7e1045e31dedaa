/*
 * Wraps a store Purchase, exposing its token and first product id.
 */
package com.bellario.inapppurchases.models

import com.android.billingclient.api.Purchase

/** A purchase the store reported, with the product bought and its purchase token. */
data class PurchaseInfo(val purchase: Purchase) {
    /**
     * first() throws if the purchase lists no products.
     */
    val product: String get() = purchase.products.first()
    val purchaseToken: String get() = purchase.purchaseToken
}
