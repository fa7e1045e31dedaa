/*
 * The builder-style setters must run before connect(), because its setup callback reads the id
 * lists to query product details and owned purchases for both product types. Product details land
 * in fetchedProducts, and purchase() and subscribe() need them there before they can launch the
 * store's flow. The flow's outcome returns through onPurchasesUpdated, which keeps only completed,
 * verified purchases and may auto-consume or auto-acknowledge them. Every failure passes through
 * error(), which maps the store's code to an ErrorType, and every event, errors included, goes out
 * through report().
 */
package com.bellario.inapppurchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bellario.inapppurchases.enums.ErrorType
import com.bellario.inapppurchases.enums.ProductType
import com.bellario.inapppurchases.models.BillingResponse
import com.bellario.inapppurchases.models.ProductInfo
import com.bellario.inapppurchases.models.PurchaseInfo
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import timber.log.Timber

/**
 * Google Play Billing for the app's consumable token packs and subscriptions: connects, fetches
 * the products and the user's purchases, buys, and acknowledges or consumes what was bought. A
 * purchase counts only when its signature verifies against the app's licence key. Events reach the
 * listener through the main thread's queue, so a listener set right after connect() hears them all.
 */
class BillingConnector(context: Context, private val base64Key: String) {

    /**
     * Kept as the application context, so the client built in connect() holds no Activity that was
     * passed in.
     */
    private val context = context.applicationContext
    /**
     * Queried as one-time (INAPP) products at setup, and also the set of ids that autoConsume
     * consumes after purchase.
     */
    private var consumableIds = listOf<String>()
    private var subscriptionIds = listOf<String>()
    /**
     * Both flags only take effect in onPurchasesUpdated, for purchases made while connected.
     */
    private var shouldAutoAcknowledge = false
    private var shouldAutoConsume = false
    private var logging = false
    private var listener: BillingEventListener? = null
    private var billingClient: BillingClient? = null
    /**
     * Keyed by product id and filled only by fetchProducts; a later fetch overwrites an id already
     * here.
     */
    private val fetchedProducts = mutableMapOf<String, ProductDetails>()
    /**
     * Every listener callback is posted here, so listeners always run on the main thread whatever
     * thread the billing callbacks use.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setConsumableIds(ids: List<String>) = apply { consumableIds = ids }

    fun setSubscriptionIds(ids: List<String>) = apply { subscriptionIds = ids }

    fun autoAcknowledge() = apply { shouldAutoAcknowledge = true }

    fun autoConsume() = apply { shouldAutoConsume = true }

    fun enableLogging() = apply { logging = true }

    fun setBillingEventListener(listener: BillingEventListener) {
        this.listener = listener
    }

    /**
     * Builds a new client, routes the store's purchase updates to onPurchasesUpdated, and allows
     * pending purchases for one-time products.
     */
    fun connect() = apply {
        val client = BillingClient.newBuilder(context)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                log("setup finished: ${result.responseCode} ${result.debugMessage}")
                // A failed setup stops here after reporting, so no products or purchases are
                // fetched.
                if (result.responseCode != BillingResponseCode.OK) return error(result)
                // These four requests run asynchronously and independently, so the listener may
                // hear products and owned purchases in any order, once per product type.
                fetchProducts(BillingClient.ProductType.INAPP, consumableIds)
                fetchProducts(BillingClient.ProductType.SUBS, subscriptionIds)
                fetchPurchases(BillingClient.ProductType.INAPP, ProductType.INAPP)
                fetchPurchases(BillingClient.ProductType.SUBS, ProductType.SUBS)
            }

