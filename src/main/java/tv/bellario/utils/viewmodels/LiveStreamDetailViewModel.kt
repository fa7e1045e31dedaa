/*
 * Loads one schedule detail through LiveStreamDetailUseCase for a given endpoint and exposes it as
 * LiveData, with errors reported through onError. getLiveStreamDetails launches in viewModelScope,
 * so a pending request is cancelled when the view model is cleared.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import tv.bellario.domain.live_stream_detail.domain.usecases.LiveStreamDetailUseCase
import tv.bellario.network.models.scheduledetail.ScheduleDetail

class LiveStreamDetailViewModel @Inject constructor(private val liveStreamDetailUseCase: LiveStreamDetailUseCase) :
    ViewModel() {

    private val _liveStreamDetails = MutableLiveData<ScheduleDetail>()
    val liveStreamDetail: LiveData<ScheduleDetail> = _liveStreamDetails

    /**
     * Thrown exceptions post their own message, which may be null, while Result failures below
     * post a fixed string.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        _onError.value = exception.message
    }


    fun getLiveStreamDetails(endPoint: String) {
        viewModelScope.launch(errorHandler) {
            val result = liveStreamDetailUseCase.invoke(endPoint)
            result.onSuccess {
                _liveStreamDetails.value = it
            }.onFailure {
                _onError.value =
                    "There is some error, Please try again later!"
            }
        }
    }


    private val _onError = MutableLiveData<String>()
    val onError: LiveData<String>
        get() = _onError
}
