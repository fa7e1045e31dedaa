package tv.bellario.utils

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.bellario.domain.DomainGraph
import tv.bellario.domain.await
import tv.bellario.utils.viewmodels.IsLiveViewModel
import tv.bellario.utils.viewmodels.PurchaseEventViewModel
import tv.bellario.utils.viewmodels.ReceiptValidationViewModel
import tv.bellario.utils.viewmodels.SearchEnum
import tv.bellario.utils.viewmodels.SearchViewModel
import tv.bellario.utils.viewmodels.SubscriptionViewModel
import tv.bellario.utils.viewmodels.UpcomingStreamsViewModel
import tv.bellario.utils.viewmodels.UserDetailViewModel
import tv.bellario.utils.viewmodels.VideoStoreViewModel
import tv.bellario.utils.viewmodels.WatchlistViewModel

/** The shared view models over their use cases, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private val graph = DomainGraph()

    @Before
    fun signUp() = runBlocking { graph.newUser(); Unit }

    @After
    fun tearDown() {
        Global.job?.cancel()
        graph.close()
    }

    @Test
    fun livePollingRunsThroughGlobalJobUntilCancelled() {
        val viewModel = IsLiveViewModel(graph.live)
        viewModel.isLive()
        val first = Global.job!!
        val list = viewModel.isLiveStreamDetailsLiveData.await()
        assertTrue(list.is_live)
        assertTrue(Global.live)
        assertEquals(list, LiveState.liveStreamWithList)
        assertEquals(list, viewModel.isLiveItem().value)

        viewModel.isLive()
        assertFalse(first.isActive)
        assertTrue(Global.job!!.isActive)
        Global.job!!.cancel()
        assertFalse(Global.job!!.isActive)
    }

    @Test
    fun userDetailsMagicLinkAndViewSession() {
        val viewModel = UserDetailViewModel(graph.userDetail, graph.validateToken, graph.viewSession)
        viewModel.getUserDetail()
        assertEquals(0, viewModel.userDetail.await().data.tokenBalance)
        viewModel.getMagicLink()
        assertTrue(viewModel.magicLink.await().startsWith(graph.server.baseUrl()))
        Global.viewSession = ""
        viewModel.getViewSession(graph.context)
        waitUntil { Global.viewSession.isNotEmpty() }
    }

    @Test
    fun storedProgressAdoptsNoSessionButReportsRotationAndStop() {
        val sessions = UserDetailViewModel(graph.userDetail, graph.validateToken, graph.viewSession)
        val store = VideoStoreViewModel(graph.storeView)
        Global.viewSession = "stale-session"
        store.storeVideoProgress(10, "a2b7d410", 42)
        val rotated = store.videoStoreLiveData.await()
        assertNotEquals("stale-session", rotated.viewingSession)
        assertFalse(rotated.stopPlayer)

        Global.viewSession = rotated.viewingSession
        sessions.getViewSession(graph.context)
        waitUntil { Global.viewSession != rotated.viewingSession }
        val current = Global.viewSession
        Global.viewSession = rotated.viewingSession
        store.storeVideoProgress(20, "a2b7d410", 52)
        assertTrue(store.videoStoreLiveData.await { it.current_time == 52 }.stopPlayer)
        Global.viewSession = current
        store.storeVideoProgress(30, "a2b7d410", 62)
        assertFalse(store.videoStoreLiveData.await { it.current_time == 62 }.stopPlayer)
    }

    @Test
    fun optionsReceiptAndPayPerView() {
        val options = SubscriptionViewModel(graph.options)
        options.getSubscriptionOptions()
        options.getTokenOptions()
        assertEquals(2, options.apiResult.await().plans.size)
        assertEquals("tokens_10", options.tokenResult.await().data.first().sku)

        val payPerView = PurchaseEventViewModel(graph.payPerView)
        payPerView.confirmPurchaseVOD("a3e5f871")
        assertEquals("There is some error, Please try again later!", payPerView.eventPurchaseOnError.await())

        val receipts = ReceiptValidationViewModel(graph.receipts)
        receipts.validateReceipt("tokens_25", "google-token-9", 25, PurchaseType.TVOD.value)
        assertNotNull(receipts.receiptValidationLiveData.await())
        receipts.validateReceipt("tokens_25", "google-token-9", 25, PurchaseType.TVOD.value)
        assertEquals("validateReceipt Failed", receipts.errorLiveData.await())

        payPerView.confirmPurchaseVOD("a3e5f871")
        assertEquals(15, payPerView.eventPurchaseLiveData.await().tokenBalance)
    }

    @Test
    fun searchStates() {
        val viewModel = SearchViewModel(graph.search)
        viewModel.newSearch("apex", "", "", 0)
        assertTrue(viewModel.itemMutableLiveData.await { it.first != SearchEnum.LOADING }.second!!.isNotEmpty())
        viewModel.newSearch("zzz-nothing", "", "", 0)
        assertEquals(SearchEnum.NODATA, viewModel.itemMutableLiveData.await { it.first != SearchEnum.LOADING }.first)
        viewModel.newSearch("", "18/05/2024", "", 0)
        assertEquals(SearchEnum.ERROR, viewModel.itemMutableLiveData.await { it.first != SearchEnum.LOADING }.first)
    }

    @Test
    fun scheduleStartsWithShowAllAndWatchlistLoads() = runBlocking {
        val schedule = UpcomingStreamsViewModel(graph.schedule)
        schedule.getStreamSchedule()
        val types = schedule.upcomingStreamsLiveData.await().stream_types
        assertEquals(listOf("Show All", "Satellite", "Premiere", "Replay", "Series", "Event"), types.map { it.name })
        assertEquals(schedule.upcomingStreamsLiveData.value, schedule.upcomingStreams.value)

        graph.watchlist.addToWatchList("b1c4a2d9").getOrThrow()
        val watchlist = WatchlistViewModel(graph.watchlist)
        watchlist.getWatchlist()
        assertEquals(listOf("b1c4a2d9"), watchlist.watchListLiveData.await().events!!.map { it!!.hash })
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
