/*
 * Turns Amazon Appstore purchasing callbacks into calls on a LocalAmazonPurchaseLister and into
 * flags on the shared Utils object. A purchase starts in amazonPurchaseItem, which sets
 * Utils.purchaseInProgress before calling PurchasingService.purchase. The result arrives later in
 * onPurchaseResponse, which clears that flag for some statuses and forwards the response.
 * setupAmazonIAP has to run before purchases or product data requests, because only the listener
 * it registers receives their responses. Purchase update responses change Utils flags and, on
 * failure, call the error callback.
 */
package com.bellario.inapppurchases.amazon

import android.content.Context
import android.text.TextUtils
import com.amazon.device.iap.PurchasingListener
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.ProductType
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.Receipt
import com.amazon.device.iap.model.UserDataResponse

/**
 * Wraps the Amazon Appstore [PurchasingService]: starts purchases,
 * requests product data and forwards purchase and purchase update
 * events to a [LocalAmazonPurchaseLister].
 *
 * Call [setupAmazonIAP] to register the [PurchasingListener]
 * with the Amazon Appstore and receive events.
 */
class SamplePurchasingListener(private val context: Context) {

    fun amazonPurchaseItem(skuID: String?) {
        // A null or empty SKU is ignored with no callback; otherwise the flag is set first, so it
        // is already true when the asynchronous response clears it.
        if (!TextUtils.isEmpty(skuID)) {
            Utils.purchaseInProgress = true
            PurchasingService.purchase(skuID)
        }
    }

    fun getProductData(skuSet: MutableSet<String>) {
        // Results arrive asynchronously in onProductDataResponse and are handed to the local
        // listener unchanged.
        PurchasingService.getProductData(skuSet)
    }

    fun setupAmazonIAP(localListener: LocalAmazonPurchaseLister) {
        // The anonymous listener captures localListener, so every later callback goes to the
        // object passed in here.
        PurchasingService.registerListener(context, object : PurchasingListener {
            // User data responses are received but cause no callback and no flag change.
            override fun onUserDataResponse(userDataResponse: UserDataResponse) {

            }

            override fun onProductDataResponse(productDataResponse: ProductDataResponse) {

                localListener.onGetProductData(productDataResponse)

            }

            override fun onPurchaseResponse(response: PurchaseResponse) {
                // Only SUCCESSFUL, ALREADY_PURCHASED, FAILED and INVALID_SKU clear
                // purchaseInProgress; NOT_SUPPORTED and any unlisted status leave it true.
                when (response.requestStatus) {
                    PurchaseResponse.RequestStatus.SUCCESSFUL -> {
                        // Fulfillment is reported to the Appstore before the local listener runs.
                        PurchasingService.notifyFulfillment(
                            response.receipt.receiptId,
                            FulfillmentResult.FULFILLED
                        )
                        Utils.purchaseInProgress = false

                        // The boolean becomes isSVOD: true for SUBSCRIPTION receipts and false for
                        // CONSUMABLE or ENTITLED. Any other product type gets no success callback.
                        when (response.receipt.productType) {
                            ProductType.SUBSCRIPTION -> {
                                localListener.onPurchaseSuccess(response, true)
                            }
                            ProductType.CONSUMABLE, ProductType.ENTITLED -> {
                                localListener.onPurchaseSuccess(response, false)
                            }
                        }
                    }
                    // Handled like success, with fulfillment and the cleared flag, but reported
                    // through onAlreadyPurchaseSuccess.
                    PurchaseResponse.RequestStatus.ALREADY_PURCHASED -> {
                        PurchasingService.notifyFulfillment(
                            response.receipt.receiptId,
                            FulfillmentResult.FULFILLED
                        )
                        Utils.purchaseInProgress = false
                        when (response.receipt.productType) {
                            ProductType.SUBSCRIPTION -> {
                                localListener.onAlreadyPurchaseSuccess(response, true)
                            }
                            ProductType.CONSUMABLE, ProductType.ENTITLED -> {
                                localListener.onAlreadyPurchaseSuccess(response, false)
                            }
                        }
                    }

                    PurchaseResponse.RequestStatus.NOT_SUPPORTED, PurchaseResponse.RequestStatus.INVALID_SKU, PurchaseResponse.RequestStatus.FAILED -> {
                        // All three statuses reach onPurchaseError. Only FAILED and INVALID_SKU
                        // reset purchaseType to empty and clear purchaseInProgress; NOT_SUPPORTED
                        // leaves both as they were.
                        if (response.requestStatus == PurchaseResponse.RequestStatus.FAILED || response.requestStatus == PurchaseResponse.RequestStatus.INVALID_SKU) {
                            Utils.purchaseType = ""
                            Utils.purchaseInProgress = false
                        }
                        localListener.onPurchaseError(response)
                    }
                    else -> {

                    }
                }
            }

            override fun onPurchaseUpdatesResponse(purchaseUpdatesResponse: PurchaseUpdatesResponse) {
                // SUCCESSFUL, FAILED and NOT_SUPPORTED all set isGetSubscriptionAPICompleted; any
                // other status changes no flag.
                when (purchaseUpdatesResponse.requestStatus) {
                    PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL -> {

                        // hasActiveSubscription is set false only when a successful page has no
                        // receipts. A non-empty list leaves it as it was.
                        if (purchaseUpdatesResponse.receipts.size > 0) {
                            for (item: Receipt in purchaseUpdatesResponse.receipts) {
                                // Receipts with a null product type are skipped.
                                item.productType?.let {
                                    when (it) {
                                        ProductType.SUBSCRIPTION -> {
                                        }
                                        ProductType.CONSUMABLE, ProductType.ENTITLED -> {
                                        }
                                    }
                                }
                            }
                        } else {
                            Utils.hasActiveSubscription = false
                        }

                        // Another page is requested with reset false so it continues from the last
                        // position. The completed flag is still set true for this page before that
                        // next response arrives.
                        if (purchaseUpdatesResponse.hasMore()) {
                            PurchasingService.getPurchaseUpdates(false)
                        }
                        Utils.isGetSubscriptionAPICompleted = true
                    }

                    PurchaseUpdatesResponse.RequestStatus.FAILED -> {
                        // Failure also clears hasActiveSubscription and marks the query completed,
                        // so isGetSubscriptionAPICompleted becomes true whether or not the query
                        // worked.
                        Utils.hasActiveSubscription = false
                        Utils.isGetSubscriptionAPICompleted = true
                        localListener.onPurchaseUpdatesResponseError(purchaseUpdatesResponse)
                    }
                    PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED -> {
                        Utils.hasActiveSubscription = false
                        Utils.isGetSubscriptionAPICompleted = true
                        localListener.onPurchaseUpdatesResponseError(purchaseUpdatesResponse)
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * Callbacks the wrapper delivers to the app; isSVOD is true only for subscription receipts.
     */
    interface LocalAmazonPurchaseLister {
        fun onPurchaseError(response: PurchaseResponse)
        fun onPurchaseSuccess(response: PurchaseResponse, isSVOD: Boolean)
        fun onAlreadyPurchaseSuccess(response: PurchaseResponse, isSVOD: Boolean)
        fun onGetProductData(response: ProductDataResponse)
        fun onPurchaseUpdateResponse(
            response: PurchaseUpdatesResponse,
            isSVOD: Boolean
        )

        fun onPurchaseUpdatesResponseError(response: PurchaseUpdatesResponse)
    }
}
