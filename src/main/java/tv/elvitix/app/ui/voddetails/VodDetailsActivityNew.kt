/*
 * Shows one video-on-demand item fetched by the hash in the launching intent, decides which action
 * buttons to offer, and plays the video locally with ExoPlayer or on a Cast receiver. Details flow
 * from VodDetailsViewModel.apiResult into vodDetails, then through setViews and setButtonViews;
 * Play goes through getSevuAndPreparePlayer, which adds ticket key and pass to the stream URL
 * before preparePlayer or loadRemoteMedia. During local playback a 30-second timer and every
 * play/pause change report progress to VideoStoreViewModel, using PlaybackStatsListener's played
 * seconds minus a per-session baseline. IsLiveViewModel is queried on each onResume so a newly
 * started live stream can interrupt with a switch dialog. Back and up navigation return the
 * VodDetailsStatus flags to the caller.
 */
package tv.elvitix.app.ui.voddetails

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.bumptech.glide.Glide
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import timber.log.Timber

import tv.elvitix.app.R
import tv.elvitix.app.databinding.ActivityVodDetailsBinding
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity
import tv.elvitix.app.ui.subscriptionandpurchase.purchase.PurchaseActivityResultContract
import tv.elvitix.app.ui.subscriptionandpurchase.purchase.PurchaseActivityStartArgs
import tv.elvitix.app.ui.subscriptionandpurchase.subscription.SubscriptionActivity
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.StartFromEnum
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.UpcomingStreamsDetailsActivityNew
import tv.elvitix.app.utils.Global
import tv.elvitix.app.utils.Utils
import tv.elvitix.app.utils.addTo
import tv.elvitix.app.utils.toast
import tv.bellario.network.models.livestream.livestreamwithlist.LivestreamWithListData
import tv.bellario.network.models.video_progress.VideoStoreView
import tv.bellario.network.models.vod_detail.VodDetail
import tv.bellario.utils.LiveState
import tv.bellario.utils.purchaseItems.PurchaseItems
import tv.bellario.utils.toFormattedDateWithTimeUTC
import tv.bellario.utils.viewmodels.IsLiveViewModel
import tv.bellario.utils.viewmodels.UserDetailViewModel
import tv.bellario.utils.viewmodels.VideoStoreViewModel

/**
 * Hilt entry point whose declared base is PipActivity; the PiP overrides near the end supply the
 * view and UI changes that base class asks for.
 */
@AndroidEntryPoint(PipActivity::class)
class VodDetailsActivityNew : Hilt_VodDetailsActivityNew() {

    /**
     * Set in onCreate; the binding getter below throws if read before that.
     */
    private var _binding: ActivityVodDetailsBinding? = null
    private var castContext: CastContext? = null
    private var mIntroductoryOverlay: IntroductoryOverlay? = null
    private var mediaRouteMenuItem: MenuItem? = null
    private var mCastSession: CastSession? = null
    private var movieMetadata: MediaMetadata? = null
    private var msRemoteMediaClient: RemoteMediaClient? = null
    private var sessionManagerListener: SessionManagerListener<CastSession>? = null
    /**
     * Executor handed to CastContext.getSharedInstance in initCastContext and shut down in
     * onDestroy.
     */
    private val castExecutor = Executors.newSingleThreadExecutor()
    private val viewModel: VodDetailsViewModel by viewModels()
    private val videoStoreViewModel: VideoStoreViewModel by viewModels()
    private val userDetailViewModel: UserDetailViewModel by viewModels()
    private val isLiveViewModel: IsLiveViewModel by viewModels()
    /**
     * Null until the first apiResult arrives; getSevuAndPreparePlayer returns early while it is
     * null, so Play does nothing before details load.
     */
    private var vodDetails: VodDetail? = null
    /**
     * Replaced by the "hash" intent extra in onCreate and onNewIntent; if that extra is missing it
     * becomes null and no details request is made.
     */
    private var hashValue: String? = ""
    /**
     * Played seconds already counted in an earlier viewing session; callStoreProgress subtracts it
     * so each report covers only the current session. Reset to 0 on every new Play and in
     * onDestroy.
     */
    private var alreadySentInLastSession: Long = 0L
    /**
     * Holds the 30-second progress timer; cleared by storeVideoProgress and releasePlayer so at
     * most one timer runs.
     */
    private val disposablesTimer = CompositeDisposable()

    //If user started playing video from chromecast dialog then it should start playing video from the device
    private var isPlayNowClickedBeforeCast = false

    /**
     * Null whenever no local playback exists; preparePlayer always builds a fresh instance after
     * releasing the old one.
     */
    var exoPlayer: ExoPlayer? = null

