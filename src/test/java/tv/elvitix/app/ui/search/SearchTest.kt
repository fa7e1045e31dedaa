/*
 * Covers the search screen: opening it from the main screen's search icon, and a result opening
 * VOD details. It checks the three-character rule for searching as one types, with the search key
 * as the way around it, and clearing back to the start hint. It also checks the no-data state for
 * both an empty result and a failed request. Each test signs in and runs against its own backend.
 */
package tv.elvitix.app.ui.search

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.elvitix.app.AppHost
import tv.elvitix.app.R
import tv.elvitix.app.ui.promotions.Screens
import tv.elvitix.app.ui.splash.SplashActivity
import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew

/** Q1: search as you type (3+ characters) or with the search key; results, no data and failure. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SearchTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() {
        // One test stops the backend itself, so stopping it again here must not fail the teardown.
        runCatching { backend.stop() }
    }

    /**
     * Setting the text goes through the field's text listener, as typing would.
     */
    private fun type(screen: Activity, text: String) = screen.findViewById<EditText>(R.id.tieSearch).setText(text)

    private fun results(screen: Activity) = Screens.viewTexts(screen.findViewById(R.id.searchRecyclerView))

    private fun shown(screen: Activity, id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE

    private fun header(screen: Activity) = screen.findViewById<TextView>(R.id.tvResult).text.toString()

    @Test
    fun searchFromMainShowsResultsAndOpensOne() {
        AppHost.signedIn(backend)
        val main = AppHost.follow(AppHost.start(SplashActivity::class.java))
        main.findViewById<View>(R.id.searchIcon).performClick()
        val screen = AppHost.follow(main)
        assert(screen is SearchActivityNew)

        type(screen, "apex")
        val titles = listOf("Apex Fight Night 12: Highlights", "Apex Fight Night 12: Stone vs. Marlow", "Apex Fight Night 11: Full Card")
        // The three Apex titles must appear in this order, newest first; other texts in the list
        // are ignored.
        AppHost.waitUntil(60_000) { results(screen).filter { it in titles } == titles }
        // The header repeats the query in upper case.
        assertEquals("RESULTS FOR 'APEX'", header(screen))
        assert("Apex Fight League" in results(screen))

        // The first row opens the event whose hash is a2b7d410.
        screen.findViewById<RecyclerView>(R.id.searchRecyclerView).getChildAt(0).performClick()
        val opened = AppHost.started(screen)
        assertEquals(VodDetailsActivityNew::class.java.name, opened.component!!.className)
        assertEquals("a2b7d410", opened.getStringExtra("hash"))
    }

    @Test
    fun threeCharactersOrTheSearchKeyStartASearch() {
        AppHost.signedIn(backend)
        val screen = AppHost.start(SearchActivityNew::class.java)
        val hint = screen.findViewById<TextView>(R.id.tvStartSearch)
        assertEquals("Start your search", hint.text.toString())

        // Two characters are too few to search as one types: the hint changes and the list stays
        // hidden.
        type(screen, "gr")
        AppHost.waitUntil { true }
        assertEquals("Enter minimum 3 Characters to start your search.", hint.text.toString())
        assert(shown(screen, R.id.startSearchLayout) && !shown(screen, R.id.searchRecyclerView))

        // The keyboard's search action starts a search even with only two characters.
        screen.findViewById<EditText>(R.id.tieSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitUntil(60_000) { "Lakeside Open 2024" in results(screen) }
        assert("Granite Rumble 2024" in results(screen))
        assertEquals("RESULTS FOR 'GR'", header(screen))

        // Clearing the field brings back the start hint, not the minimum-length message.
        type(screen, "")
        AppHost.waitUntil { true }
        assertEquals("Start your search", hint.text.toString())
        assert(shown(screen, R.id.startSearchLayout) && !shown(screen, R.id.searchRecyclerView))
    }

    @Test
    fun noResultsAndAFailedSearchShowTheNoDataState() {
        AppHost.signedIn(backend)
        val screen = AppHost.start(SearchActivityNew::class.java)
        // Four characters that match no title or promotion name, so the search returns nothing.
        type(screen, "zzzz")
        AppHost.waitUntil(60_000) { shown(screen, R.id.NoDataLayout) }
        assert(!shown(screen, R.id.searchRecyclerView) && !shown(screen, R.id.searchingLayout))

        // With the backend down, the next search fails. The screen must show the searching layout
        // at once and then the same no-data state.
        backend.stop()
        type(screen, "harbor")
        assert(shown(screen, R.id.searchingLayout))
        AppHost.waitUntil(60_000) { shown(screen, R.id.NoDataLayout) }
        assert(!shown(screen, R.id.searchRecyclerView) && !shown(screen, R.id.searchingLayout))
    }
}
