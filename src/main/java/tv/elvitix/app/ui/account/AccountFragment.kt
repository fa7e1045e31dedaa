/*
 * Shows the user's account screen. It loads user details and shows or hides the subscription and
 * token sections based on roles and balance. From here the user can log out, open a management
 * link, subscribe, or buy token packs. Token buying runs through a billing connector. Server
 * offers in Global.tokenOptions supply the SKU ids. Fetched store products are matched to those
 * offers into finalAllCombinedPlans. A tap in the dialog grid starts a purchase, and each consumed
 * purchase is sent for receipt validation, after which user details are fetched again. All view
 * access depends on the binding, which exists only between onCreateView and onDestroyView.
 */
package tv.elvitix.app.ui.account

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber
import tv.elvitix.app.BuildConfig
import tv.elvitix.app.R
import tv.elvitix.app.common.InfoDialog
import tv.elvitix.app.databinding.CustomTokenListDialogBinding
import tv.elvitix.app.databinding.FragmentAccountBinding
import tv.elvitix.app.theme.Material3ComposeTheme
import tv.elvitix.app.ui.adapter.TokenAdapter
import tv.elvitix.app.ui.splash.SplashActivity
import tv.elvitix.app.ui.splash.SplashViewModel
import tv.elvitix.app.ui.subscriptionandpurchase.subscription.SubscriptionActivity
import tv.elvitix.app.utils.Global
import tv.elvitix.app.utils.Utils
import tv.elvitix.app.utils.toast
import tv.bellario.network.Constants
import tv.bellario.network.models.tokens.Data
import tv.bellario.network.models.userdetail.UserDetail
import tv.bellario.network.session.TokenManager
import tv.bellario.utils.PurchaseType
import tv.bellario.utils.viewmodels.ReceiptValidationViewModel
import tv.bellario.utils.viewmodels.UserDetailViewModel

@AndroidEntryPoint(Fragment::class)
class AccountFragment : Hilt_AccountFragment() {

    private var _binding: FragmentAccountBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has nulled _binding, so any
     * callback that arrives outside that window and touches the binding will crash.
     */
    private val binding get() = _binding!!
    private val userDetailViewModel: UserDetailViewModel by viewModels()
    private val splashViewModel: SplashViewModel by viewModels()
    private var dialog: Dialog? = null
    /**
     * Filled only by filterGoogleProductWithServerData, from offers whose sku matches a fetched
     * store product. It stays empty until products arrive.
     */
    val finalAllCombinedPlans = mutableListOf<Data>()
    /**
     * Recreated each time the token dialog opens, so initPlanRecyclerView must run before
     * submitList uses it.
     */
    lateinit var tokenAdapter: TokenAdapter
    private lateinit var billingConnector: BillingConnector
    private val validateReceiptViewModel: ReceiptValidationViewModel by viewModels()
    /**
     * Holds the last tapped offer so serverValidation can send its token count. When it is null, 0
     * is sent.
     */
    private var clickedTokenItem: Data? = null
    private val tokens: List<Data>
        get() = finalAllCombinedPlans