    private var mFullScreenDialog: Dialog? = null
    /**
     * True while playerView is hosted by mFullScreenDialog instead of the inline layout; decides
     * which way the fullscreen button toggles.
     */
    var mExoPlayerFullscreen: Boolean = false
    private var exoTextView: TextView? = null
    /**
     * Position in milliseconds used as the seek target by preparePlayer; written by releasePlayer,
     * the resume dialog, a Cast session ending, and reset to 0 on new intents and playback end.
     */
    private var playbackPosition: Long = 0L
    private val binding get() = _binding!!
    private val debounceHandler = Handler(Looper.getMainLooper())
    /**
     * Debounce flag for Play: cleared on click and set back by debounceHandler one second later.
     */
    private var isButtonClickable = true
    private var isPipMode:Boolean = false
    private var videoUrl = ""
    /**
     * videoUrl with the ticket key and pass appended; reused when local playback restarts after a
     * Cast session and as the Cast media URL.
     */
    private var finalVideoUrl = ""

    companion object {

        /**
         * Intent extra key holding the item hash; the stopwatch constants below are matched by
         * broadcastReceiver.
         */
        const val hash = "hash"

        const val ACTION_STOPWATCH_CONTROL = "stopwatch_control"
        const val EXTRA_CONTROL_TYPE = "control_type"
        const val CONTROL_TYPE_START_OR_PAUSE = 2
        const val REQUEST_START_OR_PAUSE = 4
    }


    /**
     * After a purchase that reports a refresh, details are fetched again so setButtonViews can
     * swap Purchase for Play.
     */
    private val purchaseActivityContract = registerForActivityResult(PurchaseActivityResultContract()) {
            if (it?.isPurchaseRefresh == true) {
                toast(getString(tv.bellario.utils.R.string.thank_you_you_have_successfully_purchased_access_to_this_event))
                viewModel.getVodDetails(hashValue ?: "")
            }
        }

