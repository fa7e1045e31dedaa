/*
 * Runs the app's main screen: a navigation-component fragment host inside a drawer, with a custom
 * toolbar title, a live-stream banner and a Compose layer that only shows an exit dialog. onCreate
 * starts the subscription and token loads, registers the LiveData observers, and builds the
 * drawer, whose click handler turns each row position into a nav destination, another activity or
 * a browser view. onResume re-reads the title from the shown fragment and refreshes the live
 * status and user details. The observers then swap the header logo and banner and drop the
 * Subscribe row for subscribers. Back presses close the drawer, pop the nav back stack, or flip
 * the Compose state that shows the exit dialog.
 */
package tv.elvitix.app.ui.main

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.model.interfaces.iconDrawable
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.util.addStickyFooterItem
import com.mikepenz.materialdrawer.util.inflateMenu
import com.mikepenz.materialdrawer.util.removeItems
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.elvitix.app.R
import tv.elvitix.app.bottomnav.BottomBarScreen
import tv.elvitix.app.common.InfoDialog
import tv.elvitix.app.databinding.ActivityMainBinding
import tv.elvitix.app.theme.Material3ComposeTheme
import tv.elvitix.app.ui.account.AccountFragment
import tv.elvitix.app.ui.legal.LegalFragment
import tv.elvitix.app.ui.livestream.LiveStreamChooseActivity
import tv.elvitix.app.ui.ondemand.vod.VodDetailsClick
import tv.elvitix.app.ui.ondemand.OnDemandFragment
import tv.elvitix.app.ui.promotions.PromotionsFragment
import tv.elvitix.app.ui.search.SearchActivityNew
import tv.elvitix.app.ui.subscriptionandpurchase.subscription.SubscriptionActivity
import tv.elvitix.app.ui.upcomingstreams.UpComingStreamsFragment
import tv.elvitix.app.ui.voddetails.PipActivity
import tv.elvitix.app.ui.watchlist.WatchlistFragmentNew
import tv.elvitix.app.ui.watchlive.WatchLiveFragment
import tv.elvitix.app.utils.Global
import tv.elvitix.app.utils.Utils
import tv.elvitix.app.utils.toast
import tv.bellario.network.models.vod_categories_item.VodCategoryItem
import tv.bellario.utils.LiveState
import tv.bellario.utils.viewmodels.IsLiveViewModel
import tv.bellario.utils.viewmodels.SubscriptionViewModel
import tv.bellario.utils.viewmodels.UserDetailViewModel

