/*
 * Lists the subscription plans a user can buy and starts a store subscription for the plan they
 * pick. onCreate binds the layout, wires the horizontal plan list and the receipt-validation
 * observers, and takes the server plans from Global before it connects the BillingConnector with
 * those plan ids. When the store returns products, convertSubscriptionOffersToPlans flattens each
 * product into ConvertedPlanModel rows. checkAndUpdatePlansFromServerAndGoogle then copies row
 * data onto matching server plans, and those plans fill the list. An acknowledged purchase sends
 * its token to ReceiptValidationViewModel: success restarts at SplashActivity, and failure shows a
 * dialog.
 */
package tv.elvitix.app.ui.subscriptionandpurchase.subscription

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellario.inapppurchases.BillingConnector
import com.bellario.inapppurchases.BillingEventListener
import com.bellario.inapppurchases.enums.ErrorType
import com.bellario.inapppurchases.enums.ProductType
import com.bellario.inapppurchases.models.BillingResponse
import com.bellario.inapppurchases.models.ProductInfo
import com.bellario.inapppurchases.models.PurchaseInfo
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.ResponseBody
import timber.log.Timber
import tv.elvitix.app.R
import tv.elvitix.app.databinding.ActivitySubscriptionBinding
import tv.elvitix.app.ui.adapter.SubscriptionPlanAdapter
import tv.elvitix.app.ui.splash.SplashActivity
import tv.elvitix.app.utils.Global
import tv.elvitix.app.utils.Utils
import tv.elvitix.app.utils.toast
import tv.bellario.network.models.subscription.Plan
import tv.bellario.utils.PurchaseType
import tv.bellario.utils.viewmodels.ReceiptValidationViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class SubscriptionActivity : Hilt_SubscriptionActivity() {
    private var _binding: ActivitySubscriptionBinding? = null
    /**
     * Throws if read before _binding is assigned in onCreate, so every view access must come after
     * setContentView.
     */
    private val binding get() = _binding!!

    /**
     * Written by the adapter's selection callback together with currentSelectedPlanFromRV.
     */
    private var currentSelectedPosition = 0

    lateinit var subscriptionPlansAdapter: SubscriptionPlanAdapter
    private var TAG = "SubscriptionMainActivity"

    private lateinit var billingConnector: BillingConnector
    private val validateReceiptViewModel: ReceiptValidationViewModel by viewModels()


    /**
     * Holds the same list object as Global.subscriptionOption.plans, not a copy, so price and
     * offer changes made during matching are also visible through Global.
     */
    private var subscriptionPlansFromApi: MutableList<Plan> = mutableListOf()
    /**
     * Gains every purchase reported by onProductsPurchased and is never cleared while the activity
     * lives.
     */
    private val purchasedInfoList: MutableList<PurchaseInfo> = mutableListOf()

    /**
     * Cleared and rebuilt from scratch on each non-empty product fetch.
     */
    private var fetchedProductInfoList: ArrayList<ConvertedPlanModel> = arrayListOf()
    /**
     * Stays null until the adapter reports a selection; while it is null, the Subscribe button
     * does nothing.
     */
    private var currentSelectedPlanFromRV: Plan? = null


    /**
     * Holds one entry per match between a server plan and a store row, so a server plan matched by
     * three rows appears three times as the same instance.
     */
    private val finalAllCombinedPlans = mutableListOf<Plan>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription)

        initRecyclerview()
        bindObserver()

        subscriptionPlansFromApi?.clear()
        subscriptionPlansFromApi = getPlansList()

        // Billing is connected after the server plans are loaded, because the product callback
        // matches store rows against subscriptionPlansFromApi.
        initializeBillingClient()
        setSpannableStringForDescription()
        listeners()
    }

    private fun bindObserver() {
        // Any delivered response body counts as success; its content is never read.
        validateReceiptViewModel.receiptValidationLiveData.observe(this) { responseBody: ResponseBody ->
            binding.progressBar.visibility = View.GONE
            toast(
                this,
                "Congratulations! Your subscription is now active."
            )
            val intent = Intent(this, SplashActivity::class.java)
            val bundle = ActivityOptions.makeCustomAnimation(
                applicationContext, R.anim.slideinleft, R.anim.slideinright
            ).toBundle()

            startActivity(intent, bundle)
            // Closes this activity and the ones below it in the task, so going back from
            // SplashActivity does not return to this screen.
            finishAffinity()
        }
        // The error text is ignored, and the same generic dialog is shown for every failure.
        validateReceiptViewModel.errorLiveData.observe(this) { error: String? ->
            binding.progressBar.visibility = View.GONE
            Utils.showAlertDialog(
                this,
                "Error",
                "Something went wrong, please contact your administrator!",
                "Ok",
                true
            ) { }
        }

    }

    private fun listeners() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // Passes the plan's planPosition, which matching sets to the index of the store offer the
        // plan came from.
        binding.btnSubscribe.setOnClickListener {
            currentSelectedPlanFromRV?.let {
                billingConnector.subscribe(
                    this,
                    it.id,
                    it.planPosition
                )
            }
        }
    }

    private fun setSubscriptionsPlans() {
        subscriptionPlansAdapter.submitList(finalAllCombinedPlans)
        // The first row is selected after each load, whatever was selected before.
        subscriptionPlansAdapter.selectItem(0)
    }


    /**
     * `as?` checks only for MutableList, not the element type; a non-mutable list or a null plans
     * value yields a fresh empty list instead.
     */
    private fun getPlansList(): MutableList<Plan> {
        // Global.subscriptionOption is loaded by MainActivity; until it is, there are no plans.
        return  Global.subscriptionOption?.plans as? MutableList<Plan> ?: mutableListOf()
    }

    private fun initRecyclerview() {
        subscriptionPlansAdapter = SubscriptionPlanAdapter(
            { position: Int, plan: Plan ->
                currentSelectedPlanFromRV = plan
                currentSelectedPosition = position
                binding.pointTitle.text = plan.name
                changeTopPointsText(plan.points)
            })
        binding.subscriptionPlanRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SubscriptionActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = subscriptionPlansAdapter
        }
    }


    /**
     * Needs at least five entries and reads indices 0 to 4; a shorter list throws, and any extra
     * entries are ignored.
     */
    private fun changeTopPointsText(points: ArrayList<String>) {
        binding.point1.text = points[0] ?: ""
        binding.point2.text = points[1] ?: ""
        binding.point3.text = points[2] ?: ""
        binding.point4.text = points[3] ?: ""
        binding.point5.text = points[4] ?: ""
    }

    private fun setSpannableStringForDescription() {
        val baseString = getString(R.string.description)
        val spannableString = SpannableString(baseString)
        val privacyText = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "https://streaming.example/privacy"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }
        val termsText = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "https://streaming.example/terms"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }
        // The ranges are end-exclusive character offsets into R.string.description, so that string
        // must be at least 118 characters long or setSpan throws; editing the text means moving
        // these offsets.
        spannableString.setSpan(privacyText, 83, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(termsText, 102, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyTextColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.baseColor))
        val termsTextColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.baseColor))
        spannableString.setSpan(privacyTextColor, 83, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(termsTextColor, 102, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.descriptionTextView.text = spannableString
        // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpans.
        binding.descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slideoutleft, R.anim.slideoutright)
    }

    private fun initializeBillingClient() {
        val subscriptionIds = mutableListOf<String>()
        // Ids are read from Global directly; with no subscription options, the connector is set up
        // with an empty id list.
        Global.subscriptionOption?.plans?.forEach {
            subscriptionIds.add(it.id)
        }
        billingConnector =
            BillingConnector(this, getString(tv.bellario.utils.R.string.licenseKey))
                .setSubscriptionIds(subscriptionIds)
                .autoAcknowledge()
                .enableLogging()
                .connect()
        // setup billing event listener
        billingConnector.setBillingEventListener(object : BillingEventListener {
            /**
             * Called when the products are retrieved from the store
             *
             * @param productDetails - List of products fetched, could be empty
             */
            override fun onProductsFetched(productDetails: List<ProductInfo>) {
                // An empty product list shows the error view and leaves the old rows and plans
                // untouched.
                if (productDetails.isNotEmpty()) {
                    fetchedProductInfoList.clear()
                    // Clearing both lists before rebuilding keeps a repeated fetch from appending
                    // duplicate plans.
                    finalAllCombinedPlans.clear()
                    productDetails.forEach { product ->
                        val subscriptionOffers = convertSubscriptionOffersToPlans(product)
                        subscriptionOffers.forEach {
                            fetchedProductInfoList.add(it)
                        }
                    }
                    checkAndUpdatePlansFromServerAndGoogle()
                    // Products can be fetched yet match no server plan id, which also ends on the
                    // error view.
                    if (finalAllCombinedPlans.isNotEmpty()) {
                        binding.mainLayout.visibility = View.VISIBLE
                        binding.tvError.visibility = View.GONE
                        setSubscriptionsPlans()
                    } else {
                        binding.mainLayout.visibility = View.GONE
                        binding.tvError.visibility = View.VISIBLE
                    }
                } else {
                    binding.mainLayout.visibility = View.GONE
                    binding.tvError.visibility = View.VISIBLE
                }
            }

            /**
             * Called when purchases of the user are fetched based on [productType]
             *
             * @param productType - Type of Product, INAPP, SUBS or COMBINED
             * @param purchases   - List of [PurchaseInfo] items, could be empty
             */
            override fun onPurchasedProductsFetched(
                productType: ProductType,
                purchases: List<PurchaseInfo>
            ) {
                Timber.d("$TAG, onPurchasedProductsFetched productType: $productType, purchases: ${purchases.size}")
                when (productType) {
                    ProductType.INAPP, ProductType.SUBS, ProductType.COMBINED -> {

                    }

                    else -> {
                        Timber.d("$TAG, onPurchasedProductsFetched: None of the above ProductType match")
                    }
                }

            }

            /**
             * Called on successful purchase; the purchases are kept for later use
             *
             * @param purchases - List of [PurchaseInfo] items, could be empty
             */
            override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
                Timber.d("$TAG, onProductsPurchased purchases size: ${purchases.size}")
                purchases.forEach {
                    Timber.d("$TAG, onProductsPurchased individual purchase: $it")
                    purchasedInfoList.add(it)
                }
            }

            /**
             * Called when the purchase is acknowledged by the [BillingConnector] instance
             *
             * @param purchase - The purchase which is acknowledged [PurchaseInfo]
             */
            override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
                // Validation runs only after acknowledgment, using the purchased product and its
                // token.
                serverValidation(purchase)
                Timber.d("$TAG, onPurchaseAcknowledged purchase: $purchase")
            }

            /**
             * Called when the purchase is consumed by the [BillingConnector] instance
             *
             * @param purchase - The purchase which is consumed [PurchaseInfo]
             */
            override fun onPurchaseConsumed(purchase: PurchaseInfo) {
                Timber.d("$TAG, onPurchaseConsumed purchase: $purchase")
            }

            /**
             * This method is triggered whenever there is an error from the billing processor.
             *
             * @param billingConnector - [BillingConnector] instance
             * @param response         - [BillingResponse] Exception response
             */
            override fun onBillingError(
                billingConnector: BillingConnector,
                response: BillingResponse
            ) {
                Timber.d("Error: Response code: ${response.responseCode} Message: ${response.debugMessage}, errorType: ${response.errorType}")
                if (response.errorType == ErrorType.USER_CANCELED) {
                    toast(this@SubscriptionActivity, "Cancelled by user")
                } else if (response.debugMessage == "No product found") {
                    binding.mainLayout.visibility = View.GONE
                    binding.tvError.visibility = View.VISIBLE
                }else{
                    Toast.makeText(
                        this@SubscriptionActivity,
                        "There is some error please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }
    /**
     * Compares each server plan id with each row's title, which is the store product id. Every
     * match writes that row's values onto the same Plan object and appends it, so with rows priced
     * $5 then $50 for one product, the plan ends with price $50 and that row's planPosition, and
     * it is listed twice.
     */
    private fun checkAndUpdatePlansFromServerAndGoogle() {
        subscriptionPlansFromApi.forEach {server->
            fetchedProductInfoList.forEach { googlePlayStore ->
                if (server.id == googlePlayStore.title) {
                    server.price = googlePlayStore.price ?: server.price
                    server.currency = ""
                    server.planPosition = googlePlayStore.planPosition
                    // The trial period is the billing period string of the zero-priced pricing
                    // phase.
                    if (googlePlayStore.hasFreeTrial){
                        server.offer_text = tv.bellario.utils.Utils.getFreeTrialMessage(googlePlayStore.freeTrialPeriod)
                    }
                    finalAllCombinedPlans.add(server)
                }
            }
        }

    }

    private fun serverValidation(purchase: PurchaseInfo) {
        // Hidden again by whichever validation observer fires.
        binding.progressBar.visibility = View.VISIBLE
        Timber.d("serverValidation: $purchase")
        validateReceiptViewModel.validateReceipt(
            purchase.product,
            purchase.purchaseToken,
            purchaseType = PurchaseType.SVOD.value
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against onDestroy running before initializeBillingClient assigned the connector.
        if (::billingConnector.isInitialized) {
            billingConnector.release()
        }
    }

    companion object {
        fun launchActivity(activity: Activity) {
            val intent = Intent(activity, SubscriptionActivity::class.java)
            ActivityCompat.startActivity(activity, intent, null)
            // The transition must be set right after starting the activity to apply to this
            // launch.
            activity.overridePendingTransition(R.anim.slideinleft, R.anim.slideinright)
        }
    }


    private fun convertSubscriptionOffersToPlans(subscriptionOffers: ProductInfo): List<ConvertedPlanModel> {
        // Keyed by product id, and since every row here shares one product, only the first pricing
        // phase of the first offer sets the trial flag and period that every row of the product
        // inherits.
        val tracker = mutableMapOf<String, Pair<Boolean, String>>()
        val plans = mutableListOf<ConvertedPlanModel>()
        // Iterate through subscription offer details
        subscriptionOffers.subscriptionOfferDetails.forEachIndexed { index, offerDetails ->
            val tag = offerDetails.basePlanId
            // Each pricing phase of each offer becomes its own row: id is the running row index
            // within this product, and planPosition is the offer's index.
            val pricingPhases = offerDetails.pricingPhases
            pricingPhases.forEach {
                val priceMicros = it.priceAmountMicros
                var billingPeriod = it.billingPeriod
                // A phase counts as a free trial only when its price is exactly zero micros.
                val isFreeTrial = priceMicros == 0L
                var freeTrialPeriod = if (isFreeTrial) billingPeriod else ""
                val originalProductName = subscriptionOffers.product
                // The first pricing phase of a product decides its free trial state
                if (!tracker.containsKey(originalProductName)) {
                    tracker[originalProductName] = Pair(isFreeTrial, freeTrialPeriod)
                }
                val newPlan = ConvertedPlanModel(
                    id = plans.size,
                    title = originalProductName,
                    price = it.formattedPrice,
                    hasFreeTrial = tracker[originalProductName]?.first ?: false,
                    freeTrialPeriod = tracker[originalProductName]?.second ?: "",
                    period = billingPeriod,
                    planPosition = index
                )
                plans.add(newPlan)
            }
        }

        // Drop free trial plans that have another plan with the same title but a different price
        val filteredPlans = plans.filter { plan ->
            if (plan.hasFreeTrial) {
                // A trial-flagged row is kept only if no other row of the product has a different
                // price string; rows without the flag are always kept.
                plans.none { otherPlan ->
                    otherPlan.id != plan.id && otherPlan.title == plan.title && otherPlan.price != plan.price
                }
            } else {
                true
            }

        }
        // Add a copy of each non-"Free" plan for every later plan with the same title
        val stillRemainingList = plans.flatMapIndexed { index, plan1 ->
            plans.subList(index + 1, plans.size).filter { plan2 ->
                plan1.title == plan2.title && plan1.price != "Free"
            }.map { plan1.copy() }
        }
        // Copies come first, then the filtered rows; matching later walks the rows in this order.
        return stillRemainingList + filteredPlans
    }


    /**
     * One row per pricing phase of a store product; copy() keeps the same id, so copied rows share
     * ids with their source.
     */
    data class ConvertedPlanModel(
        var id: Int,
        var title: String,
        var price: String,
        var hasFreeTrial: Boolean,
        var freeTrialPeriod: String,
        var period: String,
        var planPosition: Int,
    )
}