    /**
     * The activity is reused for another item: the UI is cleared and the player released before
     * the new fetch. playbackPosition is zeroed after releasePlayer, because releasePlayer stores
     * the old player's position and would otherwise make the new item start there.
     */
    override fun onNewIntent(intent: Intent) {
        setDefaultImageAndTexts()
        hideDefaultAllButtons()
        releasePlayer()
        intent?.let {
            hashValue = it.getStringExtra(hash)
        }
        hashValue?.let {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.getVodDetails(it)
        }

        playbackPosition = 0L
        showDefaultPoster()
        binding.scrollView.scrollTo(0,0)//Scroll view to top initially
        super.onNewIntent(intent)
    }
    /**
     * Blanks the previous item's header and texts so stale content is not shown while the new
     * details load.
     */
    private fun setDefaultImageAndTexts(){
        binding.imgHeader.setImageResource(tv.bellario.utils.R.drawable.placeholder)
        binding.tvSubscription.text = ""
        binding.tvTitle.text = ""
        binding.tvDate.text = ""
        binding.tvDescription.text = ""
        binding.exploreMoreEvent.visibility = View.GONE
    }
    /**
     * Order matters: the binding must exist before setupActionBar, castStateListener must be
     * assigned before onResume dereferences it, and observers are bound before the first details
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_vod_details)
        //Mark initial values when activity started and on dismiss intent to caller activity
        VodDetailsStatus.videoPlayed = false
        VodDetailsStatus.watchListChangeState = false
        setupActionBar()
        castStateListener = CastStateListener { state ->
            if (state != CastState.NO_DEVICES_AVAILABLE) {
                showIntroductoryOverlay()
            }
            Timber.d("ChromeCast: onCastStateChanged devinewState: $state")
        }
        bindObserver()
        intent?.let {
            hashValue = it.getStringExtra(hash)
        }
        hashValue?.let {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.getVodDetails(it)
        }
        // Cast is set up only when Play Services is available; otherwise castContext stays null
        // and all cast calls are skipped.
        if (Utils.isGooglePlayServicesAvailable(this)) {
            CastContext.getSharedInstance(this)
            initCastContext()
        }
        // If the live list reports live and a stream started 1 to 59 seconds ago, the live-stream
        // dialog is shown instead of playing; its Continue choice then runs
        // getSevuAndPreparePlayer. Example: scheduled 12:00:00, pressed at 12:00:30 gives 30 and
        // shows the dialog; at 12:01:00 it gives 60 and plays directly.
        binding.btnPlay.setOnClickListener {
            if (isButtonClickable) {
                val liveStreamWithList = LiveState.liveStreamWithList
                if (liveStreamWithList?.is_live == true) {
                    var isLiveStreamStarted = false
                    var currentLiveStreamData: LivestreamWithListData? = null
                    // When several streams fall in the window, the last one in the list wins.
                    for (event in LiveState.liveStreamWithList?.livestreams.orEmpty()) {
                        val scheduledStartSecs = tv.bellario.utils.Utils.convertDateTimeToTimestamp(event.scheduled_start_utc)
                        val secondsSinceStart = tv.bellario.utils.Utils.currentTimeSecsUTC() - scheduledStartSecs
                        //If live stream has started less than 60seconds then only
                        if (secondsSinceStart in 1..59) {
                            isLiveStreamStarted = true
                            currentLiveStreamData = event
                        }
                    }
                    if (isLiveStreamStarted) {
                        if (currentLiveStreamData != null) {

                            // Recording the slug stops the live observer in bindObserver from
                            // showing the same dialog again.
                            Global.setCurrentLiveStreamDialogShown(currentLiveStreamData.streamSlug)
                            showLiveStreamStartedDialog(currentLiveStreamData, true)
                        } else {
                            val liveStreamData = LiveState.liveStreamWithList?.livestreams?.firstOrNull()
                            if (liveStreamData != null) {
                                Global.setCurrentLiveStreamDialogShown(liveStreamData.streamSlug)
                                showLiveStreamStartedDialog(liveStreamData, true)
                            } else {
                                getSevuAndPreparePlayer()
                            }
                        }
                    } else {
                        getSevuAndPreparePlayer()
                    }
                } else {
                    getSevuAndPreparePlayer()
                }
                // Further taps are ignored for 1000 ms so one press cannot start playback twice.
                isButtonClickable = false
                debounceHandler.postDelayed({
                    isButtonClickable = true
                }, 1000) // 1-second delay
            }
        }
        // The purchase screen is opened as a VOD purchase, with no stream (streamId -1).
        binding.btnPurchase.setOnClickListener {
            showDefaultPoster()
            purchaseActivityContract.launch(
                PurchaseActivityStartArgs(
                    PurchaseItems(
                        title = vodDetails?.title ?: "",
                        poster = vodDetails?.poster ?: "",
                        dateAndDuration = "${vodDetails?.dateFormatted} • ${vodDetails?.duration ?: ""}",
                        eventToken = vodDetails?.price ?: 0,
                        streamId = -1,
                        event_hash = hashValue ?: "",
                        promotionName = vodDetails?.promotion?.title ?: ""
                    )

                )
            )
        }

        binding.btnSubscribe.setOnClickListener {
            showDefaultPoster()
            SubscriptionActivity.launchActivity(this)
        }
        binding.btnWatchlist.setOnClickListener {
            // Tag "0" means the add icon is shown, so the item is not on the watchlist. The icon
            // flips before the request finishes, and the watchListStatus observer sets the final
            // state.
            if (binding.btnWatchlist.tag == "0") {
                hashValue?.let {
                    changeWatchListButton(false)
                    viewModel.addToWatchlist(it)
                }
            } else {
                hashValue?.let {
                    changeWatchListButton(true)
                    viewModel.removeFromWatchlist(it)
                }
            }
            //Set watchlistChangeState to true after successfully removing or added to the watchlist
            VodDetailsStatus.watchListChangeState = true
        }
        // Both views live inside the player's controller layout, so they are looked up through
        // playerView.
        val pipButton = binding.playerView.findViewById<ImageView>(R.id.exo_pip)
        exoTextView = binding.playerView.findViewById(R.id.videoTitle)
        pipButton.setOnClickListener {
            switchToPipMode()
        }

        binding.exploreMoreEvent.setOnClickListener {
            // Runs only with a non-empty promotion slug, from which a relative API path is built
            // for the promotion screen.
            if(vodDetails?.promotion?.slug?.isNotEmpty() == true){
                showDefaultPoster()
                val url = "api/v1/promotion/" + vodDetails?.promotion?.slug
                PromotionDetailsActivity.launchActivity(
                    this, url, vodDetails?.promotion?.title ?: ""
                )
            }
        }

        // Listens for stopwatch control broadcasts; unregistered in onDestroy.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            IntentFilter(ACTION_STOPWATCH_CONTROL),
            ContextCompat.RECEIVER_EXPORTED
        )
    }
    /**
     * Fetches a ticket and, when both ticket and details exist, adds its key and pass to the m3u8
     * URL. A connected Cast session takes the media; otherwise a positive resume value asks
     * whether to resume before preparePlayer. Without a resume prompt, playbackPosition keeps its
     * last saved value, so Play after onStop continues where the player was released.
     */
    fun getSevuAndPreparePlayer(){
        alreadySentInLastSession = 0L //reset alreadySentInLastSession to zero when video is played again without exiting the activity and resetting the value on activity destroyed..
        binding.progressBar.visibility = View.VISIBLE
        isPlayNowClickedBeforeCast = true//If user started playing video from chromecast dialog then it should start playing video from the device
        // getViewSession runs on every press, even when the early return below follows.
        val ticket = hashValue?.let { viewModel.getSevuTicket(it) }
        userDetailViewModel.getViewSession(this)
        if (ticket == null || vodDetails == null) return
        videoUrl = Utils.findM3U8Url(vodDetails?.urls) ?: ""
        if (videoUrl.isNotEmpty()) {
            finalVideoUrl = Utils.addQueryParametersToUrl(
                videoUrl, mapOf(
                    "key" to ticket.sevu.ticket.key,
                    "pass" to ticket.sevu.ticket.pass
                )
            )
            binding.progressBar.visibility = View.GONE
            // When casting, local playback is skipped and the same finalVideoUrl is sent to the
            // receiver.
            if (isCastingDeviceConnected()) {
                loadRemoteMedia()
            } else {
                if (vodDetails?.resume != null && (vodDetails?.resume
                        ?: 0L) > 0
                ) {
                    // Both callbacks only prepare the player; the difference lies in the
                    // playbackPosition each dialog button sets first.
                    checkAndShowResumePlaybackDialog(positive = {
                        preparePlayer(finalVideoUrl)
                    }, negative = {
                        preparePlayer(finalVideoUrl)
                    })
                } else {
                    preparePlayer(finalVideoUrl)
                }
            }

        }
    }

