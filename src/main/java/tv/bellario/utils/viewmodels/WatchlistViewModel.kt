/*
 * Loads the watchlist through the use case and publishes either the data or an error message to
 * observers.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import tv.bellario.domain.watchlist.domain.usecases.WatchlistUseCase
import tv.bellario.network.models.watchlist.WatchListMainData

class WatchlistViewModel @Inject constructor(
    private val watchlistUseCases: WatchlistUseCase
) : ViewModel() {
    /**
     * Catches exceptions thrown inside the launched coroutine; it reads the error LiveData
     * declared below, which is initialized before any launch can run.
     */
    private val errorHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        _errorMutableLiveData.value = "There is some error, please try again later!"
    }

    private val _watchListMutableLiveData: MutableLiveData<WatchListMainData> = MutableLiveData()
    val watchListLiveData:
            LiveData<WatchListMainData> get() = _watchListMutableLiveData

    private val _errorMutableLiveData = MutableLiveData<String>()
    val errorLiveData: LiveData<String> get() = _errorMutableLiveData

    fun getWatchlist() {
        // viewModelScope runs on the main thread, so setting value directly is allowed, and each
        // call starts a separate request.
        viewModelScope.launch(errorHandler) {
            watchlistUseCases.invoke().apply {
                onSuccess { _watchListMutableLiveData.value = it }
                // A failure without a message posts null.
                onFailure { _errorMutableLiveData.value = it.message }
            }

        }
    }
}
