/*
 * Loads a VOD item's details, fetches a playback ticket and adds or removes the item from a
 * watchlist, publishing results through read-only LiveData views of private mutable fields. The
 * detail and watchlist calls launch in viewModelScope and return at once; each posts success to
 * its own LiveData and failure to onError with one fixed message. The ticket call instead runs
 * synchronously and hands its result straight back.
 */
package tv.elvitix.app.ui.voddetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import tv.bellario.domain.ticket.domain.usecase.VideoTicketUseCase
import tv.bellario.domain.vod_detail.domain.usecases.VodDetailUseCase
import tv.bellario.domain.watchlist.domain.usecases.WatchlistUseCase
import tv.bellario.network.models.vod_detail.VodDetail
import tv.bellario.network.models.vod_ticket.GetSevuTicket
import tv.bellario.network.models.watchlist_update.WatchListUpdate

@HiltViewModel
class VodDetailsViewModel @Inject constructor(
    private val vodDetailUseCase: VodDetailUseCase,
    private val videoTicketUseCase: VideoTicketUseCase,
    private val getWatchlistUseCase: WatchlistUseCase
): ViewModel() {

  enum class WatchListStatus {
    ADDED, REMOVED,
  }

  private val _vodItemDetails: MutableLiveData<VodDetail> = MutableLiveData()
  private val _onError: MutableLiveData<String> = MutableLiveData()
  /**
   * Pairs the action taken with the response so one observer can tell an add from a removal.
   */
  private val _watchListStatus: MutableLiveData<Pair<WatchListStatus, WatchListUpdate>> =
    MutableLiveData()

  /**
   * Covers exceptions thrown out of the launched coroutines, as opposed to failed Results, so both
   * paths end in the same onError message.
   */
  private val errorHandler = CoroutineExceptionHandler { _, _ ->
    _onError.value = "There is some error, Please try again later!"
  }

  val apiResult: LiveData<VodDetail> get() = _vodItemDetails

  val onError: LiveData<String> get() = _onError

  val watchListStatus: LiveData<Pair<WatchListStatus, WatchListUpdate>> get() = _watchListStatus

  fun getVodDetails(hash: String) {
    viewModelScope.launch(errorHandler) {
      // The use case returns a Result, so an empty or unknown hash surfaces through onFailure
      // rather than as an exception.
      vodDetailUseCase.invoke(hash).onSuccess { result ->
        _vodItemDetails.value = result
      }.onFailure {
        _onError.value = "There is some error, Please try again later!"
      }
    }
  }

  // Blocks the caller until the ticket request finishes; null on failure.
  fun getSevuTicket(hash: String, streamSlug: String = ""): GetSevuTicket? {
    // Written from inside runBlocking; stays null when the Result is a failure.
    var ticket: GetSevuTicket? = null
    runBlocking(errorHandler) {
      val result = videoTicketUseCase.invoke(hash, streamSlug)
      if (result.isSuccess) {
        ticket = result.getOrNull()
      }
    }
    return ticket
  }

  fun addToWatchlist(hash: String) {
    viewModelScope.launch(errorHandler) {
      getWatchlistUseCase.addToWatchList(hash).onSuccess {
        _watchListStatus.value = Pair(WatchListStatus.ADDED, it)
      }.onFailure {
        _onError.value = "There is some error, Please try again later!"
      }
    }
  }

  fun removeFromWatchlist(hash: String) {
    viewModelScope.launch(errorHandler) {
      getWatchlistUseCase.removeFromWatchList(hash).onSuccess {
        // REMOVED still carries the response, the same as ADDED does.
        _watchListStatus.value = Pair(WatchListStatus.REMOVED, it)
      }.onFailure {
        _onError.value = "There is some error, Please try again later!"
      }
    }
  }
}
