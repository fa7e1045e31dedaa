/*
 * Plays one video URL, taken from the launching intent, full screen in an ExoPlayer, and reports
 * watch time while it plays. preparePlayer builds the player, picks a media source from the URL's
 * type and starts two RxJava timers: one polls live-stream status every 15 s and one sends played
 * seconds every 30 s. Either view model can reply with stopPlayer, which releases the player and
 * closes the screen. Pausing or stopping releases the player and both timers, saving the position;
 * onResume rebuilds from that position. Playback errors rebuild the player a limited number of
 * times in a row.
 */
package tv.elvitix.app.ui.videoplayer

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.ui.PlayerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import tv.elvitix.app.R
import tv.elvitix.app.databinding.ActivityVideoPlayerBinding
import tv.elvitix.app.utils.addTo
import tv.elvitix.app.utils.toast
import tv.bellario.utils.Global
import tv.bellario.utils.viewmodels.IsLiveViewModel
import tv.bellario.utils.viewmodels.VideoStoreViewModel

@AndroidEntryPoint(AppCompatActivity::class)
@OptIn(UnstableApi::class)
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    private var _binding: ActivityVideoPlayerBinding? = null
    /**
     * Non-null only after setContentView in onCreate has run; _binding is never cleared, so later
     * access stays valid.
     */
    private val binding get() = _binding!!

    private var exoPlayer: ExoPlayer? = null

    /**
     * Written by releasePlayer and applied by seekTo in preparePlayer, so every rebuild resumes
     * where the last player stopped.
     */
    private var playbackPosition: Long = 0L
    private val isLiveViewModel by viewModels<IsLiveViewModel>()
    private val disposablesTimer = CompositeDisposable()
    private val liveSessionDisposablesTimer = CompositeDisposable()
    /**
     * Seconds already counted before the current viewing session began; callStoreProgress
     * subtracts this, so each report covers only the current session.
     */
    private var alreadySentInLastSession: Long = 0
    private val videoStoreViewModel by viewModels<VideoStoreViewModel>()
    /**
     * Passing true keeps the full stats history; the callback only logs.
     */
    private val playbackStatsListener: PlaybackStatsListener =
        PlaybackStatsListener(true) { eventTime, playbackStats ->
            Timber.d("playbackstatslistener initialized - $eventTime")
        }
    private var videoUrl: String? = null
    private var videoTitle: String? = ""
    private var streamId: Int? = null
    /** Rebuilds after an error since playback was last ready. */
    private var errorRebuilds = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE also blocks screenshots and mirroring of the video to non-secure displays.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)
        bindObservers()

        intent?.let {
            videoUrl = it.getStringExtra(VIDEO_URL)
            videoTitle = it.getStringExtra(VIDEO_TITLE)
            // The player is prepared before streamId is read, which still works: the first
            // progress report fires only after 30 s, when streamId is already set. A missing
            // STREAM_ID becomes 0.
            videoUrl?.let { videoUrl -> preparePlayer(videoUrl) }
            streamId = it.getIntExtra(STREAM_ID, 0)
        }

        binding.apply {
            closeButton.setOnClickListener {
                this@VideoPlayerActivity.finish()
            }

        }
    }

    private fun bindObservers() {
        // Answers to the 15 s polls from liveStreamCheckStatus arrive here.
        isLiveViewModel.liveStreamStatusLiveData.observe(this) { liveStreamData ->
            if (liveStreamData.stopPlayer) {
                releasePlayer()
                finish()
            }
        }

        videoStoreViewModel.videoStoreLiveData.observe(this) {
            // Global.viewSession is shared app-wide; on a new session id, the seconds played so
            // far become the new baseline, so the next report starts near 0.
            if (Global.viewSession != it.viewingSession) {
                Global.viewSession = it.viewingSession
                alreadySentInLastSession = getPlayedDuration()
            }
            if (it.stopPlayer) {
                releasePlayer()
                finish()
            }
        }

        videoStoreViewModel.errorLiveData.observe(this) {
        }
    }

    private fun preparePlayer(videoUrl: String) {
        // Releasing first saves the old position and clears both timers, so a rebuild never leaves
        // two players or stacked timers.
        releasePlayer()

        exoPlayer = ExoPlayer.Builder(this)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .setHandleAudioBecomingNoisy(true)
            .setRenderersFactory(
                DefaultRenderersFactory(this).setEnableDecoderFallback(true)
                    .setExtensionRendererMode(
                        DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                    )
            )
            .setLoadControl(getLoadControl())
            .build()

        exoPlayer?.playWhenReady = true
        binding.playerView.player = exoPlayer
        val mediaItem = MediaItem.fromUri(videoUrl)
        val mediaSource = buildMediaSource(mediaItem, videoUrl)

        if (!videoTitle.isNullOrEmpty()) {
            binding.videoTitle.visibility = View.VISIBLE
            binding.videoTitle.text = videoTitle
            // The title header hides after 5 s; the controller listener in playerListener shows it
            // again whenever the controls appear.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                binding.headerLayout.visibility = View.GONE
            }, TIME_VIDEO_TITLE_DISMISS)
        } else {
            binding.videoTitle.visibility = View.GONE
        }

        exoPlayer?.apply {
            setMediaSource(mediaSource)
            // The seek happens before prepare, so loading starts at the saved position rather than
            // at 0.
            seekTo(playbackPosition)
            binding.playerView.visibility = View.VISIBLE
            playWhenReady = playWhenReady
            this.addAnalyticsListener(playbackStatsListener)
            playerListener()
            prepare()
            liveStreamCheckStatus()
        }

        storeLiveStreamProgress()
    }

    private fun getLoadControl(): LoadControl {
        // Playback starts once 2 s is buffered, or 5 s after a rebuffer; buffering keeps at least
        // 15 s and stops at 50 s. With the byte target unset, DefaultLoadControl derives it from
        // the renderers, and because size is not subordinate to time, reaching that byte target
        // can also stop loading.
        return DefaultLoadControl.Builder().setBufferDurationsMs(
            DEFAULT_MIN_BUFFER_MS,
            DEFAULT_MAX_BUFFER_MS,
            DEFAULT_BUFFER_FOR_PLAYBACK_MS,
            DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
        )
            .setTargetBufferBytes(DEFAULT_TARGET_BUFFER_BYTES)
            .setAllocator(
                DefaultAllocator(
                    true,
                    C.DEFAULT_BUFFER_SEGMENT_SIZE
                )
            )
            .setPrioritizeTimeOverSizeThresholds(false).build()

    }

    private fun playerListener() {
        binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            val isControllerVisible = visibility == View.VISIBLE
            binding.headerLayout.visibility = if (isControllerVisible) View.VISIBLE else View.GONE
        })

        exoPlayer?.apply {
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Resetting on READY makes the rebuild limit count only errors in a row; a
                    // stream that recovers gets a fresh allowance.
                    if (playbackState == Player.STATE_READY) errorRebuilds = 0
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    toast("Error: ${error.message}")
                    // An error rebuilds the player at most MAX_ERROR_REBUILDS times in a row; then
                    // the failed player stays.
                    if (errorRebuilds++ < MAX_ERROR_REBUILDS) videoUrl?.let {
                        // The new player's stats restart, so the baseline drops to 0 to match.
                        alreadySentInLastSession = 0
                        // releasePlayer saves the position first, so playback resumes where it
                        // failed.
                        preparePlayer(it)
                    }

                }
            })
        }
    }

    private fun storeLiveStreamProgress() {
        liveSessionDisposablesTimer.clear()
        val intervalSeconds = 30
        // The first emission comes after the full 30 s, not at subscribe time.
        val observable = Observable
            .interval(intervalSeconds.toLong(), intervalSeconds.toLong(), TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        val subscription = observable.subscribe(
            {
                // Example: 95 s played with a baseline of 60 s sends 35.
                callStoreProgress()
            },
            {
                Timber.e("storeVideoProgress Error: ${it.message}")
            })
        subscription.addTo(liveSessionDisposablesTimer)
    }

    private fun callStoreProgress() {
        val totalPlayedSecs = getPlayedDuration()
        val progressToSend = totalPlayedSecs - alreadySentInLastSession
        videoStoreViewModel.storeLiveStreamSession(progressToSend , streamId ?: 0)
    }

    // Played seconds of the current session, 0 while no session stats exist
    private fun getPlayedDuration(): Long {
        var playedDuration = 0L
        // Uses the current session's stats when they show play time. Otherwise it uses the
        // combined stats over all sessions, but only when current stats exist. Failing both, it
        // falls back to the current stats, which may be null.
        val playbackStats = if (playbackStatsListener.playbackStats != null && (playbackStatsListener.playbackStats?.totalPlayTimeMs ?: 0) > 0) {
            playbackStatsListener.playbackStats
        } else if (playbackStatsListener.playbackStats != null && playbackStatsListener.combinedPlaybackStats.totalPlayTimeMs > 0) {
            playbackStatsListener.combinedPlaybackStats
        } else {
            playbackStatsListener.playbackStats
        }

        playbackStats?.let { stats ->
            val playedDurationMillis = stats.totalPlayTimeMs
            if (playedDurationMillis > 0) {
                // Integer division truncates: 12500 ms gives 12 s.
                playedDuration = playedDurationMillis / 1000
            }
        }

        return playedDuration
    }

    fun buildMediaSource(mediaItem: MediaItem, previewVideoUrl: String): MediaSource {

        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()

        // inferContentType works from the URI: .mpd gives DASH, .m3u8 gives HLS, and URLs with no
        // recognised extension give TYPE_OTHER, played progressively. Types such as
        // SmoothStreaming or RTSP reach the else branch and throw.
        return when (Util.inferContentType(Uri.parse(previewVideoUrl))) {

            C.TYPE_DASH ->
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(dataSourceFactory),
                    dataSourceFactory
                )
                    .createMediaSource(mediaItem)

            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

            C.TYPE_OTHER ->
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

            else -> throw IllegalStateException("Unsupported type for url: $mediaItem")
        }
    }

    @SuppressLint("CheckResult")
    private fun liveStreamCheckStatus() {
        // Clearing first keeps repeated preparePlayer calls from stacking polls.
        disposablesTimer.clear()
        val intervalSeconds = 15
        // An initial delay of 0 makes the first status check run immediately, unlike the 30 s
        // progress timer.
        val observable = Observable
            .interval(0, intervalSeconds.toLong(), TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        val subscription = observable.subscribe(
            {
                Timber.e("liveStreamCheckStatus $it")
                isLiveViewModel.liveStreamStatusCheck()
            },
            {
                Timber.e("liveStreamCheckStatus Error: ${it.message}")
            })
        subscription.addTo(disposablesTimer)
    }

    override fun onStop() {
        super.onStop()
        // onPause, onStop and onDestroy can all release; a repeat call only clears already empty
        // timers, since exoPlayer is then null.
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // onPause released the player; a return to the screen builds it again at the saved position.
        if (exoPlayer == null) videoUrl?.let { preparePlayer(it) }
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    private fun releasePlayer() {
        disposablesTimer.clear()
        liveSessionDisposablesTimer.clear()
        exoPlayer?.apply {
            // The position must be read before release, because the player can't be queried
            // afterwards.
            playbackPosition = currentPosition
            playWhenReady = playWhenReady
            release()
            exoPlayer = null
        }
    }

    companion object {

        const val VIDEO_URL = "VIDEO_URL"
        const val VIDEO_TITLE = "VIDEO_TITLE"
        const val STREAM_ID = "STREAM_ID"
        private const val TIME_VIDEO_TITLE_DISMISS = 5000L
        private const val MAX_ERROR_REBUILDS = 3

        private const val DEFAULT_MIN_BUFFER_MS = 15 * 1000
        private const val DEFAULT_MAX_BUFFER_MS = 50 * 1000
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2 * 1000
        private const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5 * 1000
        private const val DEFAULT_TARGET_BUFFER_BYTES = C.LENGTH_UNSET

        /**
         * Fills the three extras that onCreate reads and starts the activity with no options
         * bundle.
         */
        fun launchActivity(
            activity: Activity,
            videoUrl: String,
            videoTitle: String,
            streamId: Int,
        ) {
            Intent(activity, VideoPlayerActivity::class.java).apply {
                putExtra(VIDEO_URL, videoUrl)
                putExtra(VIDEO_TITLE, videoTitle)
                putExtra(STREAM_ID, streamId)
                ActivityCompat.startActivity(activity, this, null)
            }
        }
    }
}
