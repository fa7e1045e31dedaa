/*
 * Tracks whether a stream is live and fetches the stream URL and status through
 * LiveStreamUseCases. It publishes a loading StateFlow, several LiveData outputs and an error
 * LiveData. isLive starts a repeating poller held in the shared Global.job, so a new call replaces
 * any poller started earlier. Each tick launches a request in viewModelScope, and its result also
 * updates the app-wide Global.live and LiveState.liveStreamWithList. isLiveWithoutPeriodically
 * makes the same request once. Every request shares errorHandler, and failures returned as a
 * Result post a fixed message to onError.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.bellario.domain.livestream.domain.usecases.LiveStreamUseCases
import tv.bellario.network.models.livestream.LiveStreamData
import tv.bellario.network.models.livestream.livestreamurl.LiveStreamUrlMain
import tv.bellario.network.models.livestream.livestreamwithlist.LiveStreamWithList
import tv.bellario.utils.Global
import tv.bellario.utils.LiveState
import tv.bellario.utils.launchPeriodicAsync

class IsLiveViewModel @Inject constructor(private val isLiveUseCase: LiveStreamUseCases) :
    ViewModel(), IsLiveInterface {

    /**
     * This is never reassigned in the shown code, so every emission below is the initial state
     * with only isLoading changed.
     */
    private var currentState = IsLiveScreenState()
    /**
     * This runs only for exceptions thrown inside a launched request, not for Result failures; it
     * clears the loading flag but posts nothing to onError.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        state.value = (currentState.copy(isLoading = false))
    }

    override val state = MutableStateFlow(currentState)

    override fun isLive() {
        // Global.job is shared across instances, so a poller started by another view model is
        // stopped here too before a new one replaces it.
        if (Global.job != null && Global.job!!.isActive) {
            Global.job?.cancel()
        }

        // Polls with a 30000 period on its own IO scope; the next isLive call, or clearing this
        // ViewModel while the poller is still its own, cancels it.
        Global.job = (CoroutineScope(Dispatchers.IO).launchPeriodicAsync(30000) {
            state.value = (currentState.copy(isLoading = true))
            // Each request runs in viewModelScope on the main thread, so LiveData values can be
            // set directly.
            viewModelScope.launch(errorHandler) {
                val result = isLiveUseCase.getLiveStreamWithList()
                result.onSuccess {
                    // On success the app-wide Global.live and LiveState copies are updated
                    // alongside this instance's outputs, so other readers of those globals see the
                    // latest result.
                    Global.live = it.is_live
                    LiveState.liveStreamWithList = it
                    state.value = (currentState.copy(isLoading = false))
                    _isLiveStreamDetailsLiveData.value = it
                    isLiveItem().value = it
                }.onFailure {
                    // On failure the shared snapshot and isLiveItem are set to null, unlike
                    // isLiveWithoutPeriodically, which leaves both as they were.
                    LiveState.liveStreamWithList = null
                    Global.live = false
                    state.value = (currentState.copy(isLoading = false))
                    isLiveItem().value = null
                    _onError.value =
                        "There is some error, Please try again later!"
                }
            }
        }).also { pollJob = it }
    }

    /**
     * This remembers the poller this instance started, so onCleared can tell whether Global.job is
     * still its own; it is initialized at construction, before isLive can run.
     */
    private var pollJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        // A newer poller started by another screen's view model keeps running.
        if (Global.job === pollJob) pollJob?.cancel()
    }

    private val _isLiveStreamDetailsLiveData = MutableLiveData<LiveStreamWithList>()
    val isLiveStreamDetailsLiveData: LiveData<LiveStreamWithList> =
        _isLiveStreamDetailsLiveData

    /**
     * This makes the request once, with no poller, and never writes isLiveItem.
     */
    override fun isLiveWithoutPeriodically() {
        state.value = (currentState.copy(isLoading = true))
        viewModelScope.launch(errorHandler) {
            val result = isLiveUseCase.getLiveStreamWithList()
            result.onSuccess {
                state.value = (currentState.copy(isLoading = false))
                Global.live = it.is_live
                LiveState.liveStreamWithList = it
                _isLiveStreamDetailsLiveData.value = it
            }.onFailure {
                state.value = (currentState.copy(isLoading = false))
                Global.live = false
                _onError.value =
                    "There is some error, Please try again later!"
            }
        }

    }

    private val _liveStreamUrlData = MutableLiveData<LiveStreamUrlMain>()

    val liveStreamUrlData: LiveData<LiveStreamUrlMain>
        get() = _liveStreamUrlData
    /**
     * This fetches the playback URL for one channel; no loading state is set for this request.
     */
    override fun liveStreamUrl(liveStreamChannelId: String) {
        viewModelScope.launch(errorHandler) {
            val result = isLiveUseCase.liveStreamUrl(liveStreamChannelId)
            result.onSuccess {
                _liveStreamUrlData.value = it
            }.onFailure {
                _onError.value =
                    "There is some error, Please try again later!"
            }
        }
    }

    /**
     * All requests share this; LiveData dispatches each set even when the same message repeats, so
     * observers see every failure.
     */
    private val _onError = MutableLiveData<String>()
    val onError: LiveData<String>
        get() = _onError

    private val _liveStreamStatusMutableLiveData =
        MutableLiveData<LiveStreamData>()
    val liveStreamStatusLiveData: LiveData<LiveStreamData>
        get() = _liveStreamStatusMutableLiveData

    override fun liveStreamStatusCheck() {
        viewModelScope.launch(errorHandler) {
            // invoke() is the use case's default operation, here yielding the live stream status.
            val result = isLiveUseCase.invoke()
            result.onSuccess {
                _liveStreamStatusMutableLiveData.value = it
            }.onFailure {
                _onError.value =
                    "There is some error, Please try again later!"
            }
        }
    }

    private val isLiveItem = MutableStateFlow<LiveStreamWithList?>(null)
    /**
     * This returns the mutable flow itself, so callers can write to it as well as collect it; it
     * holds null until a poll finishes.
     */
    override fun isLiveItem(): MutableStateFlow<LiveStreamWithList?> {
        return isLiveItem
    }
}
