/*
 * Android ViewModel that reports watch progress for recorded videos and live streams. Each call is
 * tagged with Global.viewSession, which UserDetailViewModel.getViewSession sets. Both methods
 * publish to the same result and error LiveData, so an observer cannot tell which call produced an
 * update.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.bellario.domain.video_store.domain.usecases.VideoStoreViewUseCase
import tv.bellario.network.models.video_progress.VideoStoreView
import tv.bellario.utils.Global

class VideoStoreViewModel @Inject constructor(
    private val videoStoreViewUseCase: VideoStoreViewUseCase
) : ViewModel() {

    private val _videoStoreMutableLiveData: MutableLiveData<VideoStoreView> = MutableLiveData()
    val videoStoreLiveData: LiveData<VideoStoreView>
        get() = _videoStoreMutableLiveData

    private val _errorMutableLiveData: MutableLiveData<String> = MutableLiveData()
    val errorLiveData: LiveData<String>
        get() = _errorMutableLiveData

    /**
     * Covers exceptions thrown by the use case; returned failures are handled by onFailure
     * instead.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        _errorMutableLiveData.postValue("There is some error, please try again later!")
    }

    fun storeVideoProgress(watched: Long, videoHash: String, currentTime: Long) {
        // GlobalScope keeps the request running after this ViewModel is cleared, and because it
        // may run off the main thread, results use postValue rather than setValue.
        GlobalScope.launch(errorHandler) {
            videoStoreViewUseCase(
                Global.viewSession,
                watched,
                videoHash,
                currentTime
            ).onSuccess {
                _videoStoreMutableLiveData.postValue(it)
            }.onFailure {
                // The exception message can be null, and observers then receive null.
                _errorMutableLiveData.postValue(it.message)
            }
        }
    }

    fun storeLiveStreamSession(watched: Long, streamId: Int) {
        GlobalScope.launch(errorHandler) {
            videoStoreViewUseCase.setLiveStreamSessionView(
                Global.viewSession,
                watched,
                streamId
            ).onSuccess {
                _videoStoreMutableLiveData.postValue(it)
            }.onFailure {
                _errorMutableLiveData.postValue(it.message)
            }
        }
    }
}
