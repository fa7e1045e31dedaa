/*
 * Wires the real network and domain objects for tests and adds helpers that run them to
 * completion. Construction order matters: the backend starts, the global base URL is set inside
 * the api initialiser before the provide calls, and then every repository and use case is built on
 * that one api. A test builds one graph, signs up with newUser so the TokenManager holds a token,
 * calls the use cases and then close. loadAll turns a paged Flow into a list by reading it like a
 * list scrolled to its end, and await pumps Robolectric's main looper until a LiveData settles.
 */
package tv.bellario.domain

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.bellario.domain.auth.domain.usecases.DeviceLinkUseCase
import tv.bellario.domain.auth.domain.usecases.LoginUseCase
import tv.bellario.domain.auth.domain.usecases.SignUpUseCase
import tv.bellario.domain.auth.domain.usecases.ValidateTokenUseCase
import tv.bellario.domain.indienews.domain.usecases.IndieNewsDetailsUseCase
import tv.bellario.domain.indienews.domain.usecases.IndieNewsUseCaseWithPaging
import tv.bellario.domain.promotions.domain.usecases.PromotionsUseCase
import tv.bellario.domain.purchase_event.domain.usecases.PurchaseEventUseCases
import tv.bellario.domain.purchases.usecase.PurchasesUseCases
import tv.bellario.domain.userdetail.domain.usecases.UserDetailUseCases
import tv.bellario.domain.vod.domain.usecases.VodUseCase
import tv.bellario.domain.vod.domain.usecases.VodUseCaseWithPaging
import tv.bellario.network.Constants
import tv.bellario.network.di.NetworkModule
import tv.bellario.network.interceptors.AuthInterceptor
import tv.bellario.network.session.TokenManager
import tv.elvitix.app.di.SingletonModule

/**
 * The network and domain layers joined the way NetworkModule and SingletonModule join them, in
 * front of a fresh stubs/ backend that the base-URL setting points at (or at [baseUrl] when given).
 */
class DomainGraph(baseUrl: String? = null) {
    /**
     * Port 0 picks a free port. The server starts even when baseUrl points elsewhere, because
     * confirmDeviceCode and close always use it.
     */
    val server: BackendServer = BackendServer.start(0)
    val context = RuntimeEnvironment.getApplication()
    val tokenManager = TokenManager(context)
    val api = run {
        // FINAL_BASE_URL is a global setting, so each new graph repoints every client built after
        // it.
        Constants.FINAL_BASE_URL = baseUrl ?: server.baseUrl()
        // The interceptor shares the TokenManager that the use cases below are given.
        val auth = AuthInterceptor(context).also { it.tokenManager = tokenManager }
        NetworkModule.provideApi(
            NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor(), auth))
        )
    }
    /**
     * All repositories share one api, and so one base URL and one interceptor.
     */
    private val authRepository = SingletonModule.provideAuthRepository(api, tokenManager)
    private val vodRepository = SingletonModule.provideVodRepository(api, SingletonModule.provideVodCategoryItemsDataSource(api))
    private val newsRepository = SingletonModule.provideIndieNewsRepository(api, SingletonModule.provideIndieNewsRemoteDataSource(api))

    val signUp = SignUpUseCase(authRepository, tokenManager)
    val login = LoginUseCase(authRepository, tokenManager)
    val validateToken = ValidateTokenUseCase(authRepository)
    val deviceLink = DeviceLinkUseCase(authRepository, tokenManager)
    val vod = VodUseCase(vodRepository)
    val vodPaging = VodUseCaseWithPaging(vodRepository)
    val promotions = PromotionsUseCase(SingletonModule.providePromotionsRepository(api))
    val newsRepo = newsRepository
    val newsPaging = IndieNewsUseCaseWithPaging(newsRepository)
    val newsDetails = IndieNewsDetailsUseCase(newsRepository)
    val userDetail = UserDetailUseCases(SingletonModule.userDetailRepository(api))
    val receipts = PurchasesUseCases(SingletonModule.purchasesRepository(api))
    val payPerView = PurchaseEventUseCases(SingletonModule.purchaseEventRepository(api))

    /** Signs a new account up through the app and keeps its token, as the sign-up screen does. */
    suspend fun newUser(email: String = "viewer${System.nanoTime()}@example.com"): String {
        // A failed sign-up throws IllegalStateException and fails the test's setup. The nanoTime
        // default keeps each email unique, so repeated sign-ups on one backend don't collide.
        check(signUp("Viewer", email, "secret1", "secret1").success)
        return email
    }

    /** What a linked user does on the website: confirms a device's registration code. */
    fun confirmDeviceCode(code: String, bearer: String) {
        // Calls the backend with a separate OkHttpClient, not the app's interceptor, so the given
        // bearer token is sent instead of the stored one.
        val request = Request.Builder().url(server.baseUrl() + "api/v1/device/link")
            .header("Authorization", "Bearer $bearer").post(FormBody.Builder().add("code", code).build()).build()
        // A non-2xx answer throws with the response body as its message.
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { it.body?.string() ?: "" } }
    }

    fun close() = server.stop()
}

/** Loads every page of a paged list, as a list that is scrolled to its end does. */
suspend fun <T : Any> Flow<PagingData<T>>.loadAll(): List<T> = coroutineScope {
    // A presenter on Unconfined with a no-op event hook, since only its size, indexing and
    // snapshot are read.
    val presenter = object : PagingDataPresenter<T>(Dispatchers.Unconfined) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {}
    }
    // collectLatest hands each new PagingData generation to the presenter and drops the previous
    // one.
    val collector = launch { collectLatest { presenter.collectFrom(it) } }
    val states = presenter.loadStateFlow.filterNotNull()
    // Loading counts as finished at the end of pagination or on any append or refresh error, so a
    // failing source ends the loop instead of hanging.
    fun done(it: CombinedLoadStates) = it.append.endOfPaginationReached || it.append is LoadState.Error || it.refresh is LoadState.Error
    // One 20-second bound covers the whole drain. A stuck source ends in
    // TimeoutCancellationException.
    withTimeout(20_000) {
        // First waits for the first page, or for loading to end with nothing.
        var last = states.first { presenter.size > 0 || done(it) }
        while (!done(last)) {
            val size = presenter.size
            // Reading the last loaded item is the access that makes the presenter ask for the next
            // page, as a scroll to the end does.
            presenter[size - 1]
            // Waits until the list grows past its old size or loading ends. With 6 items loaded,
            // it waits for a 7th or for the end.
            last = states.first { presenter.size > size || done(it) }
        }
    }
    // The collector is cancelled so coroutineScope can return.
    collector.cancel()
    presenter.snapshot().items
}

/** Runs the main looper until the LiveData holds a value that passes the check. */
fun <T> LiveData<T>.await(check: (T) -> Boolean = { true }): T {
    // Polls for up to 20 seconds. Each turn runs the posted main-thread work, checks the value and
    // sleeps 5 ms so background threads can post.
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value?.takeIf(check)?.let { return it }
        Thread.sleep(5)
    }
    // The message includes the value last held, which may be null.
    error("LiveData got no matching value; it holds $value")
}
