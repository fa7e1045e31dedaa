package tv.bellario.domain

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.bellario.domain.promotions.FilterType
import tv.bellario.domain.promotions.SortType

/** Promotions, search and news. Fixtures: stubs/backend/data/catalogue.json. */
@RunWith(RobolectricTestRunner::class)
class PromotionsNewsUseCasesTest {
    private val graph = DomainGraph()

    @Before
    fun signUp() = runBlocking { graph.newUser(); Unit }

    @After
    fun tearDown() = graph.close()

    @Test
    fun promotionsPlainFilteredAndSorted() = runBlocking {
        assertEquals(7, graph.promotions.getPromotions(FilterType.DEFAULT).getOrThrow().promotions.size)
        assertEquals(listOf("Apex Fight League", "Blue Harbor Boxing"),
            graph.promotions.getPromotions(FilterType.AF).getOrThrow().promotions.map { it.name }.sorted())
        assertEquals(listOf("3 Rivers Championship"), graph.promotions.getPromotions(FilterType.HASH).getOrThrow().promotions.map { it.name })

        val zToA = graph.promotions(SortType.AZ_UP).getOrThrow().promotions
        assertEquals(listOf(1, 1, 1, 0, 0, 0, 0), zToA.map { it.featured })
        assertEquals(listOf("Riverbend Kickboxing", "Granite City Wrestling", "Apex Fight League"), zToA.take(3).map { it.name })
        val aToZ = graph.promotions(SortType.AZ_DOWN).getOrThrow().promotions
        assertEquals(listOf("Apex Fight League", "Granite City Wrestling", "Riverbend Kickboxing"), aToZ.take(3).map { it.name })
    }

    @Test
    fun autocompleteAndPromotionDetail() = runBlocking {
        assertEquals(listOf("Granite City Wrestling"), graph.promotions.getAutoCompletePromotions("gran").getOrThrow().suggestions.map { it.value })
        assertEquals(7, graph.promotions.getAutoCompletePromotions("").getOrThrow().suggestions.size)

        val detail = graph.promotionDetails("api/v1/promotion/granite-city-wrestling").getOrThrow()
        assertEquals(1, detail.always_show_categorized)
        assertEquals(detail.totals.totalEvents, detail.categorizedEvents["all"]!!.events.size)
        assertTrue(detail.categorizedEvents.keys.containsAll(listOf("all", "Full Events", "Highlights")))
        assertTrue(graph.promotionDetails("api/v1/promotion/nobody").isFailure)
    }

    @Test
    fun searchByTextDatesAndPromotion() = runBlocking {
        val byText = graph.search("apex", "", "", 0).getOrThrow().events!!
        assertTrue(byText.isNotEmpty() && byText.all { "apex" in (it.title + it.promotion.name).lowercase() })
        val inRange = graph.search(null, "05/18/2024", "05/18/2024", 0).getOrThrow().events!!
        assertEquals(listOf("a1f3c9e2"), inRange.map { it.hash })
        val byPromotion = graph.search("", null, null, 3).getOrThrow().events!!
        assertTrue(byPromotion.isNotEmpty() && byPromotion.all { it.promotion_id == 3 })
        assertTrue(graph.search("zzz-nothing", "", "", 0).getOrThrow().events.isNullOrEmpty())
        assertTrue(graph.search("", "2024-05-18", "", 0).isFailure)
    }

    @Test
    fun newsPagedUnpagedAndPost() = runBlocking {
        val paged = graph.newsPaging().loadAll()
        assertEquals((312 downTo 301).toList(), paged.map { it.id })
        assertEquals(paged, graph.newsRepo.getIndieNews().getOrThrow().data)
        val post = graph.newsDetails(paged.first().slug).getOrThrow().data
        assertEquals(paged.first().title, post.title)
        assertTrue(post.sharing.facebook.url_encoded.isNotEmpty())
        assertTrue(graph.newsDetails("no-such-post").isFailure)
    }
}