    @Inject
    lateinit var tokenManager: TokenManager
    internal var exitConfirmationShown = false
    /**
     * Compose state, so setting it from a click listener recomposes composeView and shows or hides
     * the logout dialog.
     */
    internal var logoutDialogVisible by mutableStateOf(false)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvAppVersion.text = "VERSION ${BuildConfig.VERSION_CODE} (${BuildConfig.VERSION_NAME})"
        // The connector is built before listeners are attached, so it exists before any purchase
        // can be started from the token dialog.
        initializeBillingClient()
        bindObserver()
        listeners()
        setupComposeContent()
        // A single Dialog is reused for every opening of the token list, and its content view is
        // replaced each time.
        dialog = Dialog(requireContext(), R.style.CustomAlertDialog)
        // The spinner stays visible until either userDetail or userDetailsOnError delivers a
        // value.
        binding.progressBar.visibility = View.VISIBLE
        userDetailViewModel.getUserDetail()
    }

    private fun setupComposeContent() {
        binding.composeView.setContent {
            Material3ComposeTheme {
                val context = LocalContext.current
                if (logoutDialogVisible) {
                    InfoDialog(
                        context.getString(R.string.confirm_logout),
                        context.getString(R.string.logout_message),
                        context.getString(R.string.yes),
                        context.getString(R.string.no),
                        {
                            // Dismissing resets both flags, so the next logout tap shows the
                            // dialog again.
                            logoutDialogVisible = false
                            exitConfirmationShown = false
                        },
                        {
                            // On confirm, the global job is cancelled and the stored session is
                            // cleared. The splash screen is then started, and finishAffinity
                            // closes this task's activities so Back cannot return to the account
                            // screen.
                            Global.job?.cancel()
                            tokenManager.clearAll()
                            val intent = Intent(activity, SplashActivity::class.java)
                            activity?.startActivity(intent)
                            activity?.finishAffinity()
                        }, {
                        }
                    )
                }
            }
        }
    }

    private fun listeners() {
        binding.btnManageAccount.setOnClickListener {
            splashViewModel.getMagicLink()
        }
        binding.btnLogout.setOnClickListener {
            logoutDialogVisible = true
        }
        binding.btnToken.setOnClickListener {
            // A tap before products are fetched and matched, or when no offer matched, lands here
            // with an empty list and shows the toast.
            if (tokens.isNotEmpty()) {
                showTokenListDialog()
            } else {
                toast(requireContext(), "Something went wrong, please try again later!")
            }
        }
        binding.btnSubscribeNow.setOnClickListener {
            SubscriptionActivity.launchActivity(requireActivity())
        }
    }

    private fun bindObserver() {
        userDetailViewModel.userDetail.observe(viewLifecycleOwner, Observer {
            setViews(it)
            binding.progressBar.visibility = View.GONE
        })
        userDetailViewModel.userDetailsOnError.observe(viewLifecycleOwner, Observer {
            toast(requireContext(), it)
            binding.progressBar.visibility = View.GONE
        })
        // A null or empty magic link, or a failed request, opens the site's manage page instead.
        splashViewModel.magicLink.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                openLinkInExternalBrowser(it)
            } else {
                openLinkInExternalBrowser(Constants.BASE_URL + "subscription/manage")
            }
        })
        splashViewModel.errorMagicLink.observe(viewLifecycleOwner, Observer {
            openLinkInExternalBrowser(Constants.BASE_URL + "subscription/manage")
        })

        validateReceiptViewModel.receiptValidationLiveData.observe(
            viewLifecycleOwner
        ) {
            Timber.d("receiptValidationLiveData: $it")
            // A successful validation fetches user details again so the shown balance reflects the
            // purchase. The userDetail observer then hides the spinner shown in serverValidation.
            userDetailViewModel.getUserDetail()

        }

        validateReceiptViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // The spinner is hidden here because no user detail refetch follows a failed
            // validation.
            binding.progressBar.visibility=View.GONE
            Utils.showAlertDialog(
                requireActivity(),
                "Error",
                "Something went wrong, please contact your administrator!",
                "Ok",
                true
            ) {

            }
        }
    }

    private fun openLinkInExternalBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun setViews(userDetail: UserDetail) {
        binding.userDetails = userDetail
        // A balance of 0 or more shows the token layout, while -1 or lower leaves it at its layout
        // default. Nothing here hides it once it is shown.
        if (userDetail.data.tokenBalance > -1) {
            binding.layoutToken.visibility = View.VISIBLE
        }
        // Roles are compared in lower case, so ["Administrator"] counts as a subscriber but
        // ["editor"] does not.
        val isSubscriber = userDetail.data.user_roles
            .map { it.lowercase(Locale.ROOT) }
            .contains("subscriber") || userDetail.data.user_roles
            .map { it.lowercase(Locale.ROOT) }
            .contains(
                "administrator"
            )
        if (!isSubscriber) {
            binding.layoutActiveSubscription.visibility = View.GONE
            binding.layoutNoActiveSubscription.visibility = View.VISIBLE
        } else {
            binding.layoutActiveSubscription.visibility = View.VISIBLE
            binding.layoutNoActiveSubscription.visibility = View.GONE
            // With an end date, " until" is appended to the description and the date is converted
            // to local time and formatted. Without one, the date view is hidden.
            if (!userDetail.data.subscription?.ends_at.isNullOrEmpty()) {
                binding.tvActiveSubscriptionDescription.text = getString(
                    R.string.active_subscription
                ) + " until"
                binding.tvActiveSubscriptionDate.visibility = View.VISIBLE
                val endedDate = tv.bellario.utils.Utils.formatToCustomString(
                    tv.bellario.utils.Utils.convertToLocalTime(userDetail.data.subscription?.ends_at)
                )
                binding.tvActiveSubscriptionDate.text = endedDate
            } else {
                binding.tvActiveSubscriptionDescription.text = getString(
                    R.string.active_subscription
                )
                binding.tvActiveSubscriptionDate.visibility = View.GONE
            }
        }
    }

    private fun showTokenListDialog() {
        val dialogBinding: CustomTokenListDialogBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.custom_token_list_dialog,
                null,
                false
            )
        dialog?.setContentView(dialogBinding.root)
        dialogBinding.closeButton.apply {
            setOnClickListener {
                dialog?.dismiss()
            }
        }
        initPlanRecyclerView(dialogBinding.planRecyclerView)
        // A copy is submitted, so a later clear() of finalAllCombinedPlans does not alter the list
        // passed here.
        tokenAdapter.submitList(tokens.toMutableList())
        dialog?.show()
    }

    private fun initPlanRecyclerView(planRecyclerView: RecyclerView) {
        tokenAdapter = TokenAdapter { pos, plan ->
            clickedTokenItem = plan
            // Stores the offer before launching the purchase flow for its sku. The outcome arrives
            // later through the billing listener callbacks.
            billingConnector.purchase(requireActivity(), plan.sku)
        }
        // Offers are laid out in three columns.
        planRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        planRecyclerView.adapter = tokenAdapter
    }

    private fun initializeBillingClient() {
        val skuIds = arrayListOf<String>()
        // If tokenOptions or its data is null, no consumable ids are registered.
        Global.tokenOptions?.data?.let { offers ->
            offers.forEach {
                skuIds.add(it.sku)
            }
        }
        // The ids are registered as consumable with auto acknowledge and auto consume, so a pack
        // can be bought again. connect starts the asynchronous fetch that ends in
        // onProductsFetched.
        billingConnector = BillingConnector(requireContext(), getString(tv.bellario.utils.R.string.licenseKey))
            .setConsumableIds(skuIds)
            .autoAcknowledge()
            .autoConsume()
            .enableLogging()
            .connect()
        billingConnector.setBillingEventListener(object : BillingEventListener {
            override fun onProductsFetched(productDetails: List<ProductInfo>) {
                Timber.d("onProductsFetched: ${productDetails.size}")
                // The token button appears only when the store returned at least one product.
                binding.btnToken.visibility = if (productDetails.isEmpty()) View.GONE else View.VISIBLE
                filterGoogleProductWithServerData(productDetails)
            }

            override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) {
                // In-app purchases found at fetch time are consumed here. Each consumption also
                // reaches onPurchaseConsumed, so those purchases are validated too.
                when (productType) {
                    ProductType.INAPP -> {
                        for (purchase in purchases) {
                            billingConnector.consumePurchase(purchase)
                        }
                    }

                    else -> {
                    }
                }
            }

            override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
            }

            override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
            }

            override fun onPurchaseConsumed(purchase: PurchaseInfo) {
                // Validation is driven by consumption rather than by onProductsPurchased, so each
                // purchase is validated after it has been consumed.
                serverValidation(purchase)
            }

            override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {
                Timber.d("Error: Response code: ${response.responseCode} Message: ${response.debugMessage}, errorType: ${response.errorType}")
                // Only a user cancellation is shown to the user; all other billing errors are only
                // logged.
                if (response.errorType == ErrorType.USER_CANCELED) toast(requireContext(), "Cancelled by user")
            }
        })
    }

    private fun filterGoogleProductWithServerData(productDetails: List<ProductInfo>) {
        // The list is rebuilt on every fetch. Each offer is added once for every product with the
        // same id, for example offers [a, b] with products [b] give [b].
        finalAllCombinedPlans.clear()
        Global.tokenOptions?.data?.let { serverData ->

            serverData.forEach { offer ->
                productDetails.forEach { product ->
                    if (offer.sku == product.product) {
                        // The store's formatted price replaces the server price when present, and
                        // the currency is cleared. These offer objects are the ones held in
                        // Global.tokenOptions, so they are changed there as well.
                        offer.price = product.oneTimePurchaseOfferFormattedPrice ?: offer.price
                        offer.currency = ""
                        finalAllCombinedPlans.add(offer)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isInitialized check skips release when the connector was never assigned.
        if (this::billingConnector.isInitialized) billingConnector.release()
        dialog?.dismiss()
        // Nulling the binding makes later access through binding throw instead of touching a
        // destroyed view.
        _binding = null
    }

    private fun serverValidation(purchase: PurchaseInfo) {
        toast(requireContext(), "Purchase successful")
        dialog?.dismiss()
        binding.progressBar.visibility=View.VISIBLE
        Timber.d("serverValidation: $purchase")
        // The product id is uppercased with the default locale, for example "tokens_10" becomes
        // "TOKENS_10".
        val purchaseProductId = purchase.product.uppercase(Locale.getDefault())
        val receipt = purchase.purchaseToken

        // For purchases consumed at fetch time without a tap in the dialog, clickedTokenItem can
        // be null, and the token count sent is then 0.
        validateReceiptViewModel.validateReceipt(
            purchaseProductId,
            receipt,
            clickedTokenItem?.tokens ?: 0, PurchaseType.TVOD.value
        )

    }

}