    /**
     * The first button callback zeroes the position; the second turns the resume value from
     * seconds into milliseconds (95 becomes 95000) before the callback runs.
     */
    private fun checkAndShowResumePlaybackDialog(positive: () -> Unit, negative: () -> Unit) {
        val formattedTime = tv.bellario.utils.Utils.secondsToHMS(vodDetails?.resume)
        // Falls back to a plain "Resume" label when secondsToHMS cannot format the value and its
        // output contains "INVALID".
        val resumeButton = if (formattedTime.contains("INVALID")) {
            "Resume"
        } else {
            "Resume from $formattedTime"
        }

        tv.bellario.utils.Utils.showAlertDialog(
            this,
            "RESUME PLAYBACK",
            "Looks like you already started watching this video!",
            "Start from beginning",
            resumeButton,
            true,
            { _ ->
                playbackPosition = 0L
                positive.invoke()
            },
            { _ ->
                playbackPosition = if (vodDetails != null && vodDetails?.resume != null) {
                    (vodDetails?.resume ?: 0L) * 1000
                } else {
                    0L
                }
                negative.invoke()
            },
        )
    }

    /**
     * Hides the player and shows the poster card; called before leaving for another screen and
     * whenever playback stops.
     */
    private fun showDefaultPoster() {
        binding.playerView.visibility = View.GONE
        binding.imageCardview.visibility = View.VISIBLE
    }


    private fun bindObserver() {

        viewModel.apiResult.observe(this)
        {
            // Rebuilds the options menu, whose cast button exists only while Play is visible.
            invalidateOptionsMenu()
            vodDetails = it
            binding.progressBar.visibility = View.GONE
            setViews()
        }

        viewModel.onError.observe(this)
        {
            binding.progressBar.visibility = View.GONE
            toast(it)
        }
        viewModel.watchListStatus.observe(this)
        {
            // The pair holds the status first and the server response second; the icon is set from
            // the status to match the server.
            toast(it.second.message ?: "")
            if (it.first == VodDetailsViewModel.WatchListStatus.ADDED) {
                changeWatchListButton(false)

            } else {
                changeWatchListButton(true)

            }
        }

        videoStoreViewModel.videoStoreLiveData.observe(this) { videoStore: VideoStoreView ->
            run {
                // A new viewing session moves the baseline to the current played total, so later
                // reports count from there. Example: 120 s played when the session changes gives a
                // baseline of 120, and at 150 s the next report sends 30.
                if (tv.bellario.utils.Global.viewSession != videoStore.viewingSession) {
                    tv.bellario.utils.Global.viewSession = videoStore.viewingSession
                    alreadySentInLastSession = getPlayedDuration()
                }
                // The server can end playback by setting stopPlayer; the position is still saved
                // by releasePlayer.
                if (videoStore.stopPlayer) {
                    releasePlayer()
                    showDefaultPoster()//Stop video, release player and show the default image poster
                }
            }
        }
        videoStoreViewModel.errorLiveData.observe(this) { errorMessage -> Timber.e(errorMessage) }
        // Uses the same 1 to 59 second window as Play, but shows the dialog once per stream slug
        // and pauses any running video first. Passing false makes Continue resume the paused
        // player instead of starting a new one.
        isLiveViewModel.isLiveStreamDetailsLiveData.observe(this) { liveStreamWithList ->
            if (liveStreamWithList.is_live){
                var isLiveStreamStarted = false
                var currentLiveStreamData: LivestreamWithListData? = null
                for (event in liveStreamWithList.livestreams.orEmpty()) {
                    val scheduledStartSecs = tv.bellario.utils.Utils.convertDateTimeToTimestamp(event.scheduled_start_utc)
                    val secondsSinceStart = tv.bellario.utils.Utils.currentTimeSecsUTC() - scheduledStartSecs
                    //If live stream has started less than 60seconds then only
                    if (secondsSinceStart in 1..59) {
                        isLiveStreamStarted = true
                        currentLiveStreamData = event
                    }
                }
                if (isLiveStreamStarted){
                    if (currentLiveStreamData!=null){
                        if (Global.getCurrentLiveStreamDialogShown() != currentLiveStreamData.streamSlug){
                            exoPlayer?.pause()//If video is playing, pause video until user click the confirmation dialog
                            Global.setCurrentLiveStreamDialogShown(currentLiveStreamData.streamSlug)
                            showLiveStreamStartedDialog(currentLiveStreamData, false)
                        }
                    }
                }
            }
        }
        isLiveViewModel.onError.observe(this){ Timber.e(it)
        }
    }

