/*
 * Runs searches through SearchUseCase and publishes each stage as a pair of SearchEnum state and
 * optional event list. newSearch cancels any running search, emits LOADING and then launches a
 * coroutine. That coroutine emits SUCCESS with the events, NODATA when the list is null or empty,
 * or ERROR when the result fails or the coroutine throws.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.bellario.domain.search.domain.usecases.SearchUseCase
import tv.bellario.network.models.promotions_details.MainEvents
import tv.bellario.network.models.search.MainSearchData

class SearchViewModel@Inject constructor(
    private val searchUseCase: SearchUseCase
) : ViewModel() {

    var searchJob: Job? = null
    var searchedQuery : String?=null
    fun newSearch(query:String,dateStart:String?,dateEnd:String?,promotionId:Int)
    {
        // An earlier query still in flight is cancelled so it does not later post its results over
        // the new query's.
        searchJob?.cancel()
        _itemMutableLiveData.value= Pair(SearchEnum.LOADING,null)
        searchedQuery=query
        searchJob = viewModelScope.launch (errorHandler){
            val result=searchUseCase(query, dateStart, dateEnd, promotionId )
            if(result.isSuccess){
                 // A successful result whose events list is null or empty yields NODATA, not
                 // SUCCESS with an empty list.
                 if (!(result.getOrNull() as MainSearchData).events.isNullOrEmpty())
                    _itemMutableLiveData.value=Pair(SearchEnum.SUCCESS,(result.getOrNull() as MainSearchData).events)
                else
                    _itemMutableLiveData.value=Pair(SearchEnum.NODATA,null)
            }
            if(result.exceptionOrNull()!= null)
                _itemMutableLiveData.value=Pair(SearchEnum.ERROR,null)
        }

    }
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        _itemMutableLiveData.value=Pair(SearchEnum.ERROR,null)
    }

    private val _itemMutableLiveData=MutableLiveData<Pair<SearchEnum,List<MainEvents>?>>()
    val itemMutableLiveData: LiveData<Pair<SearchEnum,List<MainEvents>?>> = _itemMutableLiveData
}