            override fun onBillingServiceDisconnected() {
                // billingClient is kept, so later calls go through readyClient's isReady check and
                // report CLIENT_NOT_READY while disconnected.
                error(ErrorType.CLIENT_DISCONNECTED, "The billing service disconnected", BillingResponseCode.SERVICE_DISCONNECTED)
            }
        })
    }

    /**
     * One-time products carry no offer token.
     */
    fun purchase(activity: Activity, productId: String) = launchBillingFlow(activity, productId, null)

    fun subscribe(activity: Activity, productId: String, selectedOfferIndex: Int) {
        // The index counts the product's offers in the store's order, the same order
        // ProductInfo.subscriptionOfferDetails lists. For example, a product with two offers
        // accepts 0 or 1, while 2 or a product not yet fetched reports PRODUCT_NOT_EXIST.
        val offer = fetchedProducts[productId]?.subscriptionOfferDetails?.getOrNull(selectedOfferIndex)
            ?: return error(ErrorType.PRODUCT_NOT_EXIST, "No offer $selectedOfferIndex for $productId", BillingResponseCode.ITEM_UNAVAILABLE)
        launchBillingFlow(activity, productId, offer.offerToken)
    }

    /**
     * With autoConsume off, the app calls this itself; success is reported as onPurchaseConsumed.
     */
    fun consumePurchase(purchase: PurchaseInfo) {
        val client = readyClient() ?: return
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result, _ ->
            if (result.responseCode == BillingResponseCode.OK) report { onPurchaseConsumed(purchase) }
            else error(ErrorType.CONSUME_ERROR, result.debugMessage, result.responseCode)
        }
    }

    /**
     * Until connect() runs again, every call needing the client reports CLIENT_NOT_READY.
     */
    fun release() {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * Reports CLIENT_NOT_READY and yields null both when no client exists and when it is not
     * ready, so callers simply return.
     */
    private fun readyClient(): BillingClient? = billingClient?.takeIf { it.isReady }
        ?: null.also { error(ErrorType.CLIENT_NOT_READY, "The billing client is not ready", BillingResponseCode.SERVICE_DISCONNECTED) }

    private fun fetchProducts(type: String, ids: List<String>) {
        // An empty id list sends no query, so no onProductsFetched call comes for that type.
        if (ids.isEmpty()) return
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        readyClient()?.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, details ->
            if (result.responseCode != BillingResponseCode.OK) return@queryProductDetailsAsync error(result)
            details.forEach { fetchedProducts[it.productId] = it }
            report { onProductsFetched(details.map { ProductInfo(it) }) }
        }
    }

    private fun fetchPurchases(type: String, productType: ProductType) {
        // Unlike onPurchasesUpdated, this keeps purchases of any purchaseState and never consumes
        // or acknowledges; only a failed signature drops one.
        readyClient()?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode != BillingResponseCode.OK) {
                return@queryPurchasesAsync error(ErrorType.FETCH_PURCHASED_PRODUCTS_ERROR, result.debugMessage, result.responseCode)
            }
            report { onPurchasedProductsFetched(productType, purchases.filter(::isSignatureValid).map { PurchaseInfo(it) }) }
        }
    }

    /**
     * The returned result only says whether the store's screen opened; the purchase itself arrives
     * later at onPurchasesUpdated.
     */
    private fun launchBillingFlow(activity: Activity, productId: String, offerToken: String?) {
        val client = readyClient() ?: return
        val details = fetchedProducts[productId]
            ?: return error(ErrorType.PRODUCT_NOT_EXIST, "$productId was not fetched from the store", BillingResponseCode.ITEM_UNAVAILABLE)
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            .apply { offerToken?.let { setOfferToken(it) } }.build()
        val result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
        if (result.responseCode != BillingResponseCode.OK) error(result)
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingResponseCode.OK) return error(result)
        // Pending purchases and those with a signature that does not verify are dropped here.
        val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && isSignatureValid(it) }
        if (bought.isEmpty()) return
        // This is posted before any consume or acknowledge starts, so the listener sees
        // onProductsPurchased first.
        report { onProductsPurchased(bought.map { PurchaseInfo(it) }) }
        bought.forEach { purchase ->
            val info = PurchaseInfo(purchase)
            // Only the first matching branch runs. With both flags on, a product in consumableIds
            // is consumed and not separately acknowledged, while a subscription is acknowledged
            // only if the store has not already done so.
            when {
                shouldAutoConsume && info.product in consumableIds -> consumePurchase(info)
                shouldAutoAcknowledge && !purchase.isAcknowledged -> acknowledge(info)
            }
        }
    }

    private fun acknowledge(purchase: PurchaseInfo) {
        val client = readyClient() ?: return
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result ->
            if (result.responseCode == BillingResponseCode.OK) report { onPurchaseAcknowledged(purchase) }
            else error(ErrorType.ACKNOWLEDGE_ERROR, result.debugMessage, result.responseCode)
        }
    }

    /** The store signs each purchase; it is genuine only if that signature checks out with the licence key. */
    private fun isSignatureValid(purchase: Purchase): Boolean = runCatching {
        // The key is decoded from base64Key as an X.509 public key on every call.
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)))
        // Any exception from decoding, a bad key or verification becomes false through
        // getOrDefault.
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            update(purchase.originalJson.toByteArray())
            verify(Base64.decode(purchase.signature, Base64.DEFAULT))
        }
    }.getOrDefault(false).also { if (!it) log("signature check failed for ${purchase.products}") }

    /**
     * Maps the store's code to an ErrorType; for example, USER_CANCELED maps to
     * ErrorType.USER_CANCELED, and codes not listed, such as ERROR, map to ErrorType.ERROR.
     */
    private fun error(result: BillingResult) {
        val type = when (result.responseCode) {
            BillingResponseCode.USER_CANCELED -> ErrorType.USER_CANCELED
            BillingResponseCode.SERVICE_UNAVAILABLE -> ErrorType.SERVICE_UNAVAILABLE
            BillingResponseCode.SERVICE_DISCONNECTED -> ErrorType.CLIENT_DISCONNECTED
            BillingResponseCode.BILLING_UNAVAILABLE -> ErrorType.BILLING_UNAVAILABLE
            BillingResponseCode.ITEM_UNAVAILABLE -> ErrorType.ITEM_UNAVAILABLE
            BillingResponseCode.DEVELOPER_ERROR -> ErrorType.DEVELOPER_ERROR
            BillingResponseCode.ITEM_ALREADY_OWNED -> ErrorType.ITEM_ALREADY_OWNED
            BillingResponseCode.ITEM_NOT_OWNED -> ErrorType.ITEM_NOT_OWNED
            else -> ErrorType.ERROR
        }
        error(type, result.debugMessage, result.responseCode)
    }

    private fun error(type: ErrorType, message: String, responseCode: Int) {
        log("error $type ($responseCode): $message")
        report { onBillingError(this@BillingConnector, BillingResponse(type, message, responseCode)) }
    }

    /**
     * The listener is read when the posted message runs, so an event is dropped if no listener is
     * set by then.
     */
    private fun report(event: BillingEventListener.() -> Unit) {
        mainHandler.post { listener?.event() }
    }

    /**
     * Silent unless enableLogging() was called.
     */
    private fun log(message: String) {
        if (logging) Timber.d("BillingConnector: $message")
    }
}
