/*
 * A screen for choosing among the current live streams, which starts playback by itself when only
 * one stream is live. onCreate shows the spinner and asks IsLiveViewModel once for the live
 * status. Its observer fills the adapter and, when there is a single stream, requests that
 * stream's URL right away. The URL observer adds a ticket's key and pass to the URL and opens the
 * video player, or shows an alert. While the screen is resumed, a 25-second timer refreshes the
 * list from the shared LiveState and closes the screen once that list is empty.
 */
package tv.elvitix.app.ui.livestream

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import tv.elvitix.app.R
import tv.elvitix.app.databinding.ActivityLiveStreamChooseBinding
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.StartFromEnum
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.UpcomingStreamsDetailsActivityNew
import tv.elvitix.app.ui.videoplayer.VideoPlayerActivity
import tv.elvitix.app.ui.voddetails.VodDetailsViewModel
import tv.elvitix.app.utils.Utils
import tv.elvitix.app.utils.addTo
import tv.elvitix.app.utils.toast
import tv.bellario.network.models.livestream.livestreamwithlist.LiveStreamWithList
import tv.bellario.utils.LiveState
import tv.bellario.utils.viewmodels.IsLiveViewModel
import tv.bellario.utils.viewmodels.UserDetailViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class LiveStreamChooseActivity : Hilt_LiveStreamChooseActivity() {

    private var _binding: ActivityLiveStreamChooseBinding? = null
    /**
     * Non-null only after onCreate assigns it, so any call to progressBar before that throws.
     */
    private val binding: ActivityLiveStreamChooseBinding get() = _binding!!

    private var liveStreams : LiveStreamWithList? = null
    private val viewModel: IsLiveViewModel by viewModels()
    private val vodDetailsViewModel: VodDetailsViewModel by viewModels()
    private val userDetailViewModel: UserDetailViewModel by viewModels()

    /**
     * A var because initViews swaps this default instance for one with click handlers; submitList
     * calls then go to that attached instance.
     */
    private var liveStreamChooseListAdapter = LiveStreamChooseAdapter()
    private val disposablesTimer = CompositeDisposable()

    /**
     * The title and slug of the stream whose URL was last requested; the next liveStreamUrlData
     * result uses them, so a second tap before the response arrives overwrites them.
     */
    private var itemClickedTitle: String = ""
    private var itemClickedStreamSlug: String = ""
    companion object {
        fun launchActivity(context: Context) {
            ActivityCompat.startActivity(
                context,
                Intent(context, LiveStreamChooseActivity::class.java),
                null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding =
            DataBindingUtil.setContentView(this, R.layout.activity_live_stream_choose)
        // Runs before any data is observed so the list goes into the adapter that is attached to
        // the RecyclerView.
        initViews()
        bindObservers()
        progressBar(true)
        // A single request; later list updates come only from the timer started in onResume.
        viewModel.isLiveWithoutPeriodically()
    }


    private fun bindObservers() {

        viewModel.isLiveStreamDetailsLiveData.observe(this) { list ->
            liveStreams = list
            if (list.is_live && list.livestreams.isNullOrEmpty().not()
                ) {
                    // With two or more streams, the list is shown and the user chooses.
                    if ((list.livestreams?.size ?: 0) > 1) {
                        list.livestreams?.let {
                            progressBar(false)
                            liveStreamChooseListAdapter.submitList(
                                it, list.canStream
                            )
                        }
                    } else {
                        // With exactly one stream, the list is still filled, then the spinner
                        // comes back while that stream's URL is fetched, so the player opens
                        // without a tap.
                        progressBar(false)
                        list.livestreams?.let {
                            progressBar(false)
                            liveStreamChooseListAdapter.submitList(
                                it, list.canStream
                            )
                        }
                        list.livestreams?.firstOrNull()?.let {
                            progressBar(true)
                            itemClickedTitle = it.title
                            itemClickedStreamSlug = it.streamSlug
                            viewModel.liveStreamUrl(it.channel.toString())
                        }
                    }
            } else {
                // Covers both a not-live result and a live result with a null or empty stream
                // list.
                progressBar(false)
                noLiveStreamAvailableAndFinish()
            }
        }

        // Errors only hide the spinner; the screen stays open.
        viewModel.onError.observe(this) {
            progressBar(false)
        }

        viewModel.liveStreamUrlData.observe(this) {

            // Playback needs both granted access and a non-empty URL; anything else goes to the
            // alert branch.
            if (it.liveStreamAccess && it.liveStreamURL.isNullOrEmpty().not()
            ) {
                // The ticket is looked up with the hash "live" and the slug stored at click time;
                // getViewSession is called whether or not a ticket is found.
                val sevuTicket = vodDetailsViewModel.getSevuTicket(
                    hash = "live",
                    streamSlug = itemClickedStreamSlug
                )
                userDetailViewModel.getViewSession(context = this@LiveStreamChooseActivity)
                // When the ticket is null, no player opens and only the spinner is hidden.
                if (sevuTicket != null &&
                    it.liveStreamURL.isNullOrEmpty().not()
                ) {
                    // For example, a URL u becomes u plus the key and pass query parameters,
                    // joined by Utils.addQueryParametersToUrl.
                    val params = mapOf(
                        "key" to (sevuTicket.sevu.ticket.key),
                        "pass" to (sevuTicket.sevu.ticket.pass)
                    )
                    val playUrl = Utils.addQueryParametersToUrl(
                        baseUrl = it.liveStreamURL.toString(),
                        queryParams = params
                    )
                    progressBar(false)
                    VideoPlayerActivity.launchActivity(this@LiveStreamChooseActivity,
                        playUrl,
                        itemClickedTitle,
                        streamId = it.streamId
                    )
                }
                progressBar(false)
            } else {
                // Shows the server message, or the default text when it is null; on Ok the screen
                // closes unless more than one available channel is listed, so the user can pick
                // another.
                Utils.showAlertDialog(
                    this,
                    "Live Stream",
                    "${it.message ?: "There are no live streams available at this time."}",
                    "Ok",
                    true
                ){ dialog ->
                    dialog?.dismiss()
                    if (it.availableLiveStreamsChannels.isNullOrEmpty().not()
                        && (it.availableLiveStreamsChannels?.size ?: 0) > 1){
                        // do not close
                    }else{
                        finish()
                    }

                }
            }
        }
    }

    private fun noLiveStreamAvailableAndFinish(){
        toast(this, "Currently no live stream available")
        finish()
    }

    private fun progressBar(isVisible: Boolean){
            binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun initViews() {
        binding.liveStreamsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@LiveStreamChooseActivity,LinearLayoutManager.VERTICAL,false)
            // Tapping an item opens its details page, with an empty slug when it is null; Watch
            // Now follows the same URL path as the single-stream case.
            liveStreamChooseListAdapter = LiveStreamChooseAdapter(
                onItemClick = { item, position ->

                    UpcomingStreamsDetailsActivityNew.launchActivity(
                        context,
                        item.streamSlug ?: "",
                        StartFromEnum.LIVE,
                        false,
                        item.channel
                    )
                },
                onWatchNowItemClick = { item, position ->
                    progressBar(true)
                    itemClickedTitle = item.title ?: ""
                    itemClickedStreamSlug = item.streamSlug ?: ""
                    viewModel.liveStreamUrl(item.channel.toString())
                }
            )
            adapter = liveStreamChooseListAdapter
        }

        // Closes the screen without any other cleanup; the timer is stopped in onDestroy.
        binding.icBack.setOnClickListener{ finish() }
    }

    private fun checkAndRefreshList(){
        // Clearing first means that resuming again does not add a second timer.
        disposablesTimer.clear()
        // The first tick comes 25 seconds after subscribing, then one every 25 seconds, computed
        // off the main thread and delivered on it.
        Observable.interval(25, 25, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Reads the shared LiveState, not this screen's view model, and keeps the
                // canStream flag, which falls back to false.
                if (LiveState.liveStreamWithList?.livestreams.isNullOrEmpty().not()){
                    liveStreamChooseListAdapter.submitList(
                        LiveState.liveStreamWithList?.livestreams ?: listOf(),
                        LiveState.liveStreamWithList?.canStream ?: false
                    )
                }else{
                    // An empty or null shared list means no stream is live, so the screen closes.
                    finish()
                }
            }, { error ->
                Timber.e("liveStreamCheckStatus Error: ${error.message}")
            }).addTo(disposablesTimer)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the refresh timer each time the screen comes back to the foreground.
        checkAndRefreshList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the refresh timer so no further ticks reach this activity.
        disposablesTimer.clear()
    }
}
