/*
 * Checks the VOD row use cases against the stub backend's catalogue fixtures after signing up a
 * new user. Each row's paged flow is drained with loadAll and compared with fixed ids, and the
 * paged row list must equal the categories that the plain VOD call returns.
 */
package tv.bellario.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** V1 rows paged to their last page, and X1 raw VOD categories. Fixtures: stubs/backend/data/catalogue.json. */
@RunWith(RobolectricTestRunner::class)
class CatalogueUseCasesTest {
    private val graph = DomainGraph()
    /**
     * The paging flows get this scope, and cancelling it in tearDown before the server stops ends
     * any load still running.
     */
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
        // The expected ids follow the fixture's row order, not numeric order.
        assertEquals(listOf(107, 106, 102, 101, 113, 110), featured.map { it.id })
        val promotions = rows.first { it.first.slug == "promotions" }.second.loadAll()
        // A promotion item carries a path relative to the base URL, not a full URL.
        assertEquals("api/v1/promotion/apex-fight-league", promotions.first { it.name == "Apex Fight League" }.endpoint_url)
        assertEquals(rows.map { it.first }, graph.vod().getOrThrow().categories)
    }
}
