package tv.bellario.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** VOD rows, details, tickets and the watchlist. Fixtures: stubs/backend/data/catalogue.json. */
@RunWith(RobolectricTestRunner::class)
class CatalogueUseCasesTest {
    private val graph = DomainGraph()
    private val scope = CoroutineScope(Dispatchers.Default)

    @Before
    fun signUp() = runBlocking { graph.newUser(); Unit }

    @After
    fun tearDown() {
        scope.cancel()
        graph.close()
    }

    @Test
    fun rowsArePagedToTheirLastPage() = runBlocking {
        val rows = graph.vodPaging(scope).getOrThrow()
        assertEquals(listOf("featured", "new", "free", "promotions", "continue_watching", "watchlist"), rows.map { it.first.slug })
        val featured = rows.first { it.first.slug == "featured" }.second.loadAll()
        assertEquals(listOf(107, 106, 102, 101, 113, 110), featured.map { it.id })
        val promotions = rows.first { it.first.slug == "promotions" }.second.loadAll()
        assertEquals("api/v1/promotion/apex-fight-league", promotions.first { it.name == "Apex Fight League" }.endpoint_url)
        assertEquals(rows.map { it.first }, graph.vod().getOrThrow().categories)
    }

    @Test
    fun watchlistAddShowsInTheRowAndTheListUntilRemoved() = runBlocking {
        assertEquals("Added to your watchlist", graph.watchlist.addToWatchList("a1f3c9e2").getOrThrow().message)
        assertEquals(listOf("a1f3c9e2"), graph.watchlist().getOrThrow().events!!.map { it!!.hash })
        val category = graph.vod().getOrThrow().categories.first { it.slug == "watchlist" }
        val row = graph.vodPaging.getWatchListItems(scope, category).getOrThrow()
        assertEquals(listOf("a1f3c9e2"), row.second.loadAll().map { it.hash })
        assertTrue(graph.vodDetail("a1f3c9e2").getOrThrow().onWatchlist)

        assertEquals("Removed from your watchlist", graph.watchlist.removeFromWatchList("a1f3c9e2").getOrThrow().message)
        assertTrue(graph.watchlist().getOrThrow().events!!.isEmpty())
        assertTrue(graph.watchlist.addToWatchList("no-such-event").isFailure)
    }

    @Test
    fun storedProgressFeedsResumeAndTheContinueWatchingRow() = runBlocking {
        val session = graph.viewSession().getOrThrow().session
        val stored = graph.storeView(session, 30, "a2b7d410", 120).getOrThrow()
        assertEquals(session, stored.viewingSession)
        assertFalse(stored.stopPlayer)
        assertEquals(120L, graph.vodDetail("a2b7d410").getOrThrow().resume)
        val category = graph.vod().getOrThrow().categories.first { it.slug == "continue_watching" }
        val row = graph.vodPaging.getVodContinueWatchingItems(scope, category).getOrThrow().second.loadAll()
        assertEquals(listOf(120), row.map { it.resume })
    }

    @Test
    fun detailAndTicketFollowEntitlement() = runBlocking {
        val free = graph.vodDetail("a2b7d410").getOrThrow()
        assertTrue(free.canStream)
        assertTrue(free.urls.any { it.endsWith(".m3u8") })
        val ticket = graph.ticket("a2b7d410", "").getOrThrow().sevu.ticket
        assertTrue(ticket.key.isNotEmpty() && ticket.pass.isNotEmpty())

        val subscribersOnly = graph.vodDetail("a1f3c9e2").getOrThrow()
        assertFalse(subscribersOnly.canStream)
        assertTrue(subscribersOnly.isSubscription)
        assertTrue(graph.ticket("a1f3c9e2", "").isFailure)
        assertTrue(graph.vodDetail("no-such-event").isFailure)
    }
}
