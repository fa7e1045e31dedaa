/*
 * Lets a user spend tokens on a live stream or on-demand event, and buy more tokens through in-app
 * billing when the balance is too low. The start intent supplies a PurchaseItems model, which sets
 * the event's token cost. The user's balance, fetched through UserDetailViewModel, decides whether
 * the "not enough" or the "enough" layout is shown. Billing products are matched against
 * Global.tokenOptions by sku to fill the plan dialog. Tapping a plan starts a purchase; once the
 * purchase is consumed it is validated on the server, and the balance is fetched again. Confirming
 * the purchase returns RESULT_OK to the caller and finishes the activity.
 */
package tv.elvitix.app.ui.subscriptionandpurchase.purchase

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellario.inapppurchases.BillingConnector
import com.bellario.inapppurchases.BillingEventListener
import com.bellario.inapppurchases.enums.ErrorType
import com.bellario.inapppurchases.enums.ProductType
import com.bellario.inapppurchases.models.BillingResponse
import com.bellario.inapppurchases.models.ProductInfo
import com.bellario.inapppurchases.models.PurchaseInfo
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tv.elvitix.app.R
import tv.elvitix.app.databinding.ActivityPurchaseNewBinding
import tv.elvitix.app.databinding.CustomTokenListDialogBinding
import tv.elvitix.app.ui.adapter.TokenAdapter
import tv.elvitix.app.utils.Global
import tv.elvitix.app.utils.Utils
import tv.elvitix.app.utils.gone
import tv.elvitix.app.utils.toast
import tv.elvitix.app.utils.visible
import tv.bellario.network.models.tokens.Data
import tv.bellario.utils.PurchaseType
import tv.bellario.utils.setUrlInTextView
import tv.bellario.utils.purchaseItems.PurchaseItems
import tv.bellario.utils.viewmodels.PurchaseEventViewModel
import tv.bellario.utils.viewmodels.ReceiptValidationViewModel
import tv.bellario.utils.viewmodels.UserDetailViewModel