/**
 * The annotation argument names the real superclass, and the class extends Hilt's base for it,
 * which does the injection that the Hilt view models need.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Set in onCreate and never cleared, so binding throws if it is read before setContentView
     * runs.
     */
    private var _binding: ActivityMainBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate; the configuration, post-create and options-menu callbacks all rely on
     * that having happened.
     */
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    lateinit var navController: NavController
    /**
     * Built in onCreate and shared by every drawer navigation. It pops back to onDemandFragment
     * without removing it, so On Demand -> Watchlist -> Promotions leaves the stack as onDemand,
     * Promotions, and back returns to On Demand.
     */
    var navOptions: NavOptions? = null

    /**
     * Captured from the drawer header so the live-status observers can swap its logo later; it
     * stays null until onCreate inflates the header.
     */
    private var menuHeaderLogo: ImageView? = null

    /**
     * All three view models are scoped to this activity, so they survive recreation together with
     * their LiveData.
     */
    private val subscriptionAndPurchaseViewModel by viewModels<SubscriptionViewModel>()
    private val userDetailViewModel by viewModels<UserDetailViewModel>()
    private val isLiveViewModel by viewModels<IsLiveViewModel>()

    /**
     * Compose state: setupComposeContent reads it, so setting it from onBackPressed recomposes and
     * shows the dialog.
     */
    internal var infoDialogVisible by mutableStateOf(false)
    /**
     * Blocks repeat dialog requests from back presses made within two seconds of the last one; the
     * dialog's dismiss also clears it.
     */
    internal var exitConfirmationShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(true)
        }

        // Sends an in-process broadcast so a picture-in-picture player registered for this action
        // can finish when the main screen starts.
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent(PipActivity.ACTION_FINISH_PIP_MODE))

        // Results arrive through the observers that bindObserver registers next, and those copy
        // them into Global for other screens.
        subscriptionAndPurchaseViewModel.getSubscriptionOptions()
        subscriptionAndPurchaseViewModel.getTokenOptions()
        bindObserver()
        viewListener()

        // launchSingleTop stops a second copy of the current destination when its drawer row is
        // tapped again.
        navOptions = NavOptions.Builder().setLaunchSingleTop(true)
            .setPopUpTo(R.id.onDemandFragment, false).build()
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        setSupportActionBar(binding.toolbar)
        // The title goes into the tvActionBar text view, not the support action bar's own title.
        setActionBarText(getString(R.string.app_name))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // binding.root has to be the drawer layout, because the toggle and onBackPressed both
        // treat it as one.
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this, binding.root, binding.toolbar,
            com.mikepenz.materialdrawer.R.string.material_drawer_open,
            com.mikepenz.materialdrawer.R.string.material_drawer_close
        )
        binding.slider.apply {
            // Inflated with no parent and kept as the drawer header.
            headerView = layoutInflater.inflate(R.layout.menu_header, null)
            menuHeaderLogo = headerView?.findViewById(R.id.menuHeaderLogo)

            // Sticky footer row for the account screen. The click handler finds it through
            // identifier 10 in its else branch, not through a position case.
            PrimaryDrawerItem().apply {
                nameRes = R.string.my_account
                iconDrawable = getTintedMyAccountIcon()
                identifier = 10
                addStickyFooterItem(this)
            }
            inflateMenu(R.menu.menu_item)
            // Position 5 has no case, so it falls to else and opens onDemandFragment with no route
            // argument. Returning false leaves the click unconsumed, so the drawer carries on with
            // its usual handling.
            onDrawerItemClickListener = { _, drawerItem, position ->
                val itemName = (drawerItem as Nameable).name?.getText(this@MainActivity)
                val itemIdentifier = drawerItem.identifier
                // Positions 8 and 10 open external links, so the title stays unchanged
                if (position != 8 && position != 10) setActionBarText(itemName?.uppercase())
                when (position) {
                    // Both On Demand rows open the same fragment; only the route string in the
                    // arguments differs.
                    1 -> {
                        val bundle = Bundle()
                        bundle.putString("route", BottomBarScreen.IndieNews.route)
                        navController.navigate(R.id.onDemandFragment, bundle, navOptions)
                    }
                    2 -> {
                        val bundle = Bundle()
                        bundle.putString("route", BottomBarScreen.Vod.route)
                        navController.navigate(R.id.onDemandFragment, bundle, navOptions)
                    }
                    3 -> {
                        navController.navigate(R.id.upcomingStreamsFragment, null, navOptions)
                    }
                    4 -> {
                        // A snapshot of the last known live state. When it is null or not live,
                        // the row falls back to Upcoming Streams and replaces the title just set
                        // from the row's name.
                        LiveState.liveStreamWithList?.let {
                            if (it.is_live) {
                                LiveStreamChooseActivity.launchActivity(this@MainActivity)
                            } else {
                                setActionBarText(getString(R.string.upcoming_streams))
                                navController.navigate(R.id.upcomingStreamsFragment, null, navOptions)
                            }
                        } ?: run {
                            setActionBarText(getString(R.string.upcoming_streams))
                            navController.navigate(R.id.upcomingStreamsFragment, null, navOptions)
                        }
                    }
                    6 -> navController.navigate(R.id.watchlistFragment, null, navOptions)
                    7 -> navController.navigate(R.id.promotionsFragment, null, navOptions)
                    9 -> navController.navigate(R.id.legalFragment, null, navOptions)
                    10 -> openUrlInExternalBrowser("https://site.example/support")
                    11 -> openSubscriptionPage()
                    8 -> openUrlInExternalBrowser("https://shop.example/")
                    else -> {
                        if (itemIdentifier == 10L) {
                            navController.navigate(R.id.accountFragment, null, navOptions)
                        } else {
                            navController.navigate(R.id.onDemandFragment, null, navOptions)
                        }
                    }
                }
                false
            }
            // Restores the saved drawer selection; it has to run after inflateMenu so the items
            // exist.
            setSavedInstance(savedInstanceState)
        }

        // Only on first creation. setSelectionAtPosition(1) fires the listener, so the app opens
        // on the position-1 route with its title set. After recreation, the nav controller and the
        // drawer's saved state restore the screen instead.
        if (savedInstanceState == null) {
            // select the item with the identifier 1, but do not fire the onClick listener
            binding.slider.setSelection(1, false)

            // select the item at position 1 and fire the onClick listener
            binding.slider.setSelectionAtPosition(1)
        }

        binding.searchIcon.setOnClickListener {
            startActivity(
                Intent(this, SearchActivityNew::class.java),
                ActivityOptions.makeCustomAnimation(applicationContext,R.anim.slideinleft,R.anim.slideinright).toBundle()
            )
        }
        setupComposeContent()
    }

    override fun onResume() {
        super.onResume()
        // Fixes the title after returning from another activity or after recreation, when the last
        // title set by the drawer may not match the fragment now shown.
        setCurrentOpenedFragmentTitle()
        // Re-queried on every resume, so the banner, the logo and the Subscribe row follow changes
        // made elsewhere.
        isLiveViewModel.isLive()
        userDetailViewModel.getUserDetail()
    }

    /**
     * Looks only at the nav host's first child fragment; types not listed leave the title
     * unchanged.
     */
    private fun setCurrentOpenedFragmentTitle() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        when (navHostFragment?.childFragmentManager?.fragments?.get(0)) {
            is OnDemandFragment -> setActionBarText(getString(R.string.on_demand))
            is UpComingStreamsFragment -> setActionBarText(getString(R.string.upcoming_streams))
            is WatchLiveFragment -> setActionBarText(getString(R.string.watch_live))
            is WatchlistFragmentNew -> setActionBarText(getString(R.string.watchlist))
            is PromotionsFragment -> setActionBarText(getString(R.string.promotions))
            is LegalFragment -> setActionBarText(getString(R.string.legal))
            is AccountFragment -> setActionBarText(getString(R.string.my_account))
        }
    }

    private fun viewListener() {
        binding.tvIsLive.setOnClickListener {
            LiveStreamChooseActivity.launchActivity(this)
        }
    }

    /** Opens the details of a VOD card (VodScreen's cards). */
    fun launchVodDetails(context: Context, item: VodCategoryItem) = VodDetailsClick(context, this)(item)

    /**
     * A null title clears the text.
     */
    fun setActionBarText(title: String?) {
        binding.tvActionBar.text = title
    }

    @SuppressLint("SetTextI18n")
    private fun bindObserver() {
        subscriptionAndPurchaseViewModel.apiResult.observe(this) {
            Global.subscriptionOption = it
        }
        subscriptionAndPurchaseViewModel.tokenResult.observe(this) {
            // Lowercases every sku and reassigns data on the emitted object itself before it is
            // published as Global.tokenOptions.
            it.data = it.data.map { data ->
                data.copy(sku = data.sku.lowercase())
            }
            Global.tokenOptions = it
        }
        subscriptionAndPurchaseViewModel.onError.observe(this) { toast(this, it) }
        isLiveViewModel.isLiveStreamDetailsLiveData.observe(this) {
            // Live: shows the tappable banner, switches the header to the on-air logo and makes
            // the logo open the live-stream chooser.
            if (it.is_live) {
                Utils.setBoldUnderline(
                    binding.tvIsLive,
                    getString(R.string.live_stream_started),
                    getString(R.string.live_stream_click_here)
                )
                binding.tvIsLive.visibility = View.VISIBLE
                menuHeaderLogo?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        tv.bellario.utils.R.drawable.logo_on_air
                    )
                )
                menuHeaderLogo?.setOnClickListener {
                    LiveStreamChooseActivity.launchActivity(this)
                }
            } else {
                // Not live: off-air logo and no banner.
                menuHeaderLogo?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        tv.bellario.utils.R.drawable.logo_off_air
                    )
                )
                binding.tvIsLive.visibility = View.GONE
            }
        }
        // A failed live check is shown the same way as being off air.
        isLiveViewModel.onError.observe(this) {
            binding.tvIsLive.visibility = View.GONE
            menuHeaderLogo?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    tv.bellario.utils.R.drawable.logo_off_air
                )
            )
        }
        userDetailViewModel.userDetail.observe(this) {
            // Either role is enough; a user with neither keeps the row.
            if (it.data.user_roles.contains("Subscriber")
                || it.data.user_roles.contains("Administrator")
            ) {
                // Subscribers get no Subscribe row (the last one, so no position moves). Removing
                // it by identifier leaves the drawer as it is when a later resume repeats this.
                binding.slider.removeItems(R.id.menu_10.toLong())
            }
        }
    }

    /**
     * Reached from drawer position 11.
     */
    private fun openSubscriptionPage() {
        SubscriptionActivity.launchActivity(this)
    }

    /**
     * Sends an implicit view intent with no chooser, so the system picks the handling app.
     */
    private fun openUrlInExternalBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    /**
     * The Compose view only hosts the exit dialog. Its positive button cancels Global.job and
     * closes every activity in the task.
     */
    private fun setupComposeContent() {
        binding.composeView.setContent {
            Material3ComposeTheme {
                val context = LocalContext.current
                if (infoDialogVisible) {
                    InfoDialog(
                        title = getString(R.string.confirm_exit),
                        desc = getString(R.string.exit_message),
                        positiveMsg = getString(R.string.exit),
                        negativeMsg = getString(R.string.no),
                        onDismiss = {
                            infoDialogVisible = false
                            exitConfirmationShown = false
                        },
                        onPositiveClick = {
                            Global.job?.cancel()
                            finishAffinity()
                        },
                        onNegativeClick = {

                        })
                }
            }
        }
    }

    /**
     * Global.job is cancelled both here and on exit confirmation.
     */
    override fun onDestroy() {
        super.onDestroy()
        Global.job?.cancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded so the toggle can update its indicator to the new configuration.
        actionBarDrawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Run after state restore so the toolbar icon matches whether the drawer is open.
        actionBarDrawerToggle.syncState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle takes home-button presses to open or close the drawer; other items go to the
        // default handling.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The drawer writes its selection into outState before the superclass saves it, which is
        // the bundle setSavedInstance reads back in onCreate.
        super.onSaveInstanceState(binding.slider.saveInstanceState(outState))
    }

    /**
     * An open drawer is closed first. Otherwise, with an empty back stack (the nav host's), back
     * shows the exit dialog instead of finishing.
     */
    override fun onBackPressed() {
        if (binding.root.isDrawerOpen(binding.slider)) {
            binding.root.closeDrawer(binding.slider)
        } else {
            // No previous entry means the current destination is the root of the nav back stack.
            if (navController.previousBackStackEntry == null) {
                if (!exitConfirmationShown) {
                    exitConfirmationShown = true
                    infoDialogVisible = true
                    // The flag resets after 2000 ms. A press at 0 s shows the dialog, a press at 1
                    // s does nothing, and a press at 3 s sets infoDialogVisible again.
                    Handler(Looper.getMainLooper()).postDelayed({
                        exitConfirmationShown = false
                    }, 2000)
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Throws NullPointerException if the icon resource cannot be loaded.
     */
    private fun getTintedMyAccountIcon(): Drawable {
        val drawable = ContextCompat.getDrawable(this, tv.bellario.utils.R.drawable.ic_person)
            ?: throw NullPointerException("Drawable not found")

        // mutate gives this wrapped drawable its own state, so the tint does not reach other users
        // of the same icon resource.
        val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.menu_item_icon_color))

        return wrappedDrawable
    }
}