    /**
     * Fills the header, texts, watchlist icon and promotion row from vodDetails, then chooses the
     * buttons.
     */
    private fun setViews() {
        Glide.with(this)
            .load(vodDetails?.flaggedPoster)
            .placeholder(tv.bellario.utils.R.drawable.placeholder)
            .into(binding.imgHeader)
        binding.tvTitle.text = vodDetails?.title
        binding.tvDate.text = "${vodDetails?.date?.toFormattedDateWithTimeUTC()} • ${vodDetails?.duration ?: ""}"
        val htmlAsSpanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                vodDetails?.htmlDescription,
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            Html.fromHtml(vodDetails?.htmlDescription)
        }
        // The description shows the plain description field; htmlAsSpanned is not assigned to any
        // view.
        binding.tvDescription.text =vodDetails?.description
        if (vodDetails?.onWatchlist == true) {
            changeWatchListButton(false)
        } else {
            changeWatchListButton(true)
        }
        // The promotion row is shown only when the promotion title is non-empty.
        binding.exploreMoreEvent.visibility = if(vodDetails?.promotion?.title.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        binding.tvPromotionTitle.text =  vodDetails?.promotion?.title.toString()
        setButtonViews()
    }

    private fun hideDefaultAllButtons(){
        binding.btnPlay.visibility = View.GONE
        binding.btnPurchase.visibility = View.GONE
        binding.btnWatchlist.visibility = View.GONE
        binding.btnSubscribe.visibility = View.GONE
    }

    /**
     * Branches are checked in order and the first match wins. Each branch that grants access shows
     * Play only when an m3u8 URL exists. The last branch offers Subscribe and Purchase and does
     * not hide Play.
     */
    private fun setButtonViews() {


        val isCanStream = vodDetails?.canStream
        if (isCanStream == true) {
            //User can stream: show play button, hide subscribe and purchase buttons
            if (Utils.findM3U8Url(vodDetails?.urls).isNullOrEmpty().not()) {
                binding.btnPlay.visibility = View.VISIBLE
            }

            binding.btnSubscribe.visibility = View.GONE
            binding.btnPurchase.visibility = View.GONE
            binding.tvSubscription.text = ""
        } else if (vodDetails?.free == true) {
            //Free video: hide play, purchase and subscribe buttons
            binding.btnPlay.visibility = View.GONE
            binding.btnPurchase.visibility = View.GONE
            binding.btnSubscribe.visibility = View.GONE
            binding.tvSubscription.text = ""
        } else if ((vodDetails?.isSubscription == true && vodDetails?.status == "subscriber")
            || ((vodDetails?.purchased == true) && vodDetails?.isPPV == true)) {
            if (Utils.findM3U8Url(vodDetails?.urls).isNullOrEmpty().not()) {
                binding.btnPlay.visibility = View.VISIBLE
            }

            binding.btnSubscribe.visibility = View.GONE
            binding.btnPurchase.visibility = View.GONE
            binding.tvSubscription.text = ""
        } else {
            // Later assignments overwrite the subscription text: the TVOD text replaces the SVOD
            // one, and the combined text replaces both. Example: subscription and PPV with price 0
            // shows Subscribe only, with the combined text.
            if (vodDetails?.isSubscription == true) {
                binding.btnSubscribe.visibility = View.VISIBLE
                binding.tvSubscription.text = getText(R.string.svod_description)
            }
            if (vodDetails?.isPPV == true) {
                //TVOD has price so visibility of purchase happens only there is price to the show
                if ((vodDetails?.price ?: 0) > 0) {
                    binding.btnPurchase.visibility = View.VISIBLE
                    binding.tvSubscription.text = getText(R.string.tvod_description)
                }
            }

            if (vodDetails?.isSubscription == true && vodDetails?.isPPV == true) {
                if(vodDetails?.canStream != true){
                    binding.tvSubscription.text = getText(R.string.svod_tvod_description)
                }
            }
        }

    }

