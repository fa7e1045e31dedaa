package tv.bellario.domain

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Schedule, live state, stream URLs and stored progress. Fixtures: stubs/backend/data/catalogue.json. */
@RunWith(RobolectricTestRunner::class)
class LiveUseCasesTest {
    private val graph = DomainGraph()

    @Before
    fun signUp() = runBlocking { graph.newUser(); Unit }

    @After
    fun tearDown() = graph.close()

    @Test
    fun scheduleAndLiveEventDetail() = runBlocking {
        val schedule = graph.schedule().getOrThrow()
        assertEquals(listOf(1, 2, 3, 4, 5), schedule.stream_types.map { it.id })
        assertEquals(8, schedule.streams.size)
        val detail = graph.liveEvent("harbor-lights-replay").getOrThrow()
        assertTrue(detail.canStream)
        assertEquals("harbor-lights-replay", detail.stream.slug)
        assertFalse(graph.liveEvent("apex-fight-night-13-live").getOrThrow().canStream)
        assertTrue(graph.liveEvent("no-such-stream").isFailure)
    }

    @Test
    fun liveListIsLiveAndStreamUrlFollowTheLiveState() = runBlocking {
        val list = graph.live.isLiveStreamWithList().getOrThrow()
        assertTrue(list.is_live)
        assertEquals(listOf(1, 2), list.livestreams.map { it.channel })
        val refused = graph.live.liveStreamUrl("1").getOrThrow()
        assertFalse(refused.liveStreamAccess)
        assertNull(refused.liveStreamURL)
        assertTrue(graph.live().getOrThrow().stopPlayer)

        graph.server.setLive("harbor-lights-replay", true)
        val open = graph.live.liveStreamUrl("3").getOrThrow()
        assertTrue(open.liveStreamAccess)
        assertTrue(open.liveStreamURL!!.endsWith(".m3u8"))
        assertEquals(listOf(1, 2, 3), open.availableLiveStreamsChannels)
        assertFalse(graph.live().getOrThrow().stopPlayer)
        val ticket = graph.ticket("live", "harbor-lights-replay").getOrThrow().sevu.ticket
        assertTrue(ticket.key.isNotEmpty())
    }

    @Test
    fun progressRotatesAnUnknownSessionAndStopsASupersededOne() = runBlocking {
        graph.server.setLive("harbor-lights-replay", true)
        val first = graph.viewSession().getOrThrow().session
        val live = graph.storeView.setLiveStreamSessionView(first, 30, 203).getOrThrow()
        assertEquals(first, live.viewingSession)
        assertFalse(live.stopPlayer)

        val rotated = graph.storeView("unknown-session", 30, "a2b7d410", 60).getOrThrow()
        assertNotEquals("unknown-session", rotated.viewingSession)
        assertFalse(rotated.stopPlayer)
        assertTrue(graph.storeView(first, 60, "a2b7d410", 90).getOrThrow().stopPlayer)
    }
}
