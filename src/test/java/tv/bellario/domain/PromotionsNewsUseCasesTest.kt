/*
 * Runs the promotions and news use cases against the stub backend after signing up a new user. The
 * sort test checks that featured promotions stay ahead in either name order. The news test checks
 * that paging, the unpaged repository call and the detail lookup agree on the same posts.
 */
package tv.bellario.domain

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.bellario.domain.promotions.SortType

/** X1: sorted promotions and unpaged news, domain calls with no screen of their own. Fixtures: stubs/backend/data/catalogue.json. */
@RunWith(RobolectricTestRunner::class)
class PromotionsNewsUseCasesTest {
    private val graph = DomainGraph()

    @Before
    fun signUp() = runBlocking { graph.newUser(); Unit }

    @After
    fun tearDown() = graph.close()

    @Test
    fun sortedPromotionsKeepTheFeaturedFirst() = runBlocking {
        val zToA = graph.promotions(SortType.AZ_UP).getOrThrow().promotions
        // The featured flags cover the whole list: three featured first, then four that are not.
        assertEquals(listOf(1, 1, 1, 0, 0, 0, 0), zToA.map { it.featured })
        assertEquals(listOf("Riverbend Kickboxing", "Granite City Wrestling", "Apex Fight League"), zToA.take(3).map { it.name })
        val aToZ = graph.promotions(SortType.AZ_DOWN).getOrThrow().promotions
        // Only the featured block is compared, and its names reverse with the sort direction.
        assertEquals(listOf("Apex Fight League", "Granite City Wrestling", "Riverbend Kickboxing"), aToZ.take(3).map { it.name })
    }

    @Test
    fun newsPagedUnpagedAndPost() = runBlocking {
        val paged = graph.newsPaging().loadAll()
        // The paged posts run newest id first across all pages.
        assertEquals((312 downTo 301).toList(), paged.map { it.id })
        // The unpaged call must return the same posts, in the same order, as all pages joined.
        assertEquals(paged, graph.newsRepo.getIndieNews().getOrThrow().data)
        val post = graph.newsDetails(paged.first().slug).getOrThrow().data
        assertEquals(paged.first().title, post.title)
        assertTrue(post.sharing.facebook.url_encoded.isNotEmpty())
        // An unknown slug comes back as a failed Result, not a thrown exception.
        assertTrue(graph.newsDetails("no-such-post").isFailure)
    }
}
