/*
 * Tests the Indie News feed on Main and a post's details screen against the backend's twelve
 * posts. The configured shadow drops results set after a screen finishes, as a device does. The
 * first test pages the feed by scrolling and opens the oldest post by slug; the second checks a
 * post's body, date, live banner and the three share intents, each built from the post's page
 * address.
 */
package tv.elvitix.app.ui.ondemand

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import tv.elvitix.app.AppHost
import tv.elvitix.app.ui.main.mainScreen
import tv.elvitix.app.ui.indienewsdetails.IndieNewsDetailsActivity
import tv.elvitix.app.ui.livestream.LiveStreamChooseActivity

/** N1 and N2: the Indie News feed, paged, and a post with its share links. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ResultAtFinishShadow::class])
class IndieNewsTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() {
        // closeAll runs while the backend still answers.
        AppHost.closeAll()
        backend.stop()
    }

    @Test
    fun theFeedPagesToItsLastPostAndACardOpensThatPost() {
        AppHost.signedIn(backend)
        val main = mainScreen()
        // The newest post's title marks that the first page has arrived.
        AppHost.waitUntil { "LINK YOUR TV WITH A CODE" in AppHost.texts(main) }
        // 12 posts, 5 a page: the third page holds the oldest two.
        listOf(4, 9, 11).forEach { OnDemandSteps.scrollTo(main, it) }
        // Indexes 4 and 9 are the last cards of the first two pages, so each scroll reaches the
        // load of the next page; 11 is the twelfth and oldest post.
        AppHost.waitUntil { "SEASON SCHEDULE ANNOUNCED" in AppHost.texts(main) }

        AppHost.tap(main, "SEASON SCHEDULE ANNOUNCED")
        val post = AppHost.follow(main)
        assertEquals(IndieNewsDetailsActivity::class.java, post.javaClass)
        // The post screen receives the post's slug as an extra.
        assertEquals("season-schedule-announced", post.intent.getStringExtra("slug"))
        AppHost.waitUntil { "SEASON SCHEDULE ANNOUNCED" in AppHost.texts(post) && "January 8th, 2024" in AppHost.texts(post) }
    }

    @Test
    fun aPostShowsItsBodyLiveBannerAndShareLinks() {
        AppHost.signedIn(backend)
        val main = mainScreen()
        AppHost.waitUntil { "LINK YOUR TV WITH A CODE" in AppHost.texts(main) }
        AppHost.tap(main, "LINK YOUR TV WITH A CODE")
        val post = AppHost.follow(main)
        AppHost.waitUntil {
            AppHost.texts(post).containsAll(listOf("LINK YOUR TV WITH A CODE", "June 17th, 2024")) &&
                AppHost.texts(post).any { it.startsWith("TV apps now show a short code.") } &&
                "A live stream has started. Click here to watch." in AppHost.texts(post)
        }
        // The share targets take the post's page address percent-encoded and appended to each
        // service's query prefix.
        val page = Uri.encode(backend.baseUrl() + "news/tv-device-linking")
        listOf("https://www.facebook.com/sharer/sharer.php?u=", "https://twitter.com/intent/tweet?url=", "https://www.reddit.com/submit?url=")
            .forEachIndexed { i, share ->
                OnDemandSteps.tapIcon(post, i + 1) // after the back icon
                // nextStartedActivity also consumes the intent, so each icon's check sees only the
                // intent that its own tap started.
                val opened = shadowOf(post).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, opened.action)
                assertEquals(share + page, opened.dataString)
            }
        // The banner's text is the tap target, and the live chooser starts from the post screen.
        AppHost.tap(post, "A live stream has started. Click here to watch.")
        assertEquals(LiveStreamChooseActivity::class.java.name, shadowOf(post).nextStartedActivity.component!!.className)
    }
}
