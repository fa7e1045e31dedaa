/*
 * Fetches the stream schedule, puts a Show All stream type first, and publishes the result both as
 * a StateFlow through UpcomingStreamsInterface and as LiveData. A separate state flow carries the
 * loading flag, which is set true before the request and set back to false on success, on a failed
 * result, or on any thrown exception.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.bellario.domain.schedule.domain.usecases.StreamScheduleUseCases
import tv.bellario.network.models.schedule.StreamScheduleMain
import tv.bellario.network.models.schedule.StreamType

class UpcomingStreamsViewModel @Inject constructor(
    private val streamScheduleUseCases: StreamScheduleUseCases,
) : ViewModel(), UpcomingStreamsInterface {
    /**
     * This is never reassigned, so every state update is a copy of this default with only loading
     * changed.
     */
    private var currentState = UpComingStreamScreenState()

    // Error Handler
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        state.value = currentState.copy(
            loading = false
        )
        _onError.value = "There is some error, Please try again later!"
    }

    // Error LiveData
    val _onError = MutableLiveData<String>()
    val onError: LiveData<String>
        get() = _onError

    // upcomingStreams StateFlow
    override val upcomingStreams = MutableStateFlow<StreamScheduleMain?>(null)
    override val state = MutableStateFlow(currentState)

    // upcomingStreams LiveData
    private val _upcomingStreamsMutableLiveData = MutableLiveData<StreamScheduleMain>()
    val upcomingStreamsLiveData: LiveData<StreamScheduleMain>
        get() = _upcomingStreamsMutableLiveData

    override fun getStreamSchedule() {
        // This is set before the launch, so observers see loading before the request begins.
        state.value = currentState.copy(
            loading = true
        )
        viewModelScope.launch(errorHandler) {
            val result = streamScheduleUseCases.invoke()
            if (result.isSuccess) {
                val data = result.getOrThrow()
                state.value = currentState.copy(
                    loading = false
                )

                // Extra "Show All" entry placed first in the stream types
                val seeAllTag = StreamType(
                    "",
                    "see-all",
                    0,
                    "Show All",
                    0,
                    "",
                    "",
                )
                // This changes the fetched list in place, so stream_types must be mutable; for
                // example, [A, B] becomes [see-all, A, B].
                data.stream_types.add(0, seeAllTag)
                // A StateFlow skips a value equal to its current one, so collectors may miss an
                // equal schedule, while the LiveData below still delivers it.
                upcomingStreams.value = data
                _upcomingStreamsMutableLiveData.value = data
            }

            // A failed result clears loading and sends the same message that errorHandler sends
            // for thrown exceptions.
            if (result.exceptionOrNull() != null) {
                state.value = currentState.copy(
                    loading = false
                )
                _onError.value = "There is some error, Please try again later!"
            }
        }
    }
}
