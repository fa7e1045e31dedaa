/*
 * Callbacks a BillingConnector posts to the main thread; onProductsFetched and
 * onPurchasedProductsFetched may each arrive once per product type.
 */
package com.bellario.inapppurchases

import com.bellario.inapppurchases.enums.ProductType
import com.bellario.inapppurchases.models.BillingResponse
import com.bellario.inapppurchases.models.ProductInfo
import com.bellario.inapppurchases.models.PurchaseInfo

/** What a [BillingConnector] reports, on the main thread. */
interface BillingEventListener {
    fun onProductsFetched(productDetails: List<ProductInfo>)
    fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>)
    /**
     * Receives only completed purchases with verified signatures, before any auto-consume or
     * auto-acknowledge.
     */
    fun onProductsPurchased(purchases: List<PurchaseInfo>)
    fun onPurchaseAcknowledged(purchase: PurchaseInfo)
    fun onPurchaseConsumed(purchase: PurchaseInfo)
    fun onBillingError(billingConnector: BillingConnector, response: BillingResponse)
}
