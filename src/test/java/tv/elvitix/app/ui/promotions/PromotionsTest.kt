/*
 * Checks the promotions grid reached through splash and the drawer. It covers the default
 * featured-first order, the six letter-range filters with the close icon that clears them, and the
 * sort FAB's three choices with and without a filter. Every test starts from grid(), which waits
 * until all seven promotion names are on screen. names() then reduces the screen's texts to those
 * names in on-screen order, and showsInOrder compares that list with an expected one.
 */
package tv.elvitix.app.ui.promotions

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.elvitix.app.AppHost
import tv.elvitix.app.R
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity
import tv.elvitix.app.ui.splash.SplashActivity

/** P1: the promotions grid (drawer position 7) with its letter filters and sort FAB. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PromotionsTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() = backend.stop()

    private val apex = "APEX FIGHT LEAGUE"
    private val blue = "BLUE HARBOR BOXING"
    private val granite = "GRANITE CITY WRESTLING"
    private val lakeside = "LAKESIDE GRAPPLING CLUB"
    private val riverbend = "RIVERBEND KICKBOXING"
    private val vortex = "VORTEX COMBAT SERIES"
    private val rivers = "3 RIVERS CHAMPIONSHIP"
    /**
     * Every promotion name as the grid shows it, in upper case; names() keeps only texts found in
     * this list.
     */
    private val all = listOf(apex, blue, granite, lakeside, riverbend, vortex, rivers)

    /** Server order with the featured ones (Apex, Granite, Riverbend) first. */
    private val defaultOrder = listOf(apex, granite, riverbend, blue, lakeside, vortex, rivers)

    private fun grid(): Activity {
        AppHost.signedIn(backend)
        val main = AppHost.follow(AppHost.start(SplashActivity::class.java))
        main.findViewById<MaterialDrawerSliderView>(R.id.slider).setSelectionAtPosition(7)
        AppHost.waitUntil(60_000) { names(main).size == all.size }
        return main
    }

    private fun names(screen: Activity) = AppHost.texts(screen).filter { it in all }

    private fun showsInOrder(screen: Activity, expected: List<String>) {
        // A failed wait is swallowed so that assertEquals reports the expected and actual orders
        // side by side.
        runCatching { AppHost.waitUntil { names(screen) == expected } }
        assertEquals(expected, names(screen))
    }

    private fun closeIcon(screen: Activity) = screen.findViewById<View>(R.id.tvCloseFilter).visibility

    @Test
    fun gridShowsFeaturedFirstAndOpensAPromotion() {
        val screen = grid()
        assertEquals(defaultOrder, names(screen))
        // At least one tile shows a count of three; Granite City Wrestling has three events in
        // PromotionDetailsTest.
        assert("3 EVENTS" in AppHost.texts(screen))

        AppHost.tap(screen, granite)
        val opened = AppHost.started(screen)
        assertEquals(PromotionDetailsActivity::class.java.name, opened.component!!.className)
        // The extras carry the endpoint path and the mixed-case name, while the tile shows the
        // name in upper case.
        assertEquals("api/v1/promotion/granite-city-wrestling", opened.getStringExtra("promotionItemJson"))
        assertEquals("Granite City Wrestling", opened.getStringExtra("titleText"))
    }

    @Test
    fun letterFiltersShowTheirRangeAndTheCloseIconClearsThem() {
        val screen = grid()
        assertEquals(View.GONE, closeIcon(screen))
        // Pairs each letter button with the names its range keeps. A name's first character
        // decides, as in Api.promotionsFiltered: 3 RIVERS falls under the digits button, and
        // RIVERBEND, starting with R, under Q–U.
        val ranges = listOf(
            R.id.tvHash to listOf(rivers), R.id.tvAF to listOf(apex, blue), R.id.tvGK to listOf(granite),
            R.id.tvLP to listOf(lakeside), R.id.tvQU to listOf(riverbend), R.id.tvVZ to listOf(vortex),
        )
        // Buttons are pressed one after another without closing the filter. Each new range
        // replaces the previous one, and the close icon stays visible throughout.
        for ((letters, expected) in ranges) {
            screen.findViewById<TextView>(letters).performClick()
            showsInOrder(screen, expected)
            assert(screen.findViewById<TextView>(letters).isSelected)
            assertEquals(View.VISIBLE, closeIcon(screen))
        }

        screen.findViewById<View>(R.id.tvCloseFilter).performClick()
        showsInOrder(screen, defaultOrder)
        assertEquals(View.GONE, closeIcon(screen))
        // tvVZ was the last button pressed, so this shows the close icon also clears the button's
        // selected state.
        assert(!screen.findViewById<TextView>(R.id.tvVZ).isSelected)
    }

    @Test
    fun sortFabOrdersByNameFeaturedFirstOnlyWithoutAFilter() {
        val screen = grid()
        // A–Z still puts the featured Apex, Granite and Riverbend first. Among the rest 3 RIVERS
        // leads, because in a lower-case name order like Api.promotionsSorted's the digit 3 sorts
        // before every letter.
        Screens.tapSort(screen, 1)
        showsInOrder(screen, listOf(apex, granite, riverbend, rivers, blue, lakeside, vortex))
        Screens.tapSort(screen, 2)
        // Z–A reverses the order within each group but keeps the featured group in front.
        showsInOrder(screen, listOf(riverbend, granite, apex, vortex, lakeside, blue, rivers))
        // Item 0 with no filter returns the grid to the server order.
        Screens.tapSort(screen, 0)
        showsInOrder(screen, defaultOrder)

        // Under a letter filter the names alone decide: Z–A puts the unfeatured Blue Harbor first.
        screen.findViewById<TextView>(R.id.tvAF).performClick()
        showsInOrder(screen, listOf(apex, blue))
        Screens.tapSort(screen, 2)
        showsInOrder(screen, listOf(blue, apex))

        // With a filter the FAB's first item removes it.
        Screens.tapSort(screen, 0)
        showsInOrder(screen, defaultOrder)
        // Removing the filter from the FAB hides the close icon as well.
        assertEquals(View.GONE, closeIcon(screen))
    }
}
