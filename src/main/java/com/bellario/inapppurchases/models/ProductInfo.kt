/*
 * A read-only view over the store's ProductDetails; each property reads the wrapped object on
 * every access.
 */
package com.bellario.inapppurchases.models

import com.android.billingclient.api.ProductDetails

/** A product as the store offers it: a one-time price, or the base plans of a subscription. */
data class ProductInfo(val productDetails: ProductDetails) {
    val product: String get() = productDetails.productId
    /**
     * Null when the product has no one-time offer.
     */
    val oneTimePurchaseOfferFormattedPrice: String? get() = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
    val subscriptionOfferDetails: List<SubscriptionOffer>
        get() = productDetails.subscriptionOfferDetails.orEmpty().map {
            SubscriptionOffer(it.basePlanId, it.offerToken, it.pricingPhases.pricingPhaseList)
        }

    data class SubscriptionOffer(
        val basePlanId: String,
        val offerToken: String,
        val pricingPhases: List<ProductDetails.PricingPhase>,
    )
}