    /**
     * showAddIcon true means not on the watchlist (tag "0"); false shows the tick (tag "1"). The
     * click listener reads this tag.
     */
    private fun changeWatchListButton(showAddIcon: Boolean) {
        binding.btnWatchlist.visibility = View.VISIBLE
        if (showAddIcon)  {
            binding.btnWatchlist.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_add))
            binding.btnWatchlist.tag ="0"
        } else {
            binding.btnWatchlist.setImageDrawable(ContextCompat.getDrawable(this, tv.bellario.utils.R.drawable.ic_tick))
            binding.btnWatchlist.tag ="1"
        }
    }

    /**
     * releasePlayer runs first so only one player exists and the previous position is saved. The
     * seek to playbackPosition happens before prepare so playback starts there. The fullscreen
     * dialog and listeners are recreated for each new player, and the progress timer restarts.
     */
    private fun preparePlayer(videoUrl: String) {
        releasePlayer()
        exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer?.playWhenReady = true
        binding.playerView.player = exoPlayer
        val mediaItem = MediaItem.fromUri(videoUrl)
        val mediaSource =  buildMediaSource(mediaItem, videoUrl)
        exoTextView?.let {
            it.text = binding.tvTitle.text.toString()
            it.visibility = View.GONE
        }
        exoPlayer?.let { exo ->
            exo.setMediaSource(mediaSource)
            exo.seekTo(playbackPosition)
            binding.playerView.visibility = View.VISIBLE
            binding.imageCardview.visibility = View.GONE
            exo.playWhenReady = exo.playWhenReady
            // The same stats listener is attached to each new player.
            exo.addAnalyticsListener(playbackStatsListener)
            initFullscreenDialog()
            playerListener()
            exo.prepare()
            storeVideoProgress()
        }

        VodDetailsStatus.videoPlayed = true
    }

    /**
     * Adds this player's event handling and wires the fullscreen button.
     */
    private fun playerListener() {
        exoPlayer?.addListener(object : Player.Listener {
            // Each start or pause sends a progress report right away, in addition to the 30-second
            // timer.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                setPlay(isPlaying)
                callStoreProgress()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // When playback ends the player is released and the poster is shown again. The
                // position goes back to 0, so the next Play starts from the beginning.
                if (playbackState == Player.STATE_ENDED) {
                    setPlay(false)
                    releasePlayer()
                    playbackPosition = 0L
                    showDefaultPoster()//Stop video, release player and show the default image poster

                }
            }

            // The poster covers the player on error; the player instance is kept.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                showDefaultPoster()//Show the default image poster

            }
        })
        // Opens or closes fullscreen depending on mExoPlayerFullscreen.
        binding.playerView.setFullscreenButtonClickListener {
            if (!mExoPlayerFullscreen)
                openFullscreenDialog()
            else
                closeFullscreenDialog()

        }
    }

    /**
     * Chooses a source from the URL's inferred type: DASH, HLS, or progressive for TYPE_OTHER. Any
     * other type, such as SmoothStreaming or RTSP, throws. Example: a path ending in .m3u8 gives
     * HLS, and the added query parameters do not change it.
     */
    fun buildMediaSource(mediaItem: MediaItem, previewVideoUrl: String): MediaSource {

        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
        val type = Util.inferContentType(Uri.parse(previewVideoUrl))

        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory
            ).createMediaSource(mediaItem)

            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            else -> throw IllegalStateException("Unsupported type for url: ${mediaItem}")
        }
    }

    /**
     * Back inside the dialog first moves the player back inline, then lets the dialog handle back.
     */
    private fun initFullscreenDialog() {
        mFullScreenDialog = object : Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                if (mExoPlayerFullscreen) closeFullscreenDialog()
                super.onBackPressed()
            }
        }
    }

    /**
     * Returns the watchlist-changed and video-played flags so the caller can refresh.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(
            "extra_result_args",
            VideoDetailsResultArgs(VodDetailsStatus.watchListChangeState, VodDetailsStatus.videoPlayed)
        )
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * A view can have only one parent, so playerView is detached before it is added to the dialog;
     * the screen is forced to landscape.
     */
    private fun openFullscreenDialog() {
        (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
        mFullScreenDialog?.addContentView(
            binding.playerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mExoPlayerFullscreen = true
        mFullScreenDialog?.show()
        exoTextView?.visibility = View.VISIBLE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Moves playerView back into the inline layout and forces portrait; also called from onStop.
     */
    fun closeFullscreenDialog() {
        (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
        binding.imageAndVideoLayout.addView(binding.playerView)
        mExoPlayerFullscreen = false
        mFullScreenDialog?.dismiss()
        exoTextView?.visibility = View.GONE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    /**
     * Leaving the screen releases the player, saving its position, and restores the inline layout.
     */
    override fun onStop() {
        super.onStop()
        releasePlayer()
        closeFullscreenDialog()
    }

    /**
     * Resets the played flag and the reporting baseline, then unregisters the receiver registered
     * in onCreate and the cast session listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        VodDetailsStatus.videoPlayed = false
        unregisterReceiver(broadcastReceiver)
        alreadySentInLastSession = 0L
        releasePlayer()
        sessionManagerListener?.let { castContext?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java) }
        castExecutor.shutdown()
    }


    /**
     * The first tick comes 30 s after start, then every 30 s. Ticks are produced on the
     * computation scheduler and handled on the main thread, where the player is read.
     */
    private fun storeVideoProgress() {
        disposablesTimer.clear()
        val disposable = Observable.interval(
            30L,
            30L,
            TimeUnit.SECONDS, Schedulers.computation()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callStoreProgress() }, { Timber.e(it) })
        disposable.addTo(disposablesTimer)
    }

    /**
     * Sends the position in whole seconds and the played seconds since the baseline. Example:
     * position 95400 ms gives 95; 200 s played with a baseline of 120 sends 80. A null hash is
     * sent as "".
     */
    private fun callStoreProgress() {
        val position = exoPlayer?.currentPosition?.div(1000) ?: 0L
        val totalPlayedTime = getPlayedDuration() - alreadySentInLastSession
        videoStoreViewModel.storeVideoProgress(totalPlayedTime, hashValue ?: "", position)
    }
    /**
     * Uses this session's play time first, then the combined play time, then elapsed time. The
     * result is converted to whole seconds by integer division, so 61999 ms becomes 61; without
     * stats it returns 0.
     */
    private fun getPlayedDuration() : Long {
        val totalPlayTimeMs = if (playbackStatsListener.playbackStats != null) {
            if (playbackStatsListener.playbackStats!!.totalPlayTimeMs > 0)
                playbackStatsListener.playbackStats!!.totalPlayTimeMs
            else if(playbackStatsListener.combinedPlaybackStats.totalPlayTimeMs > 0)
                playbackStatsListener.combinedPlaybackStats.totalPlayTimeMs
            else playbackStatsListener.playbackStats!!.totalElapsedTimeMs
        } else 0L
        return if (totalPlayTimeMs > 0) totalPlayTimeMs / 1000 else 0L
    }


    /**
     * Stops the progress timer first, then saves the position so the next preparePlayer resumes
     * there.
     */
    private fun releasePlayer() {
        disposablesTimer.clear()
        exoPlayer?.let { player ->
            playbackPosition = player.currentPosition
            player.playWhenReady = player.playWhenReady
            player.release()
            exoPlayer = null
        }
    }

    /**
     * keepHistory is true so play-time totals build up; the callback only logs.
     */
    private val playbackStatsListener =
        PlaybackStatsListener(
            /* keepHistory = */ true,
            /* callback = */ { eventTime: AnalyticsListener.EventTime, _: PlaybackStats ->
                Timber.d("playbackstatslistener initialized - $eventTime")
            }
        )

    // Toggles playback when a stopwatch control broadcast arrives
    private val broadcastReceiver = object : BroadcastReceiver() {
        // Handles only the start-or-pause control type: it toggles play/pause and, on API 26 and
        // above, passes the new playing state to pictureInPictureMode.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == ACTION_STOPWATCH_CONTROL &&
                intent.getIntExtra(EXTRA_CONTROL_TYPE, 0) == CONTROL_TYPE_START_OR_PAUSE
            ) {
                if (exoPlayer?.isPlaying == true) {
                    exoPlayer?.pause()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        pictureInPictureMode(false)
                    }
                } else {
                    exoPlayer?.play()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        pictureInPictureMode(true)
                    }
                }
            }
        }
    }

    /**
     * castStateListener is assigned in onCreate, which runs before this. Each resume asks whether
     * a live stream is on; the answer drives the live observer.
     */
    override fun onResume() {
        super.onResume()
        castContext?.addCastStateListener(castStateListener!!)
        isLiveViewModel.isLive()
    }

    /**
     * The message is the stream title and message separated by two line breaks; title or message
     * default to "" when null. The dialog is created with the non-cancelable flag.
     */
    private fun showLiveStreamStartedDialog(
        livestreamWithListData: LivestreamWithListData,
        prepareFromInitial: Boolean
    ) {
        val message = (livestreamWithListData.title ?: "") + " " +
                System.getProperty("line.separator") +
                System.getProperty("line.separator") + " " + (livestreamWithListData.message ?: "")

        tv.bellario.utils.Utils.showAlertDialog(
            this,
            "A LIVE STREAM HAS STARTED",
            message,
            "Continue Watching",
            "Switch to Live Stream",
            false,
            { _ ->
                if (prepareFromInitial) getSevuAndPreparePlayer() else exoPlayer?.play()
            },
            { _ ->
                showDefaultPoster()
                // Opens the live stream's details screen starting from LIVE, with the poster
                // restored here first.
                UpcomingStreamsDetailsActivityNew.launchActivity(
                    this,
                    livestreamWithListData.streamSlug ?: "",
                    StartFromEnum.LIVE,
                    true,
                    livestreamWithListData.channel
                )
            },
        )
    }

    /**
     * The player view is the one the PiP window is fitted to.
     */
    override fun getViewForPipParams(): View {
        return binding.playerView
    }

    override fun shouldSwitchToPipMode(): Boolean {
        return true
    }

    override fun showPipModeView() {
        // Hides the controls and the header (back and cast) while in PiP.
        binding.playerView.useController = false
        binding.actionHeaderLayout.visibility = View.GONE// Header action layout includes back and cast button of video player page
    }

    override fun showFullScreenView() {
        binding.playerView.useController = true
        binding.actionHeaderLayout.visibility = View.VISIBLE
    }

    /**
     * Up navigation returns the same result args as back before finishing.
     */
    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            val intent = Intent()
            intent.putExtra(
                "extra_result_args",
                VideoDetailsResultArgs(VodDetailsStatus.watchListChangeState, VodDetailsStatus.videoPlayed)
            )
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The cast button is added only while Play is visible; otherwise the menu stays empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if(binding.btnPlay.isVisible){
            menuInflater.inflate(R.menu.cast, menu)
            mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(
                applicationContext,
                menu,
                R.id.media_route_menu_item
            )
        }
        return true
    }

    /**
     * Reads the shared CastContext and registers a session listener. A starting or resumed session
     * takes over playback and pauses the local player. An ending session keeps the receiver's
     * stream position, and local playback continues, or starts when Play was pressed before
     * casting.
     */
    private fun initCastContext() {
        val castContextTask = CastContext.getSharedInstance(
            this,
            castExecutor
        )
        castContext = castContextTask.result
        sessionManagerListener = object : SessionManagerListener<CastSession> {
            override fun onSessionEnded(session: CastSession, error: Int) {
                onApplicationDisconnected()
                if (exoPlayer != null) exoPlayer?.play()
                else{
                    // Starts local playback only once after a cast session that began from a Play
                    // press; the flag is cleared here.
                    if(isPlayNowClickedBeforeCast){
                        isPlayNowClickedBeforeCast = false
                        preparePlayer(finalVideoUrl)
                    }
                }
            }

            override fun onSessionEnding(p0: CastSession) {
                // Keeps the receiver's position so the next local playback can resume there; keeps
                // the old value when no status is available.
                playbackPosition = mCastSession?.remoteMediaClient?.mediaStatus?.streamPosition ?: playbackPosition
                Timber.d("ChromeCast: onSessionEnding playbackPosition: $playbackPosition")

            }

            override fun onSessionResumeFailed(session: CastSession, p1: Int) {
                Timber.d("ChromeCast: onSessionResumeFailed")
                onApplicationDisconnected()
            }

            override fun onSessionResumed(session: CastSession, p1: Boolean) {
                Timber.d("ChromeCast: onSessionResumed")
                onCastApplicationConnected(session)
            }

            override fun onSessionResuming(session: CastSession, p1: String) {
                Timber.d("ChromeCast: onSessionResuming")
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                Timber.d("ChromeCast: onSessionStartFailed")
                onApplicationDisconnected()
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                Timber.d("ChromeCast: onSessionStarted")
                onCastApplicationConnected(session)
                exoPlayer?.pause()
            }

            override fun onSessionStarting(session: CastSession) {
                Timber.d("ChromeCast: onSessionStarting")
            }

            override fun onSessionSuspended(p0: CastSession, p1: Int) {
                Timber.d("ChromeCast: onSessionSuspended")
            }

            private fun onApplicationDisconnected() {
                invalidateOptionsMenu()
            }
        }
        castContext?.sessionManager?.addSessionManagerListener(
            sessionManagerListener!!,
            CastSession::class.java
        )

    }

    /**
     * Pairs with the registration in onResume so the listener is active only while resumed.
     */
    override fun onPause() {
        super.onPause()
        castContext?.removeCastStateListener(castStateListener!!)
    }
    /**
     * Assigned in onCreate; onResume and onPause dereference it.
     */
    private var castStateListener: CastStateListener? = null
    private fun onCastApplicationConnected(castSession: CastSession) {
        mCastSession = castSession
        loadRemoteMedia()

    }

    /**
     * Shows the poster, then loads finalVideoUrl on the receiver with autoplay. The start time is
     * the local player's position in milliseconds, or 0 when no local player exists. Nothing is
     * loaded without a session.
     */
    private fun loadRemoteMedia() {
        showDefaultPoster()
        mCastSession ?: return
        val remoteMediaClient = mCastSession!!.remoteMediaClient
        remoteMediaClient?.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo())
                .setAutoplay(true)
                .setCurrentTime(getCurrentPosition()).build()
        )
    }



    /**
     * The receiver gets finalVideoUrl as a buffered stream with a fixed content type, plus the
     * title and poster as metadata.
     */
    private fun buildMediaInfo(): MediaInfo {
        val url = vodDetails?.flaggedPoster ?: ""
        movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetadata?.putString(MediaMetadata.KEY_TITLE, vodDetails?.title ?: "")
        movieMetadata?.addImage(WebImage(Uri.parse(url)))
        return MediaInfo.Builder(
            finalVideoUrl
        )
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/mp4")
            .setMetadata(movieMetadata).build()

    }

    /**
     * Updates mCastSession as a side effect, which loadRemoteMedia relies on right after.
     */
    private fun isCastingDeviceConnected(): Boolean {
        if (Utils.isGooglePlayServicesAvailable(this)) {
            val castContext = CastContext.getSharedInstance(this)
            mCastSession = castContext.sessionManager.currentCastSession
            return mCastSession != null && mCastSession!!.isConnected
        }
        return false
    }


    /**
     * Any earlier overlay is removed; a new one is built only when the cast menu item exists and
     * is visible, and setSingleTime limits it to a single showing.
     */
    private fun showIntroductoryOverlay() {
        if (mIntroductoryOverlay != null) {
            mIntroductoryOverlay?.remove()
        }
        if (mediaRouteMenuItem != null && mediaRouteMenuItem!!.isVisible) {
            Looper.myLooper()
            mIntroductoryOverlay = IntroductoryOverlay.Builder(this, mediaRouteMenuItem!!)
                .setTitleText("Introducing Cast")
                .setSingleTime()
                .setOnOverlayDismissedListener {
                    mIntroductoryOverlay = null
                }
                .setOverlayColor(R.color.black)
                .build()
            mIntroductoryOverlay?.show()
        }
    }

    /**
     * Local player position in milliseconds, or 0 without a player; used as the Cast start time.
     */
    fun getCurrentPosition(): Long {
        return exoPlayer?.currentPosition ?: 0
    }

}
