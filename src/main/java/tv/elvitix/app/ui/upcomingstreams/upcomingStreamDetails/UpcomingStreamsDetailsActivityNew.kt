/*
 * Shows the details of one scheduled or live stream, looked up by slug, and offers play, purchase,
 * subscribe, calendar and promotion actions. launchActivity packs the slug, start mode, autoplay
 * flag and optional channel id into the Intent, and onCreate reads them back before requesting
 * details. Each detail result fills the views, sets which buttons show and may press play by
 * itself. Play asks IsLiveViewModel for a stream URL; its observer adds ticket credentials and
 * opens the player. onResume checks live status for the banner, and a successful purchase fetches
 * the details again.
 */
package tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.R
import tv.elvitix.app.databinding.ActivityUpcomingDetailsBinding
import tv.elvitix.app.ui.livestream.LiveStreamChooseActivity
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity
import tv.elvitix.app.ui.subscriptionandpurchase.purchase.PurchaseActivityArgs
import tv.elvitix.app.ui.subscriptionandpurchase.purchase.PurchaseActivityResultContract
import tv.elvitix.app.ui.subscriptionandpurchase.purchase.PurchaseActivityStartArgs
import tv.elvitix.app.ui.subscriptionandpurchase.subscription.SubscriptionActivity
import tv.elvitix.app.ui.videoplayer.VideoPlayerActivity
import tv.elvitix.app.ui.voddetails.VodDetailsViewModel
import tv.elvitix.app.utils.Utils
import tv.elvitix.app.utils.toast
import tv.bellario.network.models.scheduledetail.ScheduleDetail
import tv.bellario.utils.dateToMilliseconds
import tv.bellario.utils.openCalendarWithEvent
import tv.bellario.utils.purchaseItems.PurchaseItems
import tv.bellario.utils.flipcountdowntimer.CountDownClock
import tv.bellario.utils.setUrlInTextView
import tv.bellario.utils.viewmodels.IsLiveViewModel
import tv.bellario.utils.viewmodels.LiveStreamDetailViewModel
import tv.bellario.utils.viewmodels.UserDetailViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class UpcomingStreamsDetailsActivityNew : Hilt_UpcomingStreamsDetailsActivityNew() {
    private var _binding: ActivityUpcomingDetailsBinding? = null
    /**
     * Non-null view of _binding. Reading it before onCreate assigns it throws a
     * NullPointerException, so listeners() must run after setContentView.
     */
    private val binding get() = _binding!!
    private val isLiveViewModel: IsLiveViewModel by viewModels()
    private val liveStreamDetailViewModel: LiveStreamDetailViewModel by viewModels()
    private val vodDetailsViewModel: VodDetailsViewModel by viewModels()
    private val userDetailViewModel: UserDetailViewModel by viewModels()
    /**
     * Latest detail result. The purchase handler and setButtonViews read this field rather than
     * the parameter they were built with, so it must be assigned before setViewsData runs.
     */
    private var currentUpcomingDetailsData: ScheduleDetail? = null
    private var slug: String? = null
    /** Read from the Intent in onCreate, so each instance keeps its own, also after process recreation. */
    private var startFrom = StartFromEnum.UPCOMING
    private var autoPlay : Boolean = false
    /**
     * onCreate replaces the initial 0: it becomes null when the Intent has no channel extra,
     * otherwise the extra's value.
     */
    private var liveStreamChannelId: Int? = 0

    companion object {
        const val argSlug = "START_ARGS_SLUG"
        const val argStartFrom = "START_ARGS_START_FROM"
        const val argAutoPlay = "START_ARGS_AUTO_PLAY"
        const val argChannelId = "START_ARGS_CHANNEL_ID"

        /**
         * startFrom travels as its enum name so onCreate can rebuild it with valueOf. The channel
         * extra is written only when non-null, which lets onCreate's hasExtra check tell an absent
         * id from a given one. Callers that omit the argument still send 0.
         */
        fun launchActivity(
            context: Context, slug: String, startFrom: StartFromEnum, autoPlay: Boolean, liveStreamChannelId: Int? = 0
        ) {
            val intent = Intent(context, UpcomingStreamsDetailsActivityNew::class.java)
            intent.putExtra(argSlug, slug)
            intent.putExtra(argStartFrom, startFrom.name)
            intent.putExtra(argAutoPlay, autoPlay)
            liveStreamChannelId?.let { intent.putExtra(argChannelId, it) }
            ActivityCompat.startActivity(context, intent, null)
        }
    }

    /**
     * Registered as a property initializer so the contract exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val purchaseActivityContract =
        registerForActivityResult(PurchaseActivityResultContract()) { args: PurchaseActivityArgs? ->
            if (args?.isPurchaseRefresh == true) {
                toast(getString(tv.bellario.utils.R.string.thank_you_you_have_successfully_purchased_access_to_this_event))
                // Fetching again makes the detail observer rebuild the views, so the buttons
                // reflect the new purchase.
                liveStreamDetailViewModel.getLiveStreamDetails(slug.orEmpty())
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_upcoming_details)
        bindObservers()
        listeners()
        intent?.let { intent ->
            slug = intent.getStringExtra(argSlug)
            // A missing extra falls back to UPCOMING. A name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            startFrom = intent.getStringExtra(argStartFrom)?.let { StartFromEnum.valueOf(it) } ?: StartFromEnum.UPCOMING
            autoPlay = intent.getBooleanExtra(argAutoPlay, false)
            liveStreamChannelId = if (intent.hasExtra(argChannelId)) intent.getIntExtra(argChannelId, 0) else null
            // Hides the content until the detail observer or its error observer calls
            // progressBar(false).
            progressBar(true)
            liveStreamDetailViewModel.getLiveStreamDetails(slug.orEmpty())
        }
    }

    /**
     * Exactly one of spinner and content is visible at a time.
     */
    private fun progressBar(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.mainViewLayout.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the foreground, so the banner follows the current
        // live state.
        isLiveViewModel.isLive()
    }

    private fun listeners() {
        binding.tvIsLive.setOnClickListener {
            LiveStreamChooseActivity.launchActivity(this)
        }
    }

    private fun bindObservers() {
        isLiveViewModel.isLiveStreamDetailsLiveData.observe(this) { liveStreamDetails ->
            if (liveStreamDetails.is_live && startFrom != StartFromEnum.LIVE) {
                Utils.setBoldUnderline(
                    binding.tvIsLive,
                    getString(R.string.live_stream_started),
                    getString(R.string.live_stream_click_here)
                )
                binding.tvIsLive.visibility = View.VISIBLE
            } else {
                binding.tvIsLive.visibility = View.GONE
            }
        }

        // Two onError observers are registered on isLiveViewModel, and both run on each error:
        // this one hides the banner, the one below toasts and hides the spinner.
        isLiveViewModel.onError.observe(this) {
            binding.tvIsLive.visibility = View.GONE
        }

        isLiveViewModel.liveStreamUrlData.observe(this) {
            // Needs both access and a non-empty URL. Anything else shows the alert with the server
            // message or a fixed fallback.
            if (it.liveStreamAccess && !it.liveStreamURL.isNullOrEmpty()) {
                // The ticket is looked up with type "live" and this screen's slug. When it is
                // null, no player opens, but the spinner is still cleared.
                val sevuTicket = vodDetailsViewModel.getSevuTicket("live", slug ?: "")
                userDetailViewModel.getViewSession(this@UpcomingStreamsDetailsActivityNew)
                if (sevuTicket != null && !it.liveStreamURL.isNullOrEmpty()) {
                    val queryParams = mapOf(
                        "key" to sevuTicket.sevu.ticket.key,
                        "pass" to sevuTicket.sevu.ticket.pass,
                    )
                    // The ticket's key and pass go onto the stream URL as query parameters with
                    // those names.
                    val playUrl = Utils.addQueryParametersToUrl(it.liveStreamURL, queryParams = queryParams)
                    progressBar(false)
                    VideoPlayerActivity.launchActivity(
                        this,
                        playUrl,
                        binding.tvTitle.text.toString(),
                        it.streamId
                    )
                }
                // Runs whether or not the player was launched, so the screen never stays stuck on
                // the spinner.
                progressBar(false)
            } else {
                Utils.showAlertDialog(
                    this@UpcomingStreamsDetailsActivityNew,
                    "Live Stream",
                    it.message ?: "There are no live streams available at this time.",
                    "Ok",
                    true
                ) { dialog ->
                    dialog?.dismiss()
                    // Stay on this screen only when several channels are available to choose from
                    val channels = it.availableLiveStreamsChannels
                    // The screen closes when the list is null, empty or holds one channel. For
                    // example, a size of 1 finishes the activity, and a size of 3 leaves the user
                    // here.
                    if (channels.isNullOrEmpty() || channels.size <= 1) {
                        finish()
                    }
                }
            }
        }

        isLiveViewModel.onError.observe(this) {
            toast(it)
            progressBar(false)
        }

        // Every emission, including the one after a purchase, re-runs initViews and setViewsData.
        // Click listeners are then rebound to the newest ScheduleDetail.
        liveStreamDetailViewModel.liveStreamDetail.observe(this) {
            binding.tvError.visibility = View.GONE
            // Must be set before setViewsData, because setButtonViews reads this field.
            currentUpcomingDetailsData = it
            progressBar(false)
            initViews(it)
            setViewsData(it)
            if (autoPlay && it.canStream) {
                // Goes through the same path as a user tap: spinner on, then a stream URL request.
                binding.btnPlay.callOnClick()
            }
        }

        liveStreamDetailViewModel.onError.observe(this) {
            progressBar(false)
            // The error text appears together with the content layout, since progressBar(false)
            // makes the content visible.
            binding.tvError.visibility = View.VISIBLE
        }
    }

    /**
     * Listeners capture scheduleDetails. The purchase handler mostly reads
     * currentUpcomingDetailsData, taking only promotionName from the captured value.
     */
    private fun initViews(scheduleDetails: ScheduleDetail) {
        binding.icBack.setOnClickListener { finish() }

        binding.exploreMoreEvent.setOnClickListener {
            // Navigation is skipped when the identifier is null or empty. Otherwise the slug is
            // the relative path api/v1/promotion/ followed by the identifier.
            if (!scheduleDetails.stream.promotion.s3identifier.isNullOrEmpty()) {
                val slug =
                    "api/v1/promotion/${scheduleDetails.stream.promotion.s3identifier}"

                PromotionDetailsActivity.launchActivity(
                    this,
                    slug,
                    scheduleDetails.stream.promotion.name
                )
            }
        }
        binding.btnAddToCalendar.setOnClickListener {
            // Start and end are both the stream's utc_time in milliseconds, so the calendar entry
            // has zero length.
            openCalendarWithEvent(
                scheduleDetails.stream.title ?: "",
                scheduleDetails.stream.description ?: "",
                scheduleDetails.stream.utc_time.dateToMilliseconds(),
                scheduleDetails.stream.utc_time.dateToMilliseconds(),
                this
            )
        }
        binding.btnPurchase.setOnClickListener {
            // Missing data falls back to an empty title and poster, price 0 and id -1. The date is
            // shown in local time.
            purchaseActivityContract.launch(
                PurchaseActivityStartArgs(
                    PurchaseItems(
                        currentUpcomingDetailsData?.stream?.title.orEmpty(),
                        currentUpcomingDetailsData?.stream?.posterThumbnail.orEmpty(),
                        tv.bellario.utils.Utils.formatToCustomString(
                            tv.bellario.utils.Utils.convertToLocalTime(currentUpcomingDetailsData?.stream?.utc_time)
                        ),
                        currentUpcomingDetailsData?.price ?: 0,
                        true,
                        currentUpcomingDetailsData?.stream?.id ?: -1,
                        promotionName = scheduleDetails.stream.promotion.name
                    )
                )
            )
        }

        binding.btnSubscribe.setOnClickListener {
            SubscriptionActivity.launchActivity(this)
        }

        binding.btnPlay.setOnClickListener {
            progressBar(true)
            // The channel id is sent as text.
            isLiveViewModel.liveStreamUrl(liveStreamChannelId.toString())
        }
    }

    private fun setViewsData(scheduleDetails: ScheduleDetail) {
        Glide.with(this)
            .load(scheduleDetails.stream.posterThumbnail)
            .placeholder(tv.bellario.utils.R.drawable.placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.imgHeader)

        // Hidden only in LIVE mode; other modes leave the layout's own visibility.
        if(startFrom == StartFromEnum.LIVE) {
            binding.btnAddToCalendar.visibility = View.GONE
        }

        // The header reads the promotion name, a line break and " PRESENTS:". Its click lambda
        // repeats the exploreMoreEvent navigation.
        binding.tvEventHeader.setUrlInTextView(
            "${scheduleDetails.stream.promotion.name}\n PRESENTS:",
            scheduleDetails.stream.promotion.name,
            R.color.baseColor,
            1.5f
        ) {
            if (!scheduleDetails.stream.promotion.s3identifier.isNullOrEmpty()) {
                val slug =
                    "api/v1/promotion/${scheduleDetails.stream.promotion.s3identifier}"

                PromotionDetailsActivity.launchActivity(
                    this,
                    slug,
                    scheduleDetails.stream.promotion.name
                )
            }
        }
        binding.tvTitle.text = scheduleDetails.stream.title.uppercase()
        binding.tvDate.text =
            tv.bellario.utils.Utils.formatToCustomString(
                tv.bellario.utils.Utils.convertToLocalTime(scheduleDetails.stream.utc_time)
            )
        binding.exploreMoreEvent.visibility =
            if (scheduleDetails.stream.promotion.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvPromotionTitle.text = scheduleDetails.stream.promotion.name

        if (startFrom == StartFromEnum.UPCOMING) {
            binding.timerProgramCountdown.visibility = View.VISIBLE
            val currentUTCTime = System.currentTimeMillis()
            // Milliseconds left until start. For example, a start of 10:00:00 UTC with the current
            // time 09:58:30 gives 90,000. The !! throws when utc_time yields no milliseconds.
            val startAt = scheduleDetails.stream.utc_time.dateToMilliseconds()!! - currentUTCTime
            binding.timerProgramCountdown.startCountDown(startAt)
            binding.timerProgramCountdown.visibility = View.VISIBLE
            binding.timerProgramCountdown.setCountdownListener(object:
                CountDownClock.CountdownCallBack {
                override fun countdownAboutToFinish() {

                }

                // On finish the clock is reset and hidden; the buttons are not recomputed here.
                override fun countdownFinished() {
                    Toast.makeText(
                        this@UpcomingStreamsDetailsActivityNew,
                        "Stream started!",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.timerProgramCountdown.resetCountdownTimer()
                    binding.timerProgramCountdown.visibility = View.GONE
                }
            })
        } else {
            binding.timerProgramCountdown.visibility = View.GONE
        }
        if (!scheduleDetails.stream.description.isNullOrEmpty()) {
            // API 24 and up use the compact HTML mode; older devices use the single-argument
            // fromHtml. An empty description leaves tvDescription as the layout set it.
            val descriptionText =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        scheduleDetails.stream.description,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    Html.fromHtml(scheduleDetails.stream.description)
                }
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = descriptionText
        }
        setButtonViews()
    }

    private fun setButtonViews() {
        val content = currentUpcomingDetailsData
        // Only when not UPCOMING can any of the first three branches show play with no purchase
        // controls: the stream is playable, the status is subscriber on a subscription item, or a
        // PPV item was purchased.
        if (content?.canStream == true && startFrom != StartFromEnum.UPCOMING) {
            // User can watch this content
            binding.btnPlay.visibility = View.VISIBLE
            binding.btnSubscribe.visibility = View.GONE
            binding.btnPurchase.visibility = View.GONE
        } else if (startFrom != StartFromEnum.UPCOMING && content?.isSubscription == true && content.status == "subscriber") {
            // User has subscription for this content but can't watch this content right now
            binding.btnPlay.visibility = View.VISIBLE
            binding.btnSubscribe.visibility = View.GONE
            binding.btnPurchase.visibility = View.GONE
        } else if (startFrom != StartFromEnum.UPCOMING && content?.purchased == true && content.isPPV) {
            // User has purchased this content but can't watch this content right now
            binding.btnPlay.visibility = View.VISIBLE
            binding.btnSubscribe.visibility = View.GONE
            binding.btnPurchase.visibility = View.GONE
        } else {
            // Fallback, which includes every UPCOMING case, so play is never made visible here in
            // that mode. For example, isPPV true, price 500 and canStream false shows purchase,
            // while subscribe depends on isSubscription.
            binding.btnSubscribe.visibility =
                if (content?.isSubscription == true && content?.canStream == false) View.VISIBLE else View.GONE
            if (content?.isPPV == true && content?.price!! > 0 && content?.canStream == false) {
                binding.btnPurchase.visibility = View.VISIBLE
            } else {
                binding.btnPurchase.visibility = View.GONE
            }
        }
    }
}