/**
 * Hilt generates Hilt_PurchaseActivity as a subclass of AppCompatActivity, and this class extends
 * it so that the view models can be injected.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PurchaseActivity : Hilt_PurchaseActivity() {

    private var _binding: ActivityPurchaseNewBinding? = null
    /**
     * Latest token balance from the server; it is compared against eventTokens each time the user
     * details arrive.
     */
    var currentCoins = 0
    private var dialog: Dialog? = null
    private val userDetailViewModel: UserDetailViewModel by viewModels()
    private lateinit var billingConnector: BillingConnector
    private var purchaseModel: PurchaseItems? = null
    /**
     * Token cost of the event, or 0 when the start args carry no model, in which case any balance
     * counts as enough.
     */
    var eventTokens = 0
    private var purchaseStartArgs: PurchaseActivityStartArgs? = null
    private val purchaseEventViewModel: PurchaseEventViewModel by viewModels()
    /**
     * Remembers the plan that was tapped, so that serverValidation can report how many tokens it
     * grants; when this is null, 0 is sent.
     */
    private var clickedTokenItem: Data? = null
    lateinit var tokenAdapter: TokenAdapter
    /**
     * A live view of finalAllCombinedPlans rather than a snapshot, so it reflects the most recent
     * product fetch.
     */
    private val tokens: List<Data>
        get() = finalAllCombinedPlans
    /**
     * Rebuilt in filterGoogleProductWithServerData each time the billing products are fetched.
     */
    val finalAllCombinedPlans: MutableList<Data> = ArrayList()
    private val validateReceiptViewModel: ReceiptValidationViewModel by viewModels()

    /**
     * Throws if used before onCreate assigns _binding; the billing callbacks rely on that
     * assignment happening first.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_new)
        // API 33 added the typed getParcelableExtra; older versions use the untyped call, and the
        // safe cast yields null instead of crashing on a wrong type.
        purchaseStartArgs =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                "extra_start_args", PurchaseActivityStartArgs::class.java
            ) else
                intent.getParcelableExtra<Parcelable>("extra_start_args") as? PurchaseActivityStartArgs

        purchaseModel = purchaseStartArgs?.purchaseItems

        // Runs after the binding is set, because the listener's product callback writes to
        // binding.getTokenButton.
        initializeBillingClient()
        dialog = Dialog(this, R.style.CustomAlertDialog)
        /**Get Tokens Details*/
        eventTokens = purchaseModel?.eventToken ?: 0

        // The layout is data-bound to the model for the event's details; only the date text is set
        // directly.
        binding.item = purchaseModel
        binding.tvDate.text = purchaseModel?.dateAndDuration
        setGetTokens()
        // The request starts before bindObserver registers its observers; LiveData still delivers
        // the latest value when an observer is added.
        userDetailViewModel.getUserDetail()
        binding.tokenProgress.visible(false)

        bindObserver()

        binding.backButton.setOnClickListener {

            onBackPressed()
        }
        binding.btnPurchase.setOnClickListener {

            // Streams are confirmed by streamId, where -1 means none, and on-demand items by
            // event_hash; when the id is invalid, no request is sent and no progress is shown.
            if (purchaseModel?.isStream == true) {
                if (purchaseModel?.streamId != -1) {
                    showPurchaseProgressbar(true)
                    purchaseEventViewModel.confirmPurchaseEvent(
                        purchaseModel?.streamId ?: -1
                    )
                }
            } else {
                if (!purchaseModel?.event_hash.isNullOrEmpty()) {
                    showPurchaseProgressbar(true)
                    purchaseEventViewModel.confirmPurchaseVOD(
                        purchaseModel?.event_hash ?: ""
                    )
                }
            }
        }

    }

    private fun showPurchaseProgressbar(isShow: Boolean) {
        binding.purchaseProgressbar.visibility = if (isShow) View.VISIBLE       else View.GONE
    }

    private fun bindObserver() {
        userDetailViewModel.userDetail.observe(this) {
            binding.tokenProgress.gone(false)

            currentCoins = it.data.tokenBalance
            setTokens()
        }

        userDetailViewModel.userDetailsOnError.observe(this) {
            binding.tokenProgress.gone(false)
            this.toast(it)
        }
        // On success, the caller gets isPurchaseRefresh = true so it can reload its data, and this
        // screen closes.
        purchaseEventViewModel.eventPurchaseLiveData.observe(this) {
            showPurchaseProgressbar(false)
            val resultIntent = Intent().apply {
                putExtra(
                    "extra_result_args",

                    PurchaseActivityArgs(
                        isPurchaseRefresh = true
                    ),
                )
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
        purchaseEventViewModel.eventPurchaseOnError.observe(this) {
            showPurchaseProgressbar(false)
            Utils.showAlertDialog(
                this,
                "Error", // Title Text
                it, // Message Text
                "Try Again",
                false
            ) {
                it?.dismiss()
            }
        }
        // A validated receipt has changed the balance on the server, so the user details are
        // fetched again; that re-runs setTokens and can switch the layout to "enough".
        validateReceiptViewModel.receiptValidationLiveData.observe(this) {
            userDetailViewModel.getUserDetail()
        }
        validateReceiptViewModel.errorLiveData.observe(this) {
            binding.tokenProgress.visibility = View.GONE
            Utils.showAlertDialog(
                this@PurchaseActivity,
                "Error",  // Title Text
                "Something went wrong, please contact your administrator!",  // Message Text
                "Ok",
                true
            ) {
            }
        }

    }

    private fun setTokens() {
        binding.tokens.visible(false)
        binding.tokens.text = currentCoins.toString()
        // For example, an event costing 50 with a balance of 30 shows the "no tokens" layout,
        // while a balance of exactly 50 counts as enough.
        if (currentCoins < eventTokens) {
            setNoTokensView()
        } else {
            setEnoughTokensView()
        }
    }

    private fun setNoTokensView() {
        binding.layoutNoTokens.visibility = View.VISIBLE
        binding.layoutEnoughTokens.visibility = View.GONE
        // highlightedText is passed as the url so that only that part of the sentence is coloured;
        // it is not clickable.
        val highlightedText = "$eventTokens Tokens"
        val noTokenLabel = "You need $highlightedText to purchase this PPV."
        binding.noTokenTextDescription.setUrlInTextView(
            fullText = noTokenLabel,
            url = highlightedText,
            color = R.color.baseColor,
            makeUrlClickable = false,
            makeUrlBold = false
        ) {

        }
    }

    private fun setEnoughTokensView() {
        binding.layoutEnoughTokens.visibility = View.VISIBLE
        binding.layoutNoTokens.visibility = View.GONE
        val highlightedText = "$eventTokens Tokens"
        val enoughTokenLabel =
            "By Continuing, $highlightedText will be Deducted from your account and access to the PPV Event will be granted."
        val font = ResourcesCompat.getFont(this, tv.bellario.utils.R.font.montserrat_bold)
        binding.enoughTokenTextDescription.setUrlInTextView(
            fullText = enoughTokenLabel,
            url = highlightedText,
            color = R.color.baseColor,
            urlTextSizeInDp = ((binding.enoughTokenTextDescription.textSize + 10) / resources.displayMetrics.density),
            makeUrlClickable = false,
            makeUrlBold = true,
            boldTypeface = font
        ) {
        }
    }

    private fun setGetTokens() {
        binding.getTokenButton.setOnClickListener {
            showTokenListDialog()
        }
    }

    /**
     * Each call inflates a new layout into the single Dialog created in onCreate and builds a new
     * adapter, so nothing carries over from the last time it was opened.
     */
    private fun showTokenListDialog() {

        val dialogBindings: CustomTokenListDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.custom_token_list_dialog,
            null,
            false
        )
        dialog?.setContentView(dialogBindings.root)
        dialogBindings.closeButton.setOnClickListener {
            dialog?.dismiss()
        }

        //Setup Recyclerview
        initPlanRecyclerView(dialogBindings.planRecyclerView)
        // The list is empty when products have not been fetched yet or none matched a server sku,
        // and then the placeholder is shown.
        if (tokens.isNotEmpty()) {
            dialogBindings.noTokensAvailable.visibility = View.GONE
            tokenAdapter.submitList(tokens.toMutableList())
        } else {
            dialogBindings.noTokensAvailable.visibility = View.VISIBLE
        }

        dialog?.show()
    }

    private fun initPlanRecyclerView(planRecyclerView: RecyclerView) {
        // The purchase result does not come back here; it arrives through the BillingEventListener
        // callbacks.
        tokenAdapter = TokenAdapter { _, tokenData ->
            clickedTokenItem = tokenData
            billingConnector.purchase(this, tokenData.sku)
        }
        planRecyclerView.apply {
            layoutManager =
                GridLayoutManager(this@PurchaseActivity, 3)
            adapter = tokenAdapter
        }
    }

    private fun initializeBillingClient() {
        // The consumable ids come from the server's token options; if Global.tokenOptions is null,
        // the list is empty.
        val consumableIdList = arrayListOf<String>()
        Global.tokenOptions?.data?.forEach {
            consumableIdList.add(it.sku)
        }
        // Tokens are consumable, so purchases are acknowledged and consumed automatically;
        // consumption triggers onPurchaseConsumed, which leads to server validation.
        billingConnector = BillingConnector(
            this, getString(tv.bellario.utils.R.string.licenseKey)
        ).setConsumableIds(
            consumableIdList
        ).autoAcknowledge().autoConsume().enableLogging().connect()

        billingConnector.setBillingEventListener(object : BillingEventListener {
            override fun onProductsFetched(productDetails: List<ProductInfo>) {
                Timber.d("onProductsFetched: ${productDetails.size}")
                // The "get tokens" button stays hidden until at least one product is fetched.
                binding.getTokenButton.isVisible = productDetails.isNotEmpty()
                filterGoogleProductWithServerData(productDetails)
            }

            override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
            }

            override fun onPurchasedProductsFetched(
                productType: ProductType, purchases: List<PurchaseInfo>
            ) {
                when (productType) {
                    // Consuming in-app purchases that are already owned frees those products to be
                    // bought again.
                    ProductType.INAPP -> {
                        purchases.forEach { purchase ->
                            billingConnector.consumePurchase(purchase)
                        }
                    }

                    else -> {
                    }
                }
            }

            override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
            }

            override fun onPurchaseConsumed(purchase: PurchaseInfo) {
                serverValidation(purchase)
            }

            override fun onBillingError(
                billingConnector: BillingConnector, response: BillingResponse
            ) {
                Timber.d(
                    "Error: Response code: ${response.responseCode} " + "Message: ${response.debugMessage}, errorType: ${response.errorType}"
                )
                // A user cancellation gets a short message, while any other error shows its type,
                // response code and debug message.
                if (response.errorType == ErrorType.USER_CANCELED) {
                    this@PurchaseActivity.toast("Cancelled by user")
                } else {
                    Toast.makeText(
                        this@PurchaseActivity,
                        "Error type: ${response.errorType} " + "Response code: ${response.responseCode} " + "Message: ${response.debugMessage}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    /**
     * Keeps only the server token options whose sku matches a fetched product, in the order of the
     * server list.
     */
    private fun filterGoogleProductWithServerData(productDetails: List<ProductInfo>) {
        // Cleared first so that a repeated fetch does not append duplicate plans.
        finalAllCombinedPlans.clear()
        Global.tokenOptions?.data?.forEach { tokenOption ->
            productDetails.forEach { productInfo ->
                if (tokenOption.sku == productInfo.product) {
                    // Uses the store's formatted price when present and otherwise keeps the server
                    // price; these Data objects are shared with Global.tokenOptions and are
                    // changed in place.
                    tokenOption.price =
                        productInfo.oneTimePurchaseOfferFormattedPrice ?: tokenOption.price
                    // Blanked, presumably because the formatted price already includes its
                    // currency.
                    tokenOption.currency = ""
                    finalAllCombinedPlans.add(tokenOption)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against releasing when onCreate did not reach initializeBillingClient.
        if (this::billingConnector.isInitialized) {
            billingConnector.release()
        }
    }


    private fun serverValidation(purchase: PurchaseInfo) {
        this.toast("Purchase successful")
        // Closes the plan dialog; tokenProgress stays visible until the refreshed user detail or a
        // validation error hides it.
        dialog?.dismiss()
        binding.tokenProgress.visibility = View.VISIBLE
        Timber.d("serverValidation: $purchase")
        val productId = purchase.product
        val purchaseToken = purchase.purchaseToken
        // Sends the product id, the purchase token, the token count of the tapped plan and the
        // TVOD purchase type for server-side validation.
        validateReceiptViewModel.validateReceipt(
            productId, purchaseToken, clickedTokenItem?.tokens ?: 0, PurchaseType.TVOD.value
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the slide-out animations to the transition after the activity finishes.
        overridePendingTransition(
            R.anim.slideoutleft,
            R.anim.slideoutright
        )

    }

}
