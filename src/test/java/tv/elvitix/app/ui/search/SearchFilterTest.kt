/*
 * Exercises the search screen's filter bottom sheet: narrowing a 2024 search to one promotion or
 * to a date range, and clearing the filter through the close icon or by applying nothing. It also
 * covers the sheet's validation toasts and the sheet closing when the screen is recreated.
 * searchAndOpenFilter must run first in each test: it sets screen, which every other helper reads,
 * and waits for all four 2024 titles before opening the sheet. The sheet helpers change its views
 * the way a viewer would, then give the screen a turn to react.
 */
package tv.elvitix.app.ui.search

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.paulrybitskyi.valuepicker.ValuePickerView
import com.paulrybitskyi.valuepicker.model.PickerItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tv.elvitix.app.AppHost
import tv.elvitix.app.R
import tv.elvitix.app.ui.promotions.Screens
import tv.elvitix.app.ui.search.filter.SearchFiltered

/** Q2: the search filter sheet (dates, promotion) and clearing the filter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SearchFilterTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * The four titles a 2024 search finds, newest first, which is the order the list shows them
     * in.
     */
    private val all2024 = listOf("Granite Rumble 2024: Best Moments", "Granite Rumble 2024", "Lakeside Open 2024: Finals", "Lakeside Open 2024")

    private lateinit var screen: SearchActivityNew

    /**
     * Keeps only these titles, in list order, so other texts in the rows do not matter.
     */
    private fun results() = Screens.viewTexts(screen.findViewById(R.id.searchRecyclerView)).filter { it in all2024 }

    private fun showsResults(expected: List<String>) = AppHost.waitUntil(60_000) { results() == expected }

    private fun closeIcon() = screen.findViewById<View>(R.id.tvCloseFilter).visibility

    /** Searches "2024" and opens the filter sheet. */
    private fun searchAndOpenFilter(): BottomSheetDialogFragment {
        AppHost.signedIn(backend)
        screen = AppHost.start(SearchActivityNew::class.java)
        // Four characters, enough to search as the viewer types.
        screen.findViewById<EditText>(R.id.tieSearch).setText("2024")
        showsResults(all2024)
        return openFilter()
    }

    private fun openFilter(): BottomSheetDialogFragment {
        screen.findViewById<View>(R.id.btnSearchFilter).performClick()
        // The lookup by tag uses a safe cast because the fragment may not be added yet; the wait
        // ends once its dialog is showing.
        AppHost.waitUntil { (screen.supportFragmentManager.findFragmentByTag("ModalBottomSheetDialog") as? BottomSheetDialogFragment)?.dialog?.isShowing == true }
        return screen.supportFragmentManager.findFragmentByTag("ModalBottomSheetDialog") as BottomSheetDialogFragment
    }

    private fun BottomSheetDialogFragment.tapApply() {
        requireView().findViewById<View>(R.id.tvApply).performClick()
        AppHost.waitUntil { true }
    }

    private fun BottomSheetDialogFragment.check(id: Int, checked: Boolean) {
        // Setting isChecked fires the checkbox's change listener, just as a tap does.
        requireView().findViewById<CheckBox>(id).isChecked = checked
    }

    /**
     * DatePicker months count from 0, so date(id, 2024, 3, 20) sets March 20.
     */
    private fun BottomSheetDialogFragment.date(id: Int, year: Int, month: Int, day: Int) =
        requireView().findViewById<DatePicker>(id).updateDate(year, month - 1, day)

    @Test
    fun filterByAPromotionThenClearIt() {
        val sheet = searchAndOpenFilter()
        val bottomSheet = sheet.requireDialog().findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // Waits for the sheet to be fully expanded before any of its views are used.
        AppHost.waitUntil { BottomSheetBehavior.from(bottomSheet).state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(View.GONE, closeIcon())

        sheet.check(R.id.cbPromotion, true)
        // The wheel settles on Granite City Wrestling, as a scroll by the viewer would.
        val granite = SearchFiltered.autoCompletePromotionList.first { it.value == "Granite City Wrestling" }
        sheet.requireView().findViewById<ValuePickerView>(R.id.promotionPicker).setSelectedItem(PickerItem(granite.data, granite.value, granite))
        // The label beside the wheel follows the selected item.
        assertEquals("Granite City Wrestling", sheet.requireView().findViewById<TextView>(R.id.promotionValue).text.toString())
        sheet.tapApply()

        // Only the two Granite Rumble titles belong to Granite City Wrestling.
        showsResults(all2024.take(2))
        // Applying closes the sheet and shows the close icon.
        assert(sheet.dialog?.isShowing != true)
        assertEquals(View.VISIBLE, closeIcon())

        screen.findViewById<View>(R.id.tvCloseFilter).performClick()
        showsResults(all2024)
        assertEquals(View.GONE, closeIcon())

        // A sheet open while the screen is recreated closes: the rebuilt sheet has nothing to apply to.
        openFilter()
        val state = Bundle()
        // Takes the screen through pause, save and destroy, then builds a new one from the saved
        // state, as a configuration change would.
        AppHost.controller(screen).pause().saveInstanceState(state).stop().destroy()
        val recreated = Robolectric.buildActivity(SearchActivityNew::class.java).setup(state).get()
        AppHost.waitUntil { recreated.supportFragmentManager.findFragmentByTag("ModalBottomSheetDialog") == null }
    }

    @Test
    fun datesMustBothBeSetAndInOrder() {
        val sheet = searchAndOpenFilter()
        sheet.check(R.id.cbStartDate, true)
        // Ticking the start date ticks the end date along with it.
        assert(sheet.requireView().findViewById<CheckBox>(R.id.cbEndDateDate).isChecked)
        sheet.date(R.id.datePickerStartDate, 2024, 3, 20)
        // An end date before the start date must be refused with a toast while the sheet stays
        // open.
        sheet.date(R.id.datePickerEndDate, 2024, 3, 1)
        sheet.tapApply()
        assertEquals("End date should be greater than start date.", ShadowToast.getTextOfLatestToast())
        assert(sheet.dialog?.isShowing == true)

        // March 20 to 31, inclusive, keeps the two Lakeside Open titles; the Granite Rumble ones
        // fall outside it.
        sheet.date(R.id.datePickerEndDate, 2024, 3, 31)
        sheet.tapApply()
        showsResults(listOf("Lakeside Open 2024: Finals", "Lakeside Open 2024"))
        assertEquals(View.VISIBLE, closeIcon())

        // The sheet opens again with the dates kept; an end date alone is missing.
        val again = openFilter()
        // The kept start date shows as MM/dd/yyyy, the same form Api's search parses for
        // date_start.
        assertEquals("03/20/2024", again.requireView().findViewById<TextView>(R.id.parentStartDateValue).text.toString())
        // Unticking only the end date leaves a start date alone, which must be refused.
        again.check(R.id.cbEndDateDate, false)
        again.tapApply()
        assertEquals("Please select both start and end date.", ShadowToast.getTextOfLatestToast())

        // Applying with nothing chosen searches without a filter and shows no clear icon.
        again.check(R.id.cbStartDate, false)
        again.tapApply()
        showsResults(all2024)
        assertEquals(View.GONE, closeIcon())
    }
}
